package app.spay

import android.view.View
import unnamed.TextHighlight

/**
 * The logger's search button: each tap moves to the next match of the query in the shown log
 * (after the last, back to the first) and scrolls it to the top (DispatchRunnable 0). A blank
 * query or no match does nothing.
 */
internal class LoggerSearchClickListener(
    @JvmField val binding: LoggerBinding,
    @JvmField val fragment: LoggerFragment,
) : View.OnClickListener {
    private var next = 0

    override fun onClick(view: View) {
        val query = binding.searchEditText.text?.toString().orEmpty()
        if (query.isBlank()) return
        val text: CharSequence = binding.logText.text ?: return
        val matches = Regex(Regex.escape(query), RegexOption.IGNORE_CASE).findAll(text).toList()
        if (matches.isEmpty()) return
        if (next >= matches.size) next = 0
        val match = matches[next++]
        val highlight = TextHighlight(TextHighlight.Span(match.range.first, match.range.last + 1))
        binding.scrollView.post(DispatchRunnable(0, fragment, highlight))
    }
}
