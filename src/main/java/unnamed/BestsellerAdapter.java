/*
 * Shows a list of covers in a RecyclerView as columns of two, top and bottom, with each column 85%
 * as wide as the list. A column's width is set when its holder is created and set again each time
 * the holder is attached to a window, using the list's current width. Binding sets the gap after
 * the column and hands covers 2p and 2p + 1 to the holder. A layout change listener is registered
 * while the adapter is attached to a RecyclerView and removed on detach.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import fenbenor.me.R;
import fenbenor.me.entities.Cover;

public final class BestsellerAdapter extends RecyclerView.Adapter {

    public static final androidx.recyclerview.widget.o diffCallback = new androidx.recyclerview.widget.o();

    @NotNull
    public static final BestsellerAdapterCompanion Companion = new BestsellerAdapterCompanion();
    public final AppPreferences provider;
    /**
     * Read afresh on every count and bind, so column p always shows entries 2p and 2p + 1 of the
     * current list.
     */
    public List covers;
    public final MultiLambda2 listener;

    /**
     * Kept as one instance so the listener removed in onDetachedFromRecyclerView is the same one
     * added in onAttachedToRecyclerView.
     */
    public final RecyclerLayoutChangeListener layoutChangeListener;

    public BestsellerAdapter(AppPreferences provider, MultiLambda2 listener) {
        super();
        this.provider = provider;
        this.listener = listener;
        this.covers = StoryFilter.EMPTY;
        this.layoutChangeListener = new RecyclerLayoutChangeListener();
    }

    // Each column holds two covers.
    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        // Rounds up so an odd count still gets a column: 5 covers give (5 + 1) / 2 = 3 columns,
        // the last with only a top cover, and 0 covers give 0.
        return (this.covers.size() + 1) / 2;
    }

    @Override // RecyclerView.Adapter
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // getClass() here only forces a NullPointerException for a null argument, the same idiom
        // used on later parameters and views.
        recyclerView.getClass();
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnLayoutChangeListener(this.layoutChangeListener);
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CoverViewHolder2 coverHolder = (CoverViewHolder2)((CoverViewHolder2)holder);
        coverHolder.getClass();
        ViewGroup.LayoutParams layoutParams = coverHolder.itemView.getLayoutParams();
        layoutParams.getClass();
        // Throws ClassCastException if the item view's params are not RecyclerView.LayoutParams.
        ViewGroup.MarginLayoutParams marginParams = (RecyclerView.LayoutParams)layoutParams;
        // Every column but the last gets the bestseller_spacing gap after it, so nothing trails
        // the final column: with 3 columns, positions 0 and 1 get the gap and position 2 gets 0.
        int marginEnd = position == this.getItemCount() - 1 ? 0 : coverHolder.itemView.getResources().getDimensionPixelSize(R.dimen.bestseller_spacing);
        // Writing only on change avoids a needless setLayoutParams, which asks for a new layout
        // pass.
        if(marginParams.getMarginEnd() != marginEnd) {
            marginParams.setMarginEnd(marginEnd);
            coverHolder.itemView.setLayoutParams(marginParams);
        }

        // Column p shows covers 2p and 2p + 1, so position 2 binds indices 4 and 5.
        int topIndex = position * 2;
        int bottomIndex = topIndex + 1;
        Cover topCover = (Cover)CollectionsKt.Q(topIndex, this.covers);
        // With an odd cover count the last column's bottom index equals the list size, for example
        // 5 for 5 covers.
        Cover bottomCover = (Cover)CollectionsKt.Q(bottomIndex, this.covers);
        coverHolder.bindCover(coverHolder.coverTopView, topCover, topIndex);
        coverHolder.bindCover(coverHolder.coverBottomView, bottomCover, bottomIndex);
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        parent.getClass();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bestseller_column, parent, false);
        view.getClass();
        // The parent may not be laid out yet when a holder is created, which is why resolveWidth
        // falls back to the measured width and then the screen width.
        BestsellerAdapter.applyItemWidth(BestsellerAdapter.resolveWidth(parent), view);
        return new CoverViewHolder2(this, view);
    }

    @Override // RecyclerView.Adapter
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.getClass();
        recyclerView.removeOnLayoutChangeListener(this.layoutChangeListener);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override // RecyclerView.Adapter
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        CoverViewHolder2 coverHolder = (CoverViewHolder2)((CoverViewHolder2)holder);
        coverHolder.getClass();
        super.onViewAttachedToWindow(coverHolder);
        ViewParent parent = coverHolder.itemView.getParent();
        // A view whose parent is not a RecyclerView keeps the width it already has.
        RecyclerView recyclerView = parent instanceof RecyclerView ? ((RecyclerView)parent) : null;
        if(recyclerView == null) {
            return;
        }
        View itemView = coverHolder.itemView;
        itemView.getClass();
        // Recomputing here picks up a list width that changed after the holder was created, since
        // a recycled holder is not created again.
        BestsellerAdapter.applyItemWidth(BestsellerAdapter.resolveWidth(recyclerView), itemView);
    }

    // Uses the laid-out width, then the measured width, then the screen width.
    public static int resolveWidth(ViewGroup viewGroup) {
        // A non-positive value counts as unknown, as with a width of 0 before the first layout
        // pass.
        Integer width = viewGroup.getWidth() <= 0 ? null : viewGroup.getWidth();
        if(width != null) {
            return width;
        }
        Integer measuredWidth = viewGroup.getMeasuredWidth() <= 0 ? null : viewGroup.getMeasuredWidth();
        if(measuredWidth != null) {
            return measuredWidth;
        }
        return viewGroup.getResources().getDisplayMetrics().widthPixels;
    }

    // Sizes a column to 85% of the given width.
    public static void applyItemWidth(int parentWidth, View view) {
        // A 1080-pixel parent gives 918, and a 1001-pixel parent gives 850.85, rounded to 851.
        int itemWidth = MathUtils.roundToInt(0.85f * ((float)parentWidth));
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.getClass();
        ViewGroup.MarginLayoutParams marginParams = (RecyclerView.LayoutParams)layoutParams;
        // Uses the same change-only write as the margin in onBindViewHolder, so attaching a holder
        // that already has the right width asks for no new layout.
        if(marginParams.width != itemWidth) {
            marginParams.width = itemWidth;
            view.setLayoutParams(marginParams);
        }
    }
}
