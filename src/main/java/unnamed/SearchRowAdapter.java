/*
 * Renders the search screen as one RecyclerView list of mixed rows: toolbar, section headers,
 * story and entity results, suggestions, query chips, a recommendations carousel, an empty message
 * and a feedback card. submitRows checks that the rows share at most one generation token before
 * ListAdapter diffs them. getItemViewType maps each row class to a number from 1 to 11,
 * onCreateViewHolder inflates the layout and holder for that number, and onBindViewHolder fills
 * the views and wires clicks to the callback fields. The four result row types carry a
 * ResultPosition, which is reported through onItemBound on bind and on each re-attach and is
 * tracked per holder in a weak map.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import fenbenor.me.R;
import fenbenor.me.entities.Cover;
import fenbenor.me.entities.search.SearchFilters;
import unnamed.authflow.SearchEntity;
import unnamed.authflow.SearchEntityType;

/**
 * The view type numbers tie three methods together: getItemViewType returns them,
 * onCreateViewHolder switches on them, and onBindViewHolder casts the holder by row class. A new
 * row type needs a matching entry in all three, or the cast in onBindViewHolder fails.
 */
public final class SearchRowAdapter extends androidx.recyclerview.widget.ListAdapter {
    @NotNull
    private static final SearchRowCompanion Companion = new SearchRowCompanion();
    /**
     * This class invokes only onItemBound directly. It forwards recommendationsSource and
     * recommendationActions to each RecommendationsHolder. The other callbacks are public, and
     * onBindViewHolder hands the adapter itself to the RowCallback, RowIdAction and Action helpers
     * that it builds.
     */
    public final Function1 onFiltersClick;
    public final Function1 onRecentQueryRemoved;
    public final Function1 onStoryClick;
    public final Function1 onSuggestionClick;
    public final Function1 onEntityClick;
    public final Function1 onSearchSubmit;
    public final Function0 actionReference;
    public final Function0 recommendationsSource;
    public final Function1 sectionActions;
    public final Function1 onItemBound;
    public final Function1 recommendationActions;
    /**
     * Maps each bound view holder to the ResultPosition of the result row it shows. Weak keys let
     * holders that RecyclerView drops be collected without an explicit remove. Only RecyclerView
     * adapter callbacks, which run on the main thread, read or write it.
     */
    public final WeakHashMap boundItemTrackers;

    /**
     * The parameter order differs from the field order: recommendationActions is the tenth
     * argument and onItemBound is the eleventh, so callers must pass them in that order and not in
     * declaration order.
     */
    public SearchRowAdapter(Function1 onFiltersClick, Function1 onRecentQueryRemoved, Function1 onStoryClick, Function1 onSuggestionClick, Function1 onEntityClick, Function1 onSearchSubmit, Function0 actionReference, Function0 recommendationsSource, Function1 sectionActions, Function1 recommendationActions, Function1 onItemBound) {
        // ListAdapter uses this item callback to diff each submitted list against the current one
        // and then dispatches only the changed positions.
        super(SearchRowDiffCallback.ITEM_CALLBACK);

        this.onFiltersClick = onFiltersClick;
        this.onRecentQueryRemoved = onRecentQueryRemoved;
        this.onStoryClick = onStoryClick;
        this.onSuggestionClick = onSuggestionClick;
        this.onEntityClick = onEntityClick;
        this.onSearchSubmit = onSearchSubmit;
        this.actionReference = actionReference;
        this.recommendationsSource = recommendationsSource;
        this.sectionActions = sectionActions;
        this.recommendationActions = recommendationActions;
        this.onItemBound = onItemBound;
        // The map starts empty. It gains entries only when a result row is bound and loses them on
        // a non-result bind or on recycle.
        this.boundItemTrackers = new WeakHashMap();
    }

    /**
     * Entry point for new rows. A null list becomes a null submission, which ListAdapter treats as
     * clearing every row. The token check runs over an empty list in that case, so it always
     * passes.
     */
    public final void submitRows(List rows, Function1 onRowBound) {
        // The Kotlin toList call copies the rows, so the caller can keep editing its own list
        // while the differ compares this snapshot.
        List snapshot = rows == null ? null : CollectionsKt.toList(rows);
        List itemRows = snapshot == null ? CollectionsKt2.EMPTY : snapshot;
        // at most one distinct generation token may appear in a submitted list
        List tokens = SequencesKt.toList(SequencesKt.take(SequencesKt.distinct(SequencesKt.mapNotNull(CollectionsKt.asSequence(itemRows), RowTokens.SUBMISSION_TOKEN)), 2));

        // The token pipeline skips rows whose token is null, keeps distinct tokens, and stops
        // after two. At most one token therefore gives a size of 0 or 1. For example, tokens A,
        // null, A give [A] and pass, while A, B give [A, B] and throw without scanning the rest of
        // the list.
        if (tokens.size() <= 1) {
            // The token is null when no row carries one, and the commit callback then receives
            // null.
            SubmissionTokenHolder token = (SubmissionTokenHolder) CollectionsKt.firstOrNull(tokens);
            // ListAdapter runs the second argument once this list has been diffed and applied, so
            // onRowBound runs after the rows are in place and not when submitRows returns.
            submitList(snapshot, new SearchRowsCommit(onRowBound, token));
        } else {
            // A mixed-token list is rejected before submitList, so the rows already shown stay as
            // they were.
            throw new IllegalArgumentException("A submitted Search row list must have one generation token");
        }
    }

    /**
     * Returns the view type number that onCreateViewHolder switches on. Each row class has exactly
     * one number. If a row matches none of them, ErrorHandler2.unreachable is called and 0 is
     * returned; onCreateViewHolder would reject 0 as an unknown type.
     */
    @Override
    public final int getItemViewType(int position) {
        // getItem reads from the list that ListAdapter currently shows, so the position must be
        // within that list's bounds.
        SearchSource source = (SearchSource) getItem(position);

        if (source instanceof ToolbarSource)
            return 1;

        if (source instanceof SectionHeaderRow)
            return 2;

        if (source instanceof BestStoryRow)
            return 3;

        if (source instanceof BestEntityRow)
            return 4;

        if (source instanceof StoryEntry)
            return 5;

        if (source instanceof EntityRow)
            return 6;

        if (source instanceof SuggestionRow)
            return 7;

        if (source instanceof QueryChips)
            return 8;

        if (source instanceof Recommendations)
            return 9;

        if (source instanceof EmptyMessage)
            return 10;

        if (source instanceof FeedbackRow)
            return 11;

        ErrorHandler2.unreachable();
        return 0;
    }

    /**
     * Binds one row in three steps: it builds the click helpers, fills the views for the row's
     * class, and then records or clears the holder's ResultPosition. Every listener and visibility
     * that a branch can change is set on each bind, so a recycled holder never keeps values from a
     * previous row.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchSource source = (SearchSource) getItem(position);
        // The generation id from the row key is passed to RowIdAction, to Action and to every
        // RecommendationItem, so removals, header actions and carousel items stay tied to the
        // generation this row belongs to.
        long generationId = source.rowKey().generationId();
        // All eight helper objects are created on every bind, whatever the row type. Each branch
        // attaches only those it needs, and the integer selects which behaviour a RowCallback
        // stands for.
        RowCallback onItemClick = new RowCallback(this, 0);
        RowCallback onSuggestionSelected = new RowCallback(this, 1);
        RowCallback onFiltersClick = new RowCallback(this, 2);
        RowCallback onSortClick = new RowCallback(this, 3);
        RowCallback onQueryClick = new RowCallback(this, 4);
        RowIdAction onRecentQueryRemoved = new RowIdAction(this, generationId);
        Action action = new Action(this, generationId, 2);
        RowCallback onFeedbackClick = new RowCallback(this, 5);
        // The flag is kept because the ResultPosition step after the branches checks it again.
        boolean isToolbar = source instanceof ToolbarSource;

        if (isToolbar) {
            // The toolbar binding is built in onCreateViewHolder with the sort button as
            // primaryView and the filters button as secondaryView, which is why the casts read
            // them in that order.
            SearchToolbarHolder searchToolbarHolder = (SearchToolbarHolder) holder;
            ToolbarSource toolbarSource = (ToolbarSource) source;
            RecommendBinding binding = searchToolbarHolder.binding;
            View linearLayout = (LinearLayout) binding.root;
            MaterialButton btnSort = (MaterialButton) binding.primaryView;
            MaterialButton btnFilters = (MaterialButton) binding.secondaryView;
            Context context = linearLayout.getContext();
            SearchFilters filters = toolbarSource.filters;
            // With no active filters the plain label is used. With, say, 3 active filters the
            // count string is formatted with 3, so the button shows how many filters apply.
            String filtersLabel = filters.getActiveFilterCount() == 0 ? context.getString(R.string.search_filters)
                    : context.getString(R.string.search_filters_count, Integer.valueOf(filters.getActiveFilterCount()));
            btnFilters.setText(filtersLabel);
            btnSort.setText(LifecycleExtensions.sortLabel(filters.getSort()));
            btnFilters.setContentDescription(context.getString(R.string.search_filters_content_description));
            btnSort.setContentDescription(context.getString(R.string.search_sort_content_description));
            // Both buttons get new listeners on each bind. Each listener holds this toolbarSource,
            // so a click reports the filters of the row last bound to this holder.
            btnFilters.setOnClickListener(new SearchRowClick(19, onFiltersClick, toolbarSource));
            btnSort.setOnClickListener(new SearchRowClick(20, onSortClick, toolbarSource));
        } else if (source instanceof SectionHeaderRow) {
            // A section header shows a title chosen by section. Only the recent section shows an
            // action button.
            SectionHeaderHolder sectionHeaderHolder = (SectionHeaderHolder) holder;
            SectionHeaderRow sectionHeaderRow = (SectionHeaderRow) source;
            RecommendBinding binding = sectionHeaderHolder.binding;
            TextView title = binding.primaryView;
            View action2 = (MaterialButton) binding.secondaryView;
            HomeFeedSection section = sectionHeaderRow.section;
            boolean uppercase = sectionHeaderRow.uppercase;
            int titleRes;
            // The case numbers follow the declaration order of HomeFeedSection. Reordering its
            // constants would change which title each section shows without any error.
            switch (section.ordinal()) {
                case 0:
                    titleRes = R.string.search_section_recent;
                    break;
                case 1:
                    titleRes = R.string.search_section_trending;
                    break;
                case 2:
                    titleRes = R.string.search_section_recommendations;
                    break;
                case 3:
                    titleRes = R.string.search_section_best_match;
                    break;
                case 4:
                    titleRes = R.string.search_section_stories;
                    break;
                case 5:
                    titleRes = R.string.search_section_categories;
                    break;
                case 6:
                    titleRes = R.string.search_section_authors;
                    break;
                case 7:
                    titleRes = R.string.search_section_related;
                    break;
                default:
                    // A section outside the eight handled ordinals stops the bind before any view
                    // is touched.
                    ErrorHandler2.unreachable();
                    return;
            }
            title.setText(titleRes);
            title.setAllCaps(uppercase);
            // Uppercase headers use 13sp and mixed-case headers use 15sp.
            title.setTextSize(uppercase ? 13.0f : 15.0f);
            HomeFeedSection recent = HomeFeedSection.RECENT;
            // 0 and 8 are View.VISIBLE and View.GONE. The action button appears only for RECENT,
            // and its listener is cleared otherwise, so a recycled header cannot fire the recent
            // action.
            action2.setVisibility(section == recent ? 0 : 8);
            action2.setOnClickListener(section == recent ? action : null);
            // Marks the title as a heading, so screen-reader users can move between sections.
            androidx.core.view.ViewCompat.setAccessibilityHeading(title, true);
        } else if (source instanceof BestStoryRow) {
            // Best story card: highlighted title, optional author, a read count shown only from 10
            // up, badges, cover and a combined content description.
            BestStoryHolder bestStoryHolder = (BestStoryHolder) holder;
            BestStoryRow searchRow = (BestStoryRow) source;
            ChatBinding binding = bestStoryHolder.binding;
            // A null title is replaced with an empty string, so the highlighter always receives
            // text.
            Cover story = searchRow.item.getCover();
            StoryPresentation presentation = SearchStoryPresentationKt.getPresentation(searchRow.item);
            String authorLabelText = presentation.name;
            MaterialCardView itemSearchBestStoryCardView = binding.card;
            TextView itemSearchBestStoryStoryAuthorTextView = binding.author;
            TextView itemSearchBestStoryStoryMetadataTextView = binding.metadata;
            itemSearchBestStoryCardView.setOnClickListener(new SearchRowClick(13, onItemClick, searchRow));
            String titleText = story.getTitle();
            if (titleText == null) {
                titleText = "";
            }
            binding.title.setText(SearchRowFormatter.highlightedTitle(binding, titleText, searchRow.highlight));
            itemSearchBestStoryStoryAuthorTextView.setText(authorLabelText);
            // The author line collapses when the name is null or only whitespace.
            itemSearchBestStoryStoryAuthorTextView.setVisibility(authorLabelText != null && !StringsKt.isBlank(authorLabelText) ? 0 : 8);
            Context context = itemSearchBestStoryCardView.getContext();
            Number count = presentation.count;
            String metadataText = null;
            // Counts under 10 are dropped. For example, 7 leaves metadataText null, an empty
            // string is set, and the line is hidden, while 1500 is formatted by formatReadCount.
            if (count != null) {
                if (count.intValue() < 10) {
                    count = null;
                }
                if (count != null) {
                    metadataText = SearchRowFormatter.formatReadCount(count.intValue(), context);
                }
            }
            itemSearchBestStoryStoryMetadataTextView.setText(metadataText == null ? "" : metadataText);
            CharSequence chars = itemSearchBestStoryStoryMetadataTextView.getText();
            // Visibility is decided from the text actually set, so it follows whatever
            // formatReadCount returned, including a blank result.
            itemSearchBestStoryStoryMetadataTextView.setVisibility(!StringsKt.isBlank(chars) ? 0 : 8);
            // Badges and cover are rebound every time, because the holder may have shown a
            // different story before.
            SearchRowFormatter.bindBadges(binding.badges, binding.firstBadge, binding.secondBadge, binding.thirdBadge, story);
            SearchRowFormatter.bindCover(binding.cover, binding.fallbackTitle, story, presentation.coverUrl);
            Context context2 = itemSearchBestStoryCardView.getContext();
            // The best card passes null for the episode count, while regular story rows pass their
            // count to the same helper.
            itemSearchBestStoryCardView.setContentDescription(SearchRowFormatter.contentDescription(context2, story, presentation, null));
        } else if (source instanceof BestEntityRow) {
            // Best entity card: the entity type decides one colour, which is used for the stroke,
            // the icon tint, the icon background and the action label.
            BestEntityHolder bestEntityHolder = (BestEntityHolder) holder;
            BestEntityRow searchRow = (BestEntityRow) source;
            BestEntityBinding binding = bestEntityHolder.binding;
            MaterialCardView itemSearchBestEntityTitleTextView = binding.card;
            Context context = itemSearchBestEntityTitleTextView.getContext();
            SearchEntity entity = searchRow.entity;
            SearchEntityType type = entity.getType();
            int color = SearchRowFormatter.colorFor(type, context);
            itemSearchBestEntityTitleTextView.setStrokeColor(color);
            ImageView imageView = binding.icon;
            SearchEntityType entityType = entity.getType();
            imageView.setImageResource(LifecycleExtensions.iconFor(entityType));
            imageView.setImageTintList(ColorStateList.valueOf(color));
            // The corner radius here is 10dp, while EntityRow and entity suggestions take theirs
            // from the search_icon_corner_radius dimension.
            binding.iconBlock.setBackground(SearchRowFormatter.roundedBackground(color, SearchRowFormatter.dp(10, context)));
            TextView entityTitle = binding.title;
            String name = entity.getTitle();
            entityTitle.setText(SearchRowFormatter.highlightedTitle(binding, name, searchRow.highlight));
            TextView entityTypeLabel = binding.typeLabel;
            // The subtitle combines the type label with the formatted item count in the
            // search_entity_type_count string.
            entityTypeLabel.setText(context.getString(R.string.search_entity_type_count, context.getString(LifecycleExtensions.labelFor(entityType)), SearchRowFormatter.formatEntityCount(entity.getItemCount(), context)));
            TextView itemSearchBestEntityEntityTypeTextView = binding.action;
            itemSearchBestEntityEntityTypeTextView.setTextColor(color);
            // A non-actionable entity hides its action label, disables the card, fades it to 60%
            // alpha and removes the click listener. An actionable one gets all four back.
            itemSearchBestEntityEntityTypeTextView.setVisibility(entity.isActionable() ? 0 : 8);
            itemSearchBestEntityTitleTextView.setEnabled(entity.isActionable());
            itemSearchBestEntityTitleTextView.setAlpha(entity.isActionable() ? 1.0f : 0.6f);
            itemSearchBestEntityTitleTextView.setOnClickListener(entity.isActionable() ? new SearchRowClick(12, onItemClick, searchRow) : null);
            CharSequence metaLabel = entityTypeLabel.getText();
            // The description is the title, a comma, and the subtitle just set. The title must be
            // non-null, because StringBuilder rejects a null String.
            itemSearchBestEntityTitleTextView.setContentDescription(new StringBuilder(name).append(", ").append((Object) metaLabel).toString());
        } else if (source instanceof StoryEntry) {
            // Regular story row. It matches the best story card but adds an always-visible episode
            // count.
            StoryHolder storyHolder = (StoryHolder) holder;
            StoryEntry searchRow = (StoryEntry) source;
            StoryItemBinding binding = storyHolder.binding;
            Cover story = searchRow.item.getCover();
            StoryPresentation presentation = SearchStoryPresentationKt.getPresentation(searchRow.item);
            String authorLabelText = presentation.name;
            ConstraintLayout itemSearchCardView = binding.root;
            // The local names differ from the binding fields they hold: binding.episodeCount gets
            // the episode text, binding.author the author and binding.metadata the read count.
            TextView itemSearchStoryAuthorTextView = binding.episodeCount;
            TextView itemSearchStoryMetadataTextView = binding.author;
            TextView itemSearchStoryEpisodeCountTextView = binding.metadata;
            itemSearchCardView.setOnClickListener(new SearchRowClick(17, onItemClick, searchRow));
            String titleText = story.getTitle();
            if (titleText == null) {
                titleText = "";
            }
            int episodeCount = story.getEpisodesCount();
            binding.title.setText(SearchRowFormatter.highlightedTitle(binding, titleText, searchRow.highlightQuery));
            itemSearchStoryMetadataTextView.setText(authorLabelText);
            itemSearchStoryMetadataTextView.setVisibility(authorLabelText != null && !StringsKt.isBlank(authorLabelText) ? 0 : 8);
            Context context = itemSearchCardView.getContext();
            // A negative episode count is shown as 0 for the plural lookup. For example, -1
            // selects the 0 form. The content description still receives the raw count.
            int shownEpisodeCount = episodeCount < 0 ? 0 : episodeCount;
            String episodesText = context.getResources()
                    .getQuantityString(R.plurals.search_episode_count, shownEpisodeCount, Integer.valueOf(shownEpisodeCount));
            itemSearchStoryAuthorTextView.setText(episodesText);
            // The episode line is always shown, even for 0 episodes.
            itemSearchStoryAuthorTextView.setVisibility(View.VISIBLE);
            Context context2 = itemSearchCardView.getContext();
            Number count = presentation.count;
            String metadataText = null;
            if (count != null) {
                if (count.intValue() < 10) {
                    count = null;
                }
                if (count != null) {
                    metadataText = SearchRowFormatter.formatReadCount(count.intValue(), context2);
                }
            }
            itemSearchStoryEpisodeCountTextView.setText(metadataText == null ? "" : metadataText);
            CharSequence chars = itemSearchStoryEpisodeCountTextView.getText();
            // Same threshold as the best card: the read-count line is hidden unless the count is
            // at least 10 and formats to non-blank text.
            itemSearchStoryEpisodeCountTextView.setVisibility(!StringsKt.isBlank(chars) ? 0 : 8);
            SearchRowFormatter.bindBadges(binding.badges, binding.firstBadge, binding.secondBadge, binding.thirdBadge, story);
            SearchRowFormatter.bindCover(binding.cover, binding.fallbackTitle, story, presentation.coverUrl);
            Context context3 = itemSearchCardView.getContext();
            // Unlike the best card, the raw episode count is passed here, so the description can
            // mention it.
            itemSearchCardView.setContentDescription(SearchRowFormatter.contentDescription(context3, story, presentation, Integer.valueOf(episodeCount)));
        } else if (source instanceof EntityRow) {
            // Entity row: the same colour, icon, subtitle and actionable rules as the best entity
            // card, but without a stroke or an action label.
            EntityHolder entityHolder = (EntityHolder) holder;
            EntityRow searchRow = (EntityRow) source;
            AppBarHelper binding = entityHolder.binding;
            ConstraintLayout itemSearchEntityCardView = binding.root;
            Context context4 = itemSearchEntityCardView.getContext();
            SearchEntity entity = searchRow.entity;
            SearchEntityType type = entity.getType();
            int color = SearchRowFormatter.colorFor(type, context4);
            ImageView imageView = binding.icon;
            imageView.setImageResource(LifecycleExtensions.iconFor(type));
            imageView.setImageTintList(ColorStateList.valueOf(color));
            // The corner radius comes from a dimension resource, not the 10dp used on the best
            // entity card.
            binding.iconBlock.setBackground(SearchRowFormatter.roundedBackground(color,
                    context4.getResources().getDimensionPixelSize(R.dimen.search_icon_corner_radius)));
            TextView entityTitle = binding.firstText;
            String name = entity.getTitle();
            entityTitle.setText(SearchRowFormatter.highlightedTitle(binding, name, searchRow.highlight));
            TextView entityTypeLabel = binding.secondText;
            entityTypeLabel.setText(context4.getString(R.string.search_entity_type_count,
                    context4.getString(LifecycleExtensions.labelFor(type)), SearchRowFormatter.formatEntityCount(entity.getItemCount(), context4)));
            // A non-actionable entity is disabled, faded to 60% and left without a click listener,
            // so tapping it does nothing.
            itemSearchEntityCardView.setEnabled(entity.isActionable());
            itemSearchEntityCardView.setAlpha(entity.isActionable() ? 1.0f : 0.6f);
            itemSearchEntityCardView.setOnClickListener(entity.isActionable() ? new SearchRowClick(14, onItemClick, searchRow) : null);
            CharSequence metaLabel = entityTypeLabel.getText();
            itemSearchEntityCardView.setContentDescription(new StringBuilder(name).append(", ").append((Object) metaLabel).toString());
        } else if (source instanceof SuggestionRow) {
            // A suggestion is either a story, with a cover or a fallback icon and a metadata line,
            // or an entity, with a type icon and a count line.
            SuggestionHolder suggestionHolder = (SuggestionHolder) holder;
            SuggestionRow searchRow = (SuggestionRow) source;
            SuggestionItem item = (SuggestionItem) searchRow.suggestion;
            AppBarHelper binding = suggestionHolder.binding;
            ConstraintLayout itemSearchSuggestionCardView = binding.root;
            TextView itemSearchSuggestionTitleTextView = binding.firstText;
            View itemSearchSuggestionIconFrameLayout = binding.iconBlock;
            Context context5 = itemSearchSuggestionCardView.getContext();
            Picasso picasso = Picasso.get();
            ImageView imageView = binding.icon;
            // Any Picasso load still pending for this recycled ImageView is cancelled first, so an
            // image requested for an earlier row cannot land on this one.
            picasso.cancelRequest(imageView);
            // Only actionable suggestions are enabled, fully opaque and clickable.
            itemSearchSuggestionCardView.setEnabled(item.isActionable());
            itemSearchSuggestionCardView.setAlpha(item.isActionable() ? 1.0f : 0.6f);
            itemSearchSuggestionCardView.setOnClickListener(item.isActionable() ? new SearchRowClick(18, onSuggestionSelected, searchRow) : null);
            // The suggestion name goes highlighted into binding.secondText, while the metadata
            // built below goes into binding.firstText.
            binding.secondText.setText(SearchRowFormatter.highlightedTitle(binding, item.getName(), searchRow.highlight));
            // Story suggestions use the blue accent colour when no cover is available.
            if (item instanceof StorySummary) {
                int color2 = ContextCompat.getColor(context5, R.color.main_blue_color);
                StorySummary story2 = (StorySummary) item;
                StoryPresentation presentation2 = story2.getPresentation();
                String coverUrl = presentation2 == null ? null : presentation2.coverUrl;
                // With a non-blank cover URL, the image fills the icon block without tint or
                // background and is clipped to a rounded outline.
                if (coverUrl != null && !StringsKt.isBlank(coverUrl)) {
                    imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                    imageView.setImageTintList(null);
                    itemSearchSuggestionIconFrameLayout.setBackground(null);
                    itemSearchSuggestionIconFrameLayout.setOutlineProvider(RoundedOutlineProvider.INSTANCE);
                    itemSearchSuggestionIconFrameLayout.setClipToOutline(true);
                    // coverUrl was checked as non-blank above, so url is the same non-null value.
                    String url = presentation2 == null ? null : presentation2.coverUrl;
                    if (url == null) {
                        throw new IllegalStateException("Required value was null.");
                    }
                    // The id falls back to the text id when it is null, for use by the generated
                    // fallback cover.
                    String fallbackId = story2.getId();
                    if (fallbackId == null) {
                        fallbackId = story2.getTextId();
                    }
                    String docId = story2.getDocId();
                    if (StringsKt.isBlank(url))
                        SearchRowFormatter.bindFallbackCover(imageView, fallbackId, docId);
                    else {
                        // A colour of 0 is fully transparent, which clears any background colour
                        // left from a previous binding before the cover loads.
                        imageView.setBackgroundColor(0);
                        // Loads the cover centre-cropped and rounded, with a small placeholder
                        // shown until it arrives.
                        SearchCoverJoinsKt.load2(imageView, url, R.drawable.ic_cover_placeholder_small, null,
                                ImageTransform.CENTER_CROP_ROUNDED, 12);
                    }
                } else {
                    // Without a cover, every property the cover branch changed is reset: clipping
                    // off, a 24dp centred icon (gravity 17 is CENTER), the books icon tinted blue
                    // and a rounded 7dp background.
                    itemSearchSuggestionIconFrameLayout.setClipToOutline(false);
                    imageView.setLayoutParams(new FrameLayout.LayoutParams(SearchRowFormatter.dp(24, context5), SearchRowFormatter.dp(24, context5), 17));
                    imageView.setImageResource(R.drawable.ic_search_books);
                    imageView.setImageTintList(ColorStateList.valueOf(color2));
                    itemSearchSuggestionIconFrameLayout.setBackground(SearchRowFormatter.roundedBackground(color2, SearchRowFormatter.dp(7, context5)));
                }
                // The metadata line is built from up to three parts: a type label, the author and
                // the read count. For example, three parts show as "type · author · count", and
                // only the type label appears when the others are absent.
                List parts = new ArrayList();
                ChatType storyType;
                String typeLabel;
                // The generic story label is used when there is no presentation or it has no type.
                if (presentation2 == null || (storyType = presentation2.type) == null
                        || (typeLabel = context5.getString(SearchCoverJoinsKt.contentTypeLabel(storyType))) == null) {
                    typeLabel = context5.getString(R.string.search_type_story);
                }
                parts.add(typeLabel);
                if (presentation2 != null) {
                    String authorName = presentation2.name;
                    if (authorName != null) {
                        // A blank author is treated as missing, so no empty segment appears
                        // between separators.
                        if (StringsKt.isBlank(authorName)) {
                            authorName = null;
                        }

                        if (authorName != null)
                            parts.add(authorName);
                    }
                }

                // The read count is added only when formatOptionalReadCount returns text.
                String metadata = SearchRowFormatter.formatOptionalReadCount(story2.getCount(), context5);
                if (metadata != null)
                    parts.add(metadata);
                // A limit of -1 means no limit, so every part is joined and the "..." truncation
                // is never applied.
                itemSearchSuggestionTitleTextView.setText(CollectionsKt.joinToString(parts, " \u00b7 ",
                        "", "", -1, "...", null));
            } else if (item instanceof EntitySuggestion) {
                // Entity suggestions use the type colour and icon and a count line in the same
                // format as entity rows.
                EntitySuggestion suggestionEntity = (EntitySuggestion) item;
                SearchEntityType type = suggestionEntity.type;
                int color3 = SearchRowFormatter.colorFor(type, context5);
                // Clipping is turned off because this holder may last have shown a story cover
                // with a rounded outline.
                itemSearchSuggestionIconFrameLayout.setClipToOutline(false);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(
                        SearchRowFormatter.dp(24, context5), SearchRowFormatter.dp(24, context5), 17));
                imageView.setImageResource(LifecycleExtensions.iconFor(type));
                imageView.setImageTintList(ColorStateList.valueOf(color3));
                itemSearchSuggestionIconFrameLayout.setBackground(SearchRowFormatter.roundedBackground(color3,
                        context5.getResources().getDimensionPixelSize(R.dimen.search_icon_corner_radius)));
                itemSearchSuggestionTitleTextView.setText(context5.getString(R.string.search_entity_type_count,
                        context5.getString(LifecycleExtensions.labelFor(type)), SearchRowFormatter.formatEntityCount(suggestionEntity.count, context5)));
            } else {
                // A suggestion of any other class stops the bind before the content description is
                // set.
                ErrorHandler2.unreachable();
                return;
            }
            // The content description reads the name, then the metadata text just placed in the
            // title view.
            StringBuilder sb2 = new StringBuilder();
            sb2.append(item.getName()).append(", ").append(itemSearchSuggestionTitleTextView.getText());
            itemSearchSuggestionCardView.setContentDescription(sb2.toString());
        } else if (source instanceof QueryChips) {
            // Query chips are rebuilt on every bind from the row's item list. The chip group kind
            // decides the icon and whether chips can be removed.
            QueryChipsHolder queryChipsHolder = (QueryChipsHolder) holder;
            QueryChips queryChips = (QueryChips) source;
            ChipsBinding binding = queryChipsHolder.binding;
            View root = binding.root;
            ViewGroup chipGroup = binding.chipGroup;
            Context context = root.getContext();
            // One 18dp size is shared by the chip icon and the close icon.
            float chipIconSize = SearchRowFormatter.dp(18, context);
            Typeface typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
            // Removing all chips first means a recycled group never shows another row's queries.
            // The cost is that new Chip views are created on every bind.
            chipGroup.removeAllViews();
            List iterable = queryChips.items;
            // Each item becomes one chip showing its query on a single line, ellipsized at the
            // end, with a 24dp minimum height.
            for (final Object item : iterable) {
                SubmitQuery queryItem = (SubmitQuery) item;
                Chip chip = new Chip(context);
                chip.setText(queryItem.query);
                chip.setTypeface(typeface);
                chip.setCheckable(false);
                chip.setClickable(true);
                chip.setMaxLines(1);
                chip.setEllipsize(TextUtils.TruncateAt.END);
                chip.setChipIconSize(chipIconSize);
                chip.setCloseIconSize(chipIconSize);
                chip.setEnsureMinTouchTargetSize(false);
                chip.setMinHeight(SearchRowFormatter.dp(24, context));
                chip.setContentDescription(context.getString(R.string.search_query_submit, queryItem.query));
                // Tapping the chip body submits its query through the query callback, passing both
                // the chip group row and the query item.
                chip.setOnClickListener(new ChipClickListener(onQueryClick, queryChips, queryItem, 2));
                // The case numbers follow the declaration order of the kind enum. Only the first
                // kind gets a close icon, and the other two get a tinted icon.
                switch (queryChips.kind.ordinal()) {
                    case 0:
                        chip.setChipIconResource(R.drawable.ic_search_history);
                        chip.setCloseIconVisible(true);
                        chip.setCloseIconContentDescription(context.getString(R.string.search_recent_delete, queryItem.query));
                        // This onRecentQueryRemoved is the local RowIdAction carrying the row's
                        // generation id. It is not the constructor callback field of the same
                        // name.
                        chip.setOnCloseIconClickListener(new SearchRowClick(16, onRecentQueryRemoved, queryItem));
                        break;
                    case 1:
                        // Because chips are new on every bind, kinds without a close icon need no
                        // reset.
                        chip.setChipIconResource(R.drawable.ic_search_flame);
                        chip.setChipIconTint(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.orange)));
                        break;
                    case 2:
                        chip.setChipIconResource(R.drawable.ic_search_24px);
                        chip.setChipIconTint(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.main_blue_color)));
                        break;
                    default:
                        ErrorHandler2.unreachable();
                        return;
                }
                chipGroup.addView(chip);
            }
        } else if (source instanceof Recommendations) {
            RecommendationsHolder recommendationsHolder = (RecommendationsHolder) holder;
            Recommendations listRow2 = (Recommendations) source;
            // The carousel has its own ListAdapter, which gets a fresh list of wrapped covers on
            // each bind and diffs it against its current one.
            androidx.recyclerview.widget.ListAdapter adapter = recommendationsHolder.adapter;
            List covers = listRow2.covers;
            // The capacity is the cover count, or 10 when the size is not known.
            ArrayList<Object> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(covers, 10));
            Iterator iterator = covers.iterator();
            int index = 0;

            while (iterator.hasNext()) {
                Object next = iterator.next();
                int index2 = index + 1;

                // The index goes negative only after integer overflow, which is then reported
                // instead of producing a wrong position.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }

                Cover cover = (Cover) next;
                // Each cover is wrapped with its zero-based index and the row's generation id. For
                // example, covers a and b become (a, 0, g) and (b, 1, g).
                items.add(new RecommendationItem(cover, index, generationId));
                index = index2;
            }

            adapter.submitList(items);
        } else if (source instanceof EmptyMessage) {
            // The empty-state row sets only the subtitle text, and marks the other text view as a
            // heading for screen readers.
            RecommendBinding binding = ((ItemViewHolder) holder).binding;
            binding.primaryView.setText(R.string.search_empty_subtitle_query);
            TextView title = binding.secondaryView;
            androidx.core.view.ViewCompat.setAccessibilityHeading(title, true);
        } else if (source instanceof FeedbackRow) {
            FeedbackHolder feedbackHolder = (FeedbackHolder) holder;
            FeedbackRow feedbackRow = (FeedbackRow) source;
            FeedbackBinding binding = feedbackHolder.binding;
            TextView title = binding.title;
            MaterialButton button = binding.action;
            TextView body = binding.body;
            // A compact feedback card uses the shorter title and body strings and hides the body.
            boolean z = feedbackRow.compact;
            title.setText(z ? R.string.search_feedback_compact_title : R.string.search_feedback_title);
            body.setText(z ? R.string.search_feedback_compact_body : R.string.search_feedback_body);
            body.setVisibility(z ? 8 : 0);
            button.setOnClickListener(new SearchRowClick(15, onFeedbackClick, feedbackRow));
            // The button's description is copied from its visible text, so screen readers announce
            // the same words.
            button.setContentDescription(button.getText());
        } else {
            ErrorHandler2.unreachable();
            return;
        }

        // After binding, only result rows yield a ResultPosition. Every other known type yields
        // null, and an unknown type stops before the tracking map is touched.
        ResultPosition resultPosition;
        if (source instanceof BestStoryRow) {
            resultPosition = ((BestStoryRow) source).descriptor;
        } else if (source instanceof BestEntityRow) {
            resultPosition = ((BestEntityRow) source).descriptor;
        } else if (source instanceof StoryEntry) {
            resultPosition = ((StoryEntry) source).descriptor;
        } else if (source instanceof EntityRow) {
            resultPosition = ((EntityRow) source).descriptor;
        } else {
            // This repeats the type check so that an unexpected row class reaches unreachable and
            // not the map.
            if (!isToolbar && !(source instanceof SectionHeaderRow) && !(source instanceof SuggestionRow)
                    && !(source instanceof QueryChips) && !(source instanceof Recommendations)
                    && !(source instanceof EmptyMessage) && !(source instanceof FeedbackRow)) {
                ErrorHandler2.unreachable();
                return;
            }
            resultPosition = null;
        }

        // The holder is the key, so each on-screen view keeps at most one position.
        WeakHashMap weakMap = this.boundItemTrackers;
        // A holder that last showed a result row and now shows something else loses its entry, so
        // re-attaching it reports nothing.
        if (resultPosition == null) {
            weakMap.remove(holder);
            return;
        }
        // The entry is stored before reporting, so onViewAttachedToWindow can repeat the report
        // later.
        weakMap.put(holder, resultPosition);
        // Every bind of a result row reports its position once, and the same position may be
        // reported again on attach.
        this.onItemBound.invoke(resultPosition);
    }

    /**
     * Inflates the layout for a view type without attaching it to the parent, which RecyclerView
     * does itself. Each case then finds its required child views in a fixed order; name always
     * holds the id being looked up, so a failure message names the first missing view.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 1: {
                View inflate = layoutInflater.inflate(R.layout.item_search_toolbar, parent, false);
                int name = R.id.filters;
                MaterialButton btnFilters = (MaterialButton) ViewBinder.findView(name, inflate);
                if (btnFilters != null) {
                    name = R.id.sort;
                    MaterialButton btnSort = (MaterialButton) ViewBinder.findView(name, inflate);
                    if (btnSort != null) {
                        LinearLayout itemSearchToolbarRecyclerView = (LinearLayout) inflate;
                        // The argument order makes the sort button primaryView and the filters
                        // button secondaryView, which is how the toolbar bind reads them.
                        RecommendBinding binding = new RecommendBinding(10, btnSort, itemSearchToolbarRecyclerView, btnFilters);
                        return new SearchToolbarHolder(binding);
                    }
                }
                // If, say, the sort button is missing, name is R.id.sort here, and the message
                // includes that resource's name.
                Failures.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(name)));
                return null;
            }
            case 2: {
                View inflate = layoutInflater.inflate(R.layout.item_search_section_header, parent, false);
                int name = R.id.action;
                MaterialButton btnAction = (MaterialButton) ViewBinder.findView(name, inflate);
                if (btnAction != null) {
                    name = R.id.title;
                    TextView tvTitle = (TextView) ViewBinder.findView(name, inflate);
                    if (tvTitle != null) {
                        ConstraintLayout itemSearchSectionHeaderRecyclerView = (ConstraintLayout) inflate;
                        // The title becomes primaryView and the action button secondaryView,
                        // matching the casts in the section header bind.
                        RecommendBinding binding = new RecommendBinding(9, tvTitle, itemSearchSectionHeaderRecyclerView, btnAction);
                        return new SectionHeaderHolder(binding);
                    }
                }
                Failures.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(name)));
                return null;
            }
            case 3: {
                View inflate = layoutInflater.inflate(R.layout.item_search_best_story, parent, false);
                int name = R.id.search_item_fallback_title;
                TextView tvFallbackTitle = (TextView) ViewBinder.findView(name, inflate);
                if (tvFallbackTitle != null) {
                    name = R.id.story_age_rating;
                    ImageView storyAgeRatingImageView = (ImageView) ViewBinder.findView(name, inflate);
                    if (storyAgeRatingImageView != null) {
                        name = R.id.story_audio_content_type;
                        ImageView ivAudioContentType = (ImageView) ViewBinder.findView(name, inflate);
                        if (ivAudioContentType != null) {
                            name = R.id.story_author;
                            TextView tvAuthor = (TextView) ViewBinder.findView(name, inflate);
                            if (tvAuthor != null) {
                                name = R.id.story_badges;
                                LinearLayout storyBadgesLinearLayout = (LinearLayout) ViewBinder.findView(name, inflate);
                                if (storyBadgesLinearLayout != null) {
                                    name = R.id.story_content_type;
                                    ImageView storyContentTypeImageView = (ImageView) ViewBinder.findView(name, inflate);
                                    if (storyContentTypeImageView != null) {
                                        name = R.id.story_cover;
                                        ImageView storyCoverImageView = (ImageView) ViewBinder.findView(name, inflate);
                                        if (storyCoverImageView != null) {
                                            name = R.id.story_metadata;
                                            TextView tvMetadata = (TextView) ViewBinder.findView(name, inflate);
                                            if (tvMetadata != null) {
                                                name = R.id.story_title;
                                                TextView tvStoryTitle = (TextView) ViewBinder.findView(name, inflate);
                                                if (tvStoryTitle != null) {
                                                    MaterialCardView itemSearchBestStoryRecyclerView = (MaterialCardView) inflate;
                                                    // All nine children must exist in the best story
                                                    // layout. The first one missing fails creation and
                                                    // no holder is returned.
                                                    ChatBinding binding = new ChatBinding(itemSearchBestStoryRecyclerView, tvFallbackTitle, storyAgeRatingImageView, ivAudioContentType, tvAuthor, storyBadgesLinearLayout, storyContentTypeImageView, storyCoverImageView, tvMetadata, tvStoryTitle);
                                                    return new BestStoryHolder(binding);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                Failures.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(name)));
                return null;
            }
            case 4: {
                View inflate = layoutInflater.inflate(R.layout.item_search_best_entity, parent, false);
                int name = R.id.entity_action;
                TextView tvEntityAction = (TextView) ViewBinder.findView(name, inflate);
                if (tvEntityAction != null) {
                    name = R.id.entity_icon;
                    ImageView entityIconImageView = (ImageView) ViewBinder.findView(name, inflate);
                    if (entityIconImageView != null) {
                        name = R.id.entity_title;
                        TextView tvEntityTitle = (TextView) ViewBinder.findView(name, inflate);
                        if (tvEntityTitle != null) {
                            name = R.id.entity_type;
                            TextView tvEntityType = (TextView) ViewBinder.findView(name, inflate);
                            if (tvEntityType != null) {
                                name = R.id.icon_block;
                                FrameLayout iconBlockFrameLayout = (FrameLayout) ViewBinder.findView(name, inflate);
                                if (iconBlockFrameLayout != null) {
                                    MaterialCardView itemSearchBestEntityRecyclerView = (MaterialCardView) inflate;
                                    BestEntityBinding binding = new BestEntityBinding(itemSearchBestEntityRecyclerView, tvEntityAction, entityIconImageView, tvEntityTitle, tvEntityType, iconBlockFrameLayout);
                                    return new BestEntityHolder(binding);
                                }
                            }
                        }
                    }
                }
                Failures.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(name)));
                return null;
            }
            case 5: {
                View inflate = layoutInflater.inflate(R.layout.item_search, parent, false);
                int name = R.id.search_item_fallback_title;
                TextView tvFallbackTitle = (TextView) ViewBinder.findView(name, inflate);
                if (tvFallbackTitle != null) {
                    name = R.id.story_age_rating;
                    ImageView storyAgeRatingImageView = (ImageView) ViewBinder.findView(name, inflate);
                    if (storyAgeRatingImageView != null) {
                        name = R.id.story_audio_content_type;
                        ImageView ivAudioContentType = (ImageView) ViewBinder.findView(name, inflate);
                        if (ivAudioContentType != null) {
                            name = R.id.story_author;
                            TextView tvAuthor = (TextView) ViewBinder.findView(name, inflate);
                            if (tvAuthor != null) {
                                name = R.id.story_badges;
                                LinearLayout storyBadgesLinearLayout = (LinearLayout) ViewBinder.findView(name, inflate);
                                if (storyBadgesLinearLayout != null) {
                                    name = R.id.story_content_type;
                                    ImageView storyContentTypeImageView = (ImageView) ViewBinder.findView(name, inflate);
                                    if (storyContentTypeImageView != null) {
                                        name = R.id.story_cover;
                                        ImageView storyCoverImageView = (ImageView) ViewBinder.findView(name, inflate);
                                        if (storyCoverImageView != null) {
                                            name = R.id.story_episode_count;
                                            TextView tvEpisodeCount = (TextView) ViewBinder.findView(name, inflate);
                                            if (tvEpisodeCount != null) {
                                                name = R.id.story_metadata;
                                                TextView tvMetadata = (TextView) ViewBinder.findView(name, inflate);
                                                if (tvMetadata != null) {
                                                    name = R.id.story_metadata_container;
                                                    // The metadata container must be present in this
                                                    // layout or creation fails, even though the binding
                                                    // is not given it.
                                                    ConstraintLayout metadataContainer = (ConstraintLayout) ViewBinder.findView(name, inflate);
                                                    if (metadataContainer != null) {
                                                        name = R.id.story_title;
                                                        TextView tvStoryTitle = (TextView) ViewBinder.findView(name, inflate);
                                                        if (tvStoryTitle != null) {
                                                            ConstraintLayout itemSearchRecyclerView = (ConstraintLayout) inflate;
                                                            StoryItemBinding binding = new StoryItemBinding(itemSearchRecyclerView, tvFallbackTitle, storyAgeRatingImageView, ivAudioContentType, tvAuthor, storyBadgesLinearLayout, storyContentTypeImageView, storyCoverImageView, tvEpisodeCount, tvMetadata, tvStoryTitle);
                                                            return new StoryHolder(binding);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                Failures.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(name)));
                return null;
            }
            case 6: {
                View inflate = layoutInflater.inflate(R.layout.item_search_entity, parent, false);
                // The chevron must be present for the entity layout to pass creation, even though
                // the binding is not given it.
                int name = R.id.chevron;
                ImageView ivChevron = (ImageView) ViewBinder.findView(name, inflate);
                if (ivChevron != null) {
                    name = R.id.entity_icon;
                    ImageView entityIconImageView = (ImageView) ViewBinder.findView(name, inflate);
                    if (entityIconImageView != null) {
                        name = R.id.entity_title;
                        TextView tvEntityTitle = (TextView) ViewBinder.findView(name, inflate);
                        if (tvEntityTitle != null) {
                            name = R.id.entity_type;
                            TextView tvEntityType = (TextView) ViewBinder.findView(name, inflate);
                            if (tvEntityType != null) {
                                name = R.id.icon_block;
                                FrameLayout iconBlockFrameLayout = (FrameLayout) ViewBinder.findView(name, inflate);
                                if (iconBlockFrameLayout != null) {
                                    ConstraintLayout itemSearchEntityCardView = (ConstraintLayout) inflate;
                                    AppBarHelper appBar = new AppBarHelper(itemSearchEntityCardView, entityIconImageView, tvEntityTitle, tvEntityType, iconBlockFrameLayout);
                                    return new EntityHolder(appBar);
                                }
                            }
                        }
                    }
                }
                Failures.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(name)));
                return null;
            }
            case 7: {
                View inflate = layoutInflater.inflate(R.layout.item_search_suggestion, parent, false);
                int name = R.id.icon_block;
                FrameLayout iconBlockFrameLayout = (FrameLayout) ViewBinder.findView(name, inflate);
                if (iconBlockFrameLayout != null) {
                    name = R.id.suggestion_icon;
                    ImageView suggestionIconImageView = (ImageView) ViewBinder.findView(name, inflate);
                    if (suggestionIconImageView != null) {
                        name = R.id.suggestion_subtitle;
                        TextView tvSuggestionSubtitle = (TextView) ViewBinder.findView(name, inflate);
                        if (tvSuggestionSubtitle != null) {
                            name = R.id.suggestion_title;
                            TextView tvSuggestionTitle = (TextView) ViewBinder.findView(name, inflate);
                            if (tvSuggestionTitle != null) {
                                ConstraintLayout itemSearchSuggestionCardView = (ConstraintLayout) inflate;
                                AppBarHelper binding = new AppBarHelper(itemSearchSuggestionCardView, iconBlockFrameLayout, suggestionIconImageView, tvSuggestionSubtitle, tvSuggestionTitle);
                                return new SuggestionHolder(binding);
                            }
                        }
                    }
                }
                Failures.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(name)));
                return null;
            }
            case 8: {
                // The chip layout's root is cast to ChipGroup, so it must be a ChipGroup. The same
                // view serves as both root and chip group.
                View view = layoutInflater.inflate(R.layout.item_search_query_chips, parent, false);
                if (view != null) {
                    ChipGroup itemSearchQueryChipsChipGroup = (ChipGroup) view;
                    ChipsBinding binding = new ChipsBinding(itemSearchQueryChipsChipGroup, itemSearchQueryChipsChipGroup, 5);
                    return new QueryChipsHolder(binding);
                }
                Failures.fail("rootView");
                return null;
            }
            case 9: {
                View view = layoutInflater.inflate(R.layout.item_search_recommendations, parent, false);
                if (view != null) {
                    RecyclerView itemSearchRecommendationsRecyclerView = (RecyclerView) view;
                    // The root RecyclerView is both the binding root and the carousel list.
                    RecommendationsBinding binding = new RecommendationsBinding(itemSearchRecommendationsRecyclerView, itemSearchRecommendationsRecyclerView, 1);
                    // The recommendations source and item actions are given to the holder once,
                    // when it is created, and not on every bind.
                    Function0 source = recommendationsSource;
                    Function1 onItemAction = recommendationActions;
                    return new RecommendationsHolder(binding, source, onItemAction);
                }
                Failures.fail("rootView");
                return null;
            }
            case 10: {
                View inflate = layoutInflater.inflate(R.layout.item_search_empty, parent, false);
                int name = R.id.subtitle;
                TextView tvEmptySubtitle = (TextView) ViewBinder.findView(name, inflate);
                if (tvEmptySubtitle != null) {
                    name = R.id.title;
                    TextView tvEmptyTitle = (TextView) ViewBinder.findView(name, inflate);
                    if (tvEmptyTitle != null) {
                        LinearLayout itemSearchEmptyLinearLayout = (LinearLayout) inflate;
                        RecommendBinding binding = new RecommendBinding(itemSearchEmptyLinearLayout, tvEmptySubtitle, tvEmptyTitle);
                        return new ItemViewHolder(binding);
                    }
                }
                Failures.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(name)));
                return null;
            }
            case 11: {
                View inflate = layoutInflater.inflate(R.layout.item_search_feedback, parent, false);
                int name = R.id.action;
                MaterialButton feedbackActionButton = (MaterialButton) ViewBinder.findView(name, inflate);
                if (feedbackActionButton != null) {
                    name = R.id.body;
                    TextView tvFeedbackBody = (TextView) ViewBinder.findView(name, inflate);
                    if (tvFeedbackBody != null) {
                        // The icon must be present for the feedback layout to pass creation, even
                        // though the binding is not given it.
                        name = R.id.icon;
                        ImageView ivFeedbackIcon = (ImageView) ViewBinder.findView(name, inflate);
                        if (ivFeedbackIcon != null) {
                            name = R.id.title;
                            TextView tvFeedbackTitle = (TextView) ViewBinder.findView(name, inflate);
                            if (tvFeedbackTitle != null) {
                                MaterialCardView itemSearchFeedbackRecyclerView = (MaterialCardView) inflate;
                                FeedbackBinding binding = new FeedbackBinding(itemSearchFeedbackRecyclerView, feedbackActionButton, tvFeedbackBody, tvFeedbackTitle);
                                return new FeedbackHolder(binding);
                            }
                        }
                    }
                }
                Failures.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(name)));
                return null;
            }
        }
        // Any type outside 1 to 11 fails loudly. For example, the fallback 0 from getItemViewType
        // gives "Unknown search row type: 0".
        StringBuilder sb2 = new StringBuilder();
        sb2.append("Unknown search row type: ").append(viewType);
        String message = sb2.toString();

        throw new IllegalStateException(message);
    }

    /**
     * RecyclerView can re-attach a cached view without binding it again. Reporting the stored
     * position here counts such returns as well, so onItemBound must accept repeats of the same
     * ResultPosition.
     */
    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ResultPosition position = (ResultPosition) boundItemTrackers.get(holder);
        if (position != null)
            onItemBound.invoke(position);
    }

    /**
     * The entry is dropped as the holder goes to the recycled pool, so the map keeps no position
     * for a row that is no longer shown. The next bind then sets it again or removes it.
     */
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        boundItemTrackers.remove(holder);
        super.onViewRecycled(holder);
    }
}
