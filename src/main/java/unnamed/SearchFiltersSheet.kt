/*
 * Shows a bottom sheet of chip groups for editing a SearchFilters draft. onCreate picks the draft,
 * onCreateView binds the views, and onViewCreated builds the chips and checks those that match the
 * draft. Each chip carries its enum value as its tag, so applyFilters writes a draft into the
 * views and collectFilters reads one back. The four bucket groups are set to single selection.
 * Apply stores the collected draft and dismisses the sheet, and every dismissal posts an empty
 * fragment result to the parent fragment manager.
 */
package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import fenbenor.me.R
import fenbenor.me.entities.search.SearchFilters

/**
 * Bottom sheet for editing search filters. The draft survives recreation
 * through the saved instance state.
 */
class SearchFiltersSheet : AnimatedBottomSheetFragment() {

    /**
     * Non-null only from a successful onCreateView until onDestroyView; the !! reads in later
     * methods assume they run inside that window.
     */
    var binding: FiltersSheetBinding? = null
    /**
     * Set in onCreate before any view exists. It also carries the sort value that no chip edits,
     * so collectFilters copies sort from it.
     */
    lateinit var draft: SearchFilters

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Precedence is the saved draft of a recreated instance, then the caller's initial
        // filters, then a default SearchFilters, so recreation keeps edits that were never
        // applied.
        draft = savedInstanceState?.getParcelable<SearchFilters>(STATE_DRAFT)
            ?: arguments?.getParcelable<SearchFilters>(ARG_INITIAL)
            ?: SearchFilters()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val base = inflater.inflate(R.layout.search_filters_sheet, container, false)
        // id is updated before each lookup, so on the first missing view the error message names
        // exactly that ID.
        var id = R.id.apply
        val applyButton = ViewFinder.findChildViewById(id, base) as MaterialButton?
        if (applyButton != null) {
            id = R.id.audio_duration
            val audioDuration = ViewFinder.findChildViewById(id, base) as ChipGroup?
            if (audioDuration != null) {
                id = R.id.completion
                val completion = ViewFinder.findChildViewById(id, base) as ChipGroup?
                if (completion != null) {
                    id = R.id.content_types
                    val contentTypes = ViewFinder.findChildViewById(id, base) as ChipGroup?
                    if (contentTypes != null) {
                        id = R.id.edited_buckets
                        val editedBuckets = ViewFinder.findChildViewById(id, base) as ChipGroup?
                        if (editedBuckets != null) {
                            id = R.id.episode_buckets
                            val episodeBuckets = ViewFinder.findChildViewById(id, base) as ChipGroup?
                            if (episodeBuckets != null) {
                                id = R.id.reset
                                val resetButton = ViewFinder.findChildViewById(id, base) as MaterialButton?
                                if (resetButton != null) {
                                    // The layout root must be a NestedScrollView; any other root
                                    // type throws ClassCastException here.
                                    val root = base as NestedScrollView
                                    binding = FiltersSheetBinding(
                                        root,
                                        applyButton,
                                        audioDuration,
                                        completion,
                                        contentTypes,
                                        editedBuckets,
                                        episodeBuckets,
                                        resetButton,
                                        1,
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the failing id into a
        // readable resource name for the message.
        Failures.raise("Missing required view with ID: " + base.resources.getResourceName(id))
        // Null is returned only if Failures.raise returns normally.
        return null
    }

    override fun onDestroyView() {
        // Dropping the binding leaves the fragment holding no reference to the destroyed views,
        // while the draft stays intact.
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Listeners learn only that the sheet closed; the bundle is empty, so they must get the
        // filters some other way.
        parentFragmentManager.setFragmentResult("search_filters_dismissed", Bundle.EMPTY)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // With live views, the draft is first refreshed from the chips so unapplied selections
        // survive; with no view, the last draft is saved unchanged.
        binding?.let { draft = collectFilters() }
        outState.putParcelable(STATE_DRAFT, draft)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Content types that are both filterable and available for stories
        val available = (Story.contentTypes.asList() as Collection<*>).toSet()
        // Keeps the order of defaultContentTypes and drops types not in the set. For example,
        // defaults [A, B, C] with available {C, A} give chips A then C.
        val supported = SearchFilters.defaultContentTypes.filter { it in available }
        // Each chip is labeled from its content type's string resource and tagged with the content
        // type itself, which composerChatTypes later reads back.
        supported.forEach { contentType ->
            addChip(binding!!.contentTypes, getString(contentType.labelRes()), contentType)
        }

        // Each group gets one chip per enum constant in declaration order, tagged with that
        // constant so collectFilters can cast the checked tag back.
        addChipsWithLabels(binding!!.episodeBuckets, EpisodeBucket.entries.map { it to episodeRangeLabel(it) })
        addChipsWithLabels(binding!!.editedBuckets, EditedBucket.entries.map { it to editedLabel(it) })
        addChipsWithLabels(binding!!.completion, CompletionStatus.entries.map { it to completionLabel(it) })
        addChipsWithLabels(binding!!.audioDuration, AudioDurationBucket.entries.map { it to durationLabel(it) })

        // Must run after every chip exists, since applyFilters only toggles chips that are already
        // present.
        applyFilters(draft)

        binding!!.applyButton.setOnClickListener {
            // Apply copies the chip state into draft before dismissing; other ways of closing
            // leave draft as last set.
            draft = collectFilters()
            dismiss()
        }
        binding!!.resetButton.setOnClickListener {
            // Replaces the whole draft, sort included, with defaults and redraws the chips without
            // dismissing.
            draft = SearchFilters()
            applyFilters(draft)
        }
    }

    /**
     * Allows at most one checked chip and requires none, so a user can clear a bucket back to
     * null; chips are added in list order.
     */
    fun addChipsWithLabels(group: ChipGroup, entries: List<Pair<Any, String>>) {
        group.isSingleSelection = true
        group.isSelectionRequired = false
        entries.forEach { (tag, label) -> addChip(group, label, tag) }
    }

    /**
     * Builds a checkable chip with the search filter colors and dimensions; the checked icon is
     * hidden, so selection shows only through the color state lists.
     */
    fun addChip(group: ChipGroup, text: String, tag: Any) {
        val chip = Chip(requireContext()).apply {
            // ChipGroup tracks selection by child view id, so every chip needs a unique one.
            id = View.generateViewId()
            this.text = text
            this.tag = tag
            isCheckable = true
            isClickable = true
            isCheckedIconVisible = false
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            chipBackgroundColor = ContextCompat.getColorStateList(context, R.color.search_filter_chip_background_color)
            setTextColor(ContextCompat.getColorStateList(context, R.color.search_filter_chip_text_color))
            // Without the enforced minimum touch target, minHeight and chipMinHeight below set the
            // chip's real height.
            setEnsureMinTouchTargetSize(false)
            minHeight = resources.getDimensionPixelSize(R.dimen.search_filter_chip_min_height)
            chipMinHeight = resources.getDimension(R.dimen.search_filter_chip_min_height)
            chipStartPadding = resources.getDimension(R.dimen.search_filter_chip_edge_padding)
            chipEndPadding = resources.getDimension(R.dimen.search_filter_chip_edge_padding)
            textStartPadding = resources.getDimension(R.dimen.search_filter_chip_text_padding)
            textEndPadding = resources.getDimension(R.dimen.search_filter_chip_text_padding)
            // The size is given in pixels because getDimension already returns pixels.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.search_filter_chip_text_size))
        }
        group.addView(chip)
    }

    /**
     * Each content-type chip is checked exactly when its tag is in filters.contentTypes; in each
     * bucket group only the chip whose tag equals the filter value is checked, and none when the
     * value is null.
     */
    fun applyFilters(filters: SearchFilters) {
        binding!!.contentTypes.chipsOf().forEach {
            // as? keeps a chip whose tag is not a ChatType from throwing.
            it.isChecked = filters.contentTypes.contains(it.tag as? ChatType)
        }
        selectChipByTag(binding!!.episodeBuckets, filters.episodeBucket)
        selectChipByTag(binding!!.editedBuckets, filters.editedBucket)
        selectChipByTag(binding!!.completion, filters.completion)
        selectChipByTag(binding!!.audioDuration, filters.audioDurationBucket)
    }

    /**
     * Needs a live binding. Sort is copied from draft because no chip edits it, and a bucket group
     * with nothing checked yields null for its field.
     */
    fun collectFilters(): SearchFilters = SearchFilters(
        sort = draft.sort,
        contentTypes = composerChatTypes(),
        episodeBucket = getCheckedChipTag(binding!!.episodeBuckets) as EpisodeBucket?,
        editedBucket = getCheckedChipTag(binding!!.editedBuckets) as EditedBucket?,
        completion = getCheckedChipTag(binding!!.completion) as CompletionStatus?,
        audioDurationBucket = getCheckedChipTag(binding!!.audioDuration) as AudioDurationBucket?,
    )

    /**
     * Checked chips are read in view order into a set, so duplicates collapse and chips without a
     * ChatType tag are skipped.
     */
    private fun composerChatTypes(): Set<ChatType> = binding!!.contentTypes.chipsOf()
        .filter { it.isChecked }
        .mapNotNull { it.tag as? ChatType }
        .toSet()

    /**
     * The when covers every enum constant as an expression, so adding a constant without a label
     * case fails to compile; the three label functions below follow the same rule.
     */
    private fun episodeRangeLabel(bucket: EpisodeBucket): String = getString(
        when (bucket) {
            EpisodeBucket.UP_TO_10 -> R.string.search_episodes_up_to_10
            EpisodeBucket.RANGE_11_20 -> R.string.search_episodes_11_20
            EpisodeBucket.RANGE_21_30 -> R.string.search_episodes_21_30
            EpisodeBucket.RANGE_31_40 -> R.string.search_episodes_31_40
            EpisodeBucket.RANGE_41_50 -> R.string.search_episodes_41_50
            EpisodeBucket.OVER_50 -> R.string.search_episodes_over_50
        },
    )

    private fun editedLabel(bucket: EditedBucket): String = getString(
        when (bucket) {
            EditedBucket.TODAY -> R.string.search_edited_today
            EditedBucket.WEEK -> R.string.search_edited_week
            EditedBucket.MONTH -> R.string.search_edited_month
            EditedBucket.YEAR -> R.string.search_edited_year
        },
    )

    private fun completionLabel(value: CompletionStatus): String = getString(
        when (value) {
            CompletionStatus.COMPLETED -> R.string.search_completion_completed
            CompletionStatus.IN_PROGRESS -> R.string.search_completion_progress
        },
    )

    private fun durationLabel(bucket: AudioDurationBucket): String = getString(
        when (bucket) {
            AudioDurationBucket.UNDER_ONE -> R.string.search_duration_under_one
            AudioDurationBucket.ONE_THREE -> R.string.search_duration_one_three
            AudioDurationBucket.THREE_SIX -> R.string.search_duration_three_six
            AudioDurationBucket.SIX_FOURTEEN -> R.string.search_duration_six_fourteen
            AudioDurationBucket.FOURTEEN_PLUS -> R.string.search_duration_fourteen_plus
        },
    )

    companion object {
        // The sequence is lazy and reads children while it is iterated; a child that is not a Chip
        // throws ClassCastException when reached.
        fun ChipGroup.chipsOf(): Sequence<Chip> =
            (0 until childCount).asSequence().map { getChildAt(it) as Chip }

        fun selectChipByTag(group: ChipGroup, tag: Any?) {
            // A null tag unchecks every chip; otherwise only chips whose tag equals the value end
            // up checked. For example, RANGE_11_20 checks its chip and clears the other five.
            group.chipsOf().forEach { it.isChecked = tag != null && it.tag == tag }
        }

        // Returns the tag of the first checked chip in view order, or null when none is checked.
        fun getCheckedChipTag(group: ChipGroup): Any? = group.chipsOf().firstOrNull { it.isChecked }?.tag

        // ARG_INITIAL keys the fragment arguments and STATE_DRAFT keys the saved state; onCreate
        // reads both.
        private const val ARG_INITIAL = "initial_filters"
        private const val STATE_DRAFT = "search_filter_draft"
    }
}
