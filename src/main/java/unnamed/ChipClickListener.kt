package unnamed

import android.view.View

/** A tapped query chip: the token of the list it was shown in, its row's kind and the chip. */
data class SearchSubmission(val requestKey: SubmissionTokenHolder, val source: QueryChipKind, val item: SubmitQuery)

/** A query chip's tap: its row's token and kind with the chip go to the handler (a SearchSubmission). */
class ChipClickListener(
    private val handler: (Any?) -> Unit,
    private val chips: QueryChips,
    private val query: SubmitQuery,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        handler(SearchSubmission(chips.submissionToken, chips.kind, query))
    }
}
