package app.spay

import android.text.Editable
import android.text.TextWatcher

/** The logger's search field: after each edit the shown log is highlighted again for the new query. */
internal class LoggerTextWatcher(
    @JvmField val binding: LoggerBinding,
    @JvmField val fragment: LoggerFragment,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        binding.logText.text = fragment.highlightMatches(binding.logText.text?.toString())
    }
}
