/*
 * Single-argument function whose behaviour is selected by kind. The values first, second, third
 * and number are captured at construction and cast back to the types each branch expects. Kind 0
 * places rows of measured items, kind 1 binds a story cover to its views, kind 2 records a state
 * read for a derived state, kind 3 places a horizontally scrolled text layout, and kind 4 adds
 * payment grid items. Kind 5, built by the constructor taking a vq0, delegates to a static method.
 * Kinds 1 and 2 come only from the five-value constructor.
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

import org.json.JSONArray;
import org.json.JSONObject;

import fenbenor.me.entities.Cover;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.LayoutDirection;

public final class MultiKindFunction implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int number;

    public MultiKindFunction(int number, yads.vq0 first, String second, Object third) {
        this.kind = 5;
        this.number = number;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Object first = this.first;
        Object second = this.second;
        Object third = this.third;
        int number = this.number;
        switch (kind) {
            case 0: {
                ArrayList rows = (ArrayList) first;
                MeasureScope scope = (MeasureScope) third;
                ArrayList rowOffsets = (ArrayList) second;
                LayoutPlacer placer = (LayoutPlacer) obj;
                int size = rows.size();
                for (int rowIndex = 0; rowIndex < size; rowIndex++) {
                    List row = (List) rows.get(rowIndex);
                    int offset = 0;
                    int itemCount = row.size();
                    int[] widths = new int[itemCount];
                    // Each item except the last is followed by an 8dp gap.
                    for (int index = 0; index < itemCount; index++) {
                        widths[index] = ((Placeable) row.get(index)).width + (index < row.size() - 1 ? scope.roundToPx(8.0F) : 0);
                    }
                    int[] positions = new int[itemCount];
                    // Left-to-right rows are right-aligned against number. Example at 1px per dp,
                    // with number 300 and item widths 50 and 60: the padded widths are 58 and 60,
                    // the total is 118, and the x positions are 182 and 240.
                    if (scope.getLayoutDirection() == LayoutDirection.Ltr) {
                        int totalWidth = 0;
                        for (int index = 0; index < itemCount; index++) {
                            totalWidth += widths[index];
                        }
                        int x = number - totalWidth;
                        int position = 0;
                        for (int index = 0; index < itemCount; index++) {
                            int width = widths[index];
                            positions[position] = x;
                            x += width;
                            position++;
                        }
                    } else {
                        // Right-to-left rows start the last item at 0 and place each earlier item
                        // after it, so the same widths give position 60 for the first item and 0
                        // for the second.
                        for (int index = itemCount - 1; -1 < index; index--) {
                            int width = widths[index];
                            positions[index] = offset;
                            offset += width;
                        }
                    }
                    int placedCount = row.size();
                    for (int index = 0; index < placedCount; index++) {
                        // Every item of a row shares the vertical offset stored for that row in
                        // second.
                        LayoutPlacer.place(placer, (Placeable) row.get(index), positions[index], ((Number) rowOffsets.get(rowIndex)).intValue());
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                CoverBinding binding = (CoverBinding) first;
                Cover cover = (Cover) second;
                CoverViewHolder holder = (CoverViewHolder) third;
                // The argument holds stored progress keyed by cover id; a null argument makes the
                // percent be computed with a null entry.
                JSONObject progress = (JSONObject) obj;
                TextView titleView = (TextView) binding.textTitle;
                ImageView colorView = (ImageView) binding.shvColor;
                ProgressBar progressBar = binding.bookProgress;
                TextView authorNameView = binding.authorName;
                String title = cover.title;
                String id = cover.id;
                titleView.setText(title);
                binding.textSubtitle.setText(cover.subtitle);
                JSONObject storyProgress = null;
                if (progress != null) {
                    storyProgress = progress.optJSONObject(id);
                }
                progressBar.setProgress(StoryProgressUtils.coverProgressPercent(cover, storyProgress));
                // Visibility 0 is VISIBLE and 8 is GONE, so the bar appears only for non-zero
                // progress.
                progressBar.setVisibility(progressBar.getProgress() != 0 ? 0 : 8);
                // A cover with an image URL hides the author line and loads the image over a
                // placeholder. Otherwise the title is repeated in the author line, and a color
                // placeholder is keyed by colorKey, or by the id when colorKey is null.
                if (cover.imageUrl != null) {
                    authorNameView.setText("");
                    authorNameView.setVisibility(8);
                    String imageUrl = cover.imageUrl;
                    CardView cardView = (CardView) holder.binding.cardView;
                    ImageLoading.load(colorView, imageUrl, null, CoverPlaceholders.create(cardView, holder.placeholderSource, number), ImageLoadOptions.DEFAULT, 10);
                } else {
                    authorNameView.setText(cover.title);
                    authorNameView.setVisibility(0);
                    String colorKey = cover.colorKey;
                    ImageLoading.showColorPlaceholder(colorView, colorKey != null ? colorKey : id);
                }
                CoroutineBuilders.bindCover(binding, cover);
                ImageView imageView = (ImageView) binding.imageStatus;
                Integer ageRating = cover.ageRating;
                // The status image shows only when the age rating is exactly 18; a null rating or
                // any other value hides it.
                imageView.setVisibility((ageRating == null || ageRating.intValue() != 18) ? 8 : 0);
                return Unit.INSTANCE;
            }
            case 2: {
                DerivedState derivedState = (DerivedState) first;
                IntRef nestedLevel = (IntRef) second;
                DependencyLevelMap dependencies = (DependencyLevelMap) third;
                Object result = null;
                // Each state object read during the calculation is recorded with the lowest
                // nesting level seen for it. A read of the derived state itself goes to the fail
                // call and yields a null result.
                if (obj != derivedState) {
                    if (obj instanceof SnapshotStateObject) {
                        // Example: element 3 and number 1 give level 2. An object already stored
                        // with 1 keeps 1, and an unseen object is stored with 2 because its
                        // missing value counts as Integer.MAX_VALUE.
                        int level = nestedLevel.element - number;
                        int index = dependencies.indexOf(obj);
                        dependencies.put(Math.min(level, index >= 0 ? dependencies.values[index] : Integer.MAX_VALUE), obj);
                    }
                    result = Unit.INSTANCE;
                } else {
                    Log2.Logger2.fail("A derived state calculation cannot read itself");
                }
                return result;
            }
            case 3: {
                HorizontalScrollModifier modifier = (HorizontalScrollModifier) first;
                MeasureScope scope = (MeasureScope) third;
                Placeable placeable = (Placeable) second;
                LayoutPlacer placer = (LayoutPlacer) obj;
                int cursorOffset = modifier.cursorOffset;
                ScrollerPosition scrollerPosition = modifier.scrollerPosition;
                androidx.compose.ui.text.input.TransformedText transformedText = modifier.transformedText;
                // A null layout result from the provider is passed on as null to the cursor
                // rectangle calculation.
                LayoutResultProxy layoutResultProxy = (LayoutResultProxy) modifier.textLayoutResultProvider.invoke();
                FloatRect cursorRect = CommonUtils.cursorRectInScroller(placer, cursorOffset, transformedText, layoutResultProxy != null ? layoutResultProxy.layoutResult : null, scope.getLayoutDirection() == LayoutDirection.Rtl, placeable.width);
                // The scroller position is updated from the cursor rectangle, number and the child
                // width before placement, so the offset read next already reflects this update.
                scrollerPosition.update(Orientation.Horizontal, cursorRect, number, placeable.width);
                // The child is shifted left by the rounded scroll offset, and placeRelative
                // mirrors the shift for right-to-left layouts.
                LayoutPlacer.placeRelative(placer, placeable, Math.round(-scrollerPosition.getOffset()), 0);
                return Unit.INSTANCE;
            }
            case 4: {
                List items = (List) first;
                YookassaPaymentViewModel viewModel = (YookassaPaymentViewModel) second;
                StoryKey storyKey = (StoryKey) third;
                GridItemScope gridScope = (GridItemScope) obj;
                int size = items.size();
                ListItemKey itemKey = new ListItemKey(items, 5);
                PaymentGridItemContent itemContent = new PaymentGridItemContent(items, number, viewModel, storyKey);
                // The grid receives one item per list element, with keys from a ListItemKey over
                // the same list. Each item is drawn by PaymentGridItemContent using the list,
                // number, view model and story key.
                gridScope.addItems(size, itemKey, new ComposableBlock(-1117249557, itemContent, true));
                return Unit.INSTANCE;
            }
            default:
                // Kind 5 and any unknown kind hand the captured values and the JSONArray argument
                // to sy0.a.
                return yads.sy0.a(number, (yads.vq0) first, (String) second, third, (JSONArray) obj);
        }
    }

    public MultiKindFunction(int number, int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.number = number;
    }

    public MultiKindFunction(HorizontalScrollModifier first, MeasureScope third, Placeable second, int number) {
        this.kind = 3;
        this.first = first;
        this.third = third;
        this.second = second;
        this.number = number;
    }

    public MultiKindFunction(ArrayList first, MeasureScope third, int number, ArrayList second) {
        this.kind = 0;
        this.first = first;
        this.third = third;
        this.number = number;
        this.second = second;
    }

    public MultiKindFunction(List first, int number, YookassaPaymentViewModel second, StoryKey third) {
        this.kind = 4;
        this.first = first;
        this.number = number;
        this.second = second;
        this.third = third;
    }
}
