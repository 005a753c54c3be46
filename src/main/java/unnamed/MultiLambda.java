/*
 * Packs several unrelated callbacks into one Function1, with the kind field selecting the body:
 * laying out rows of placeables, binding a story cover into card views, recording state read
 * depths, placing a horizontally scrolled field, and registering payment items in a lazy list. The
 * three Object fields and index carry each kind's captured values, so their meaning changes with
 * the kind. Kinds 1 and 2 come only from the general constructor.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

import fenbenor.me.entities.Cover;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;

public final class MultiLambda implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int index;

    public MultiLambda(Object first, Object second, Object third, int index, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.index = index;
    }

    /**
     * For kind 0, first holds the rows, second the y position of each row, third the measure
     * scope, and index the horizontal extent that left-to-right rows are aligned against.
     */
    public MultiLambda(ArrayList items, MeasureScope density, int y, ArrayList drawOrder) {
        this.kind = 0;
        this.first = items;
        this.third = density;
        this.index = y;
        this.second = drawOrder;
    }

    public MultiLambda(List activeCardId, int i, PaymentViewModel viewModel, MarkerInfo markerInfo) {
        this.kind = 4;
        this.first = activeCardId;
        this.index = i;
        this.second = viewModel;
        this.third = markerInfo;
    }

    public MultiLambda(HorizontalScrollModifier scrollModifier, MeasureScope measureScope, Placeable item, int i) {
        this.kind = 3;
        this.first = scrollModifier;
        this.third = measureScope;
        this.second = item;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 places each row. Widths include an 8 dp gap after every item but the
                // last, x positions are computed per layout direction, and each item is placed at
                // its row's y taken from second.
                PlacementHandler scope = (PlacementHandler) obj;
                List<List<Placeable>> list = (List) this.first;
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    List<Placeable> row = list.get(i);
                    int rowSize = row.size();
                    int[] widths = new int[rowSize];
                    for (int j = 0; j < rowSize; j++) {
                        widths[j] = row.get(j).width + (j < row.size() - 1 ? ((MeasureScope) this.third).dpToPx(8.0f) : 0);
                    }
                    int[] positions = new int[rowSize];
                    if (((MeasureScope) this.third).getLayoutDirection() == LayoutDirectionKind.Ltr) {
                        int total = 0;
                        for (int j = 0; j < rowSize; j++) {
                            total += widths[j];
                        }
                        // Left-to-right rows end at index: with index 300, items 100 and 50 px
                        // wide and a 16 px gap, widths are 116 and 50 and the total is 166, so
                        // positions are 134 and 250.
                        int x = this.index - total;
                        int slot = 0;
                        for (int j = 0; j < rowSize; j++) {
                            int width = widths[j];
                            positions[slot] = x;
                            x += width;
                            slot++;
                        }
                    } else {
                        // Right-to-left rows are laid out from the last item at x 0 outward; for
                        // the same widths the second item sits at 0 and the first at 50.
                        int x = 0;
                        for (int j = rowSize - 1; -1 < j; j--) {
                            int width = widths[j];
                            positions[j] = x;
                            x += width;
                        }
                    }
                    int placedCount = row.size();
                    for (int j = 0; j < placedCount; j++) {
                        PlacementHandler.place(scope, row.get(j), positions[j], ((Number) ((ArrayList) this.second).get(i)).intValue());
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // Kind 1 binds a cover. obj is a progress JSON keyed by story id, and the progress
                // bar is shown only when its progress is non-zero (0 is VISIBLE, 8 is GONE).
                CommentsBinding commentsBinding = (CommentsBinding) this.first;
                Cover cover = (Cover) this.second;
                CoverViewHolder coverViewHolder = (CoverViewHolder) this.third;
                JSONObject progressJson = (JSONObject) obj;
                TextView titleView = (TextView) commentsBinding.titleView;
                ImageView coverImage = (ImageView) commentsBinding.coverImage;
                ProgressBar progress = (ProgressBar) commentsBinding.progress;
                TextView placeholderTitle = (TextView) commentsBinding.placeholderTitle;
                String title = cover.title;
                String storyId = cover.storyId;
                titleView.setText(title);
                ((TextView) commentsBinding.authorView).setText(cover.author);
                progress.setProgress(CurrentStoryIdProvider.readProgress(cover, progressJson != null ? progressJson.optJSONObject(storyId) : null));
                progress.setVisibility(progress.getProgress() != 0 ? 0 : 8);
                String coverImageUrl = cover.coverImage;
                // With an image URL, the placeholder title is hidden and the image loads with a
                // placeholder built from the card, style and index. Without one, the title shows
                // as text over a color placeholder keyed by textId, or by storyId when textId is
                // null.
                if (coverImageUrl != null) {
                    placeholderTitle.setText("");
                    placeholderTitle.setVisibility(8);
                    CardView coverCard = (CardView) coverViewHolder.binding.coverCard;
                    ImageLoader.load(coverImage, coverImageUrl, null, PlaceholderFactory.create(coverCard, coverViewHolder.placeholderStyle, this.index), DefaultPolicy.DEFAULT, 10);
                } else {
                    placeholderTitle.setText(cover.title);
                    placeholderTitle.setVisibility(0);
                    String textId = cover.textId;
                    ImageLoader.applyColorPlaceholder(coverImage, textId != null ? textId : storyId);
                }
                Coroutines.bindCoverImages(commentsBinding, cover);
                ImageView ageRestriction = (ImageView) commentsBinding.ageBadge;
                Integer ageRating = cover.ageRating;
                // The age badge is visible only for a rating of exactly 18; null or any other
                // value hides it.
                ageRestriction.setVisibility((ageRating == null || ageRating.intValue() != 18) ? 8 : 0);
                return Unit.INSTANCE;
            case 2:
                // Kind 2 sees each state read. Reading the derived state itself logs an error and
                // returns null, and non-tracked objects are ignored. A tracked state keeps the
                // smaller of its stored depth and level minus index, so level 5 and index 2 store
                // 3 unless 1 is already stored.
                NestingCounter counter = (NestingCounter) this.second;
                StateDepthMap depths = (StateDepthMap) this.third;
                DerivedStateNode derivedState = (DerivedStateNode) this.first;
                if (obj != derivedState) {
                    if (!(obj instanceof TrackedState)) {
                        return Unit.INSTANCE;
                    }
                    int slot = depths.indexOf(obj);
                    depths.put(obj, Math.min(counter.level - this.index, slot >= 0 ? depths.values[slot] : Integer.MAX_VALUE));
                } else {
                    LogHolder.instance.error("A derived state calculation cannot read itself");
                    return null;
                }
                return Unit.INSTANCE;
            case 3:
                HorizontalScrollModifier scrollModifier = (HorizontalScrollModifier) this.first;
                MeasureScope measureScope = (MeasureScope) this.third;
                PlacementHandler placement = (PlacementHandler) obj;
                Placeable item = (Placeable) this.second;
                TextLayoutHolder layoutHolder = (TextLayoutHolder) scrollModifier.layoutProvider.invoke();
                // Kind 3 updates the scroller with the cursor rectangle for the current layout and
                // direction, passing index and the item width, then places the item shifted left
                // by the rounded scroll offset.
                scrollModifier.scrollerPosition.update(Orientation.Horizontal, PagingUtils.cursorRect(placement, scrollModifier.cursorOffset, scrollModifier.transformedText, layoutHolder != null ? layoutHolder.layout : null, measureScope.getLayoutDirection() == LayoutDirectionKind.Rtl, item.width), this.index, item.width);
                PlacementHandler.placeRelative(placement, item, Math.round(-scrollModifier.scrollerPosition.offset()), 0);
                return Unit.INSTANCE;
            default:
                // Kind 4, and any kind not listed above, registers one lazy item per payment
                // entry, keyed through KeyLambda and rendered by PaymentItemContent with the
                // captured index, view model and marker.
                LazyItemsScope itemsScope = (LazyItemsScope) obj;
                List items = (List) this.first;
                itemsScope.getClass();
                itemsScope.items(items.size(), new KeyLambda(items, 5), new ComposableProvider(-1117249557, new PaymentItemContent(items, this.index, (PaymentViewModel) this.second, (MarkerInfo) this.third), true));
                return Unit.INSTANCE;
        }
    }
}
