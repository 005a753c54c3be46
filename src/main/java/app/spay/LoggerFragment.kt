/*
 * Shows the log viewer screen. It binds a scrollable log text view, a search field with a match
 * counter, and search and download buttons, then collects the view model's log text while the view
 * exists. highlightMatches returns a log text in which every case-insensitive literal occurrence
 * of the current query gets a background span, and it writes the match count to the counter. A
 * blank query returns the text unstyled and clears the counter. An activity result launcher is
 * registered when the fragment is constructed.
 */
package app.spay

import android.text.Editable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import kotlin.text.Regex
import kotlin.text.RegexOption
import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.view.SPayEditText
import spay.sdk.view.SPayTextView
import unnamed.FlowAdapter
import androidx.lifecycle.Lifecycle
import unnamed.ResourceLookupError
import unnamed.UiUtils
import unnamed.ViewFinder
import unnamed.UiUtils2
import unnamed.PaymentSystemItem

internal class LoggerFragment : BaseBindingFragment<LoggerViewModel, LoggerBinding>() {

    /**
     * Registered as a field initializer, so registration happens during construction.
     * registerForActivityResult must be called before the fragment reaches the created state.
     */
    val resultLauncher = registerForActivityResult(
        PaymentSystemItem(0),
        ru.evtatia.sdk.kassa.payments.userAuth.ActivityResultHandler(2, this),
    )

    override fun createBinding(): LoggerBinding? {
        val rootView = layoutInflater.inflate(R.layout.spay_layout_logger, null, false)
        // id tracks the view being looked up, so the error after the chain names exactly the first
        // view that was missing.
        var id = R.id.logger_action_bar
        val loggerActionBar = ViewFinder.findChild(id, rootView) as ConstraintLayout?
        if (loggerActionBar != null) {
            id = R.id.logger_download_btn
            val loggerDownloadBtn = ViewFinder.findChild(id, rootView) as AppCompatImageButton?
            if (loggerDownloadBtn != null) {
                val viewBinding = rootView as ConstraintLayout
                id = R.id.loggerScrollContainer
                val loggerScrollContainer = ViewFinder.findChild(id, rootView) as NestedScrollView?
                if (loggerScrollContainer != null) {
                    id = R.id.logger_search_btn
                    val loggerSearchBtn = ViewFinder.findChild(id, rootView) as AppCompatImageButton?
                    if (loggerSearchBtn != null) {
                        id = R.id.logger_search_count_tv
                        val loggerSearchCountTv = ViewFinder.findChild(id, rootView) as SPayTextView?
                        if (loggerSearchCountTv != null) {
                            id = R.id.logger_search_et
                            val loggerSearchEt = ViewFinder.findChild(id, rootView) as SPayEditText?
                            if (loggerSearchEt != null) {
                                id = R.id.loggerTextView
                                val loggerTextView = ViewFinder.findChild(id, rootView) as SPayTextView?
                                if (loggerTextView != null) {
                                    return LoggerBinding(
                                        viewBinding,
                                        loggerDownloadBtn,
                                        loggerScrollContainer,
                                        loggerSearchBtn,
                                        loggerSearchCountTv,
                                        loggerSearchEt,
                                        loggerTextView,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails. This is the only path on which createBinding returns
        // null.
        ResourceLookupError.raise("Missing required view with ID: " + rootView.resources.getResourceName(id))
        return null
    }

    override fun viewModelClass(): Class<out LoggerViewModel> {
        return LoggerViewModel::class.java
    }

    override fun bindListeners() {
        // Needs an attached binding, otherwise it throws. The search click listener and the text
        // watcher both receive this same binding instance.
        val binding = _binding ?: throw BindingErrors.notAttached
        binding.searchButton.setOnClickListener(
            LoggerSearchClickListener(binding, this)
        )
        binding.downloadButton.setOnClickListener(
            com.vk.id.captcha.web.a.d(this, 1)
        )
        binding.searchEditText.addTextChangedListener(LoggerTextWatcher(binding, this))
    }

    override fun inject() {
        // With no SDK component, injection is skipped and both fields keep their existing values.
        val component = SdkInjector.component
        if (component != null) {
            val graph = component.graph
            viewModelFactory = graph.viewModelFactoryProvider.get()
            configRepository = graph.configRepositoryProvider.get()
        }
    }

    override fun observeState() {
        val logs = viewModel.logText
        val wrapper = FlowAdapter(logs, 1)
        val destroyed = Lifecycle.State.DESTROYED
        // Log text is collected in a coroutine tied to the fragment's view lifecycle scope.
        UiUtils2.launch(
            UiUtils.coroutineScope(viewLifecycleOwner.lifecycle),
            null,
            null,
            FlowCollectBlock(this, wrapper, null, this),
            3,
        )
    }

    fun highlightMatches(text: String?): SpannableString {
        var text: String? = text
        // A null log text is treated as empty, so the result is then an empty spannable.
        if (text == null) {
            text = ""
        }
        val binding = _binding ?: throw BindingErrors.notAttached
        val value: Editable? = binding.searchEditText.text
        var string = ""
        if (value != null) {
            string = value.toString()
        }
        val spannable = SpannableString(text)
        // Blank covers both empty and whitespace-only queries. These clear the counter instead of
        // matching whitespace.
        if (string.isBlank()) {
            val binding2 = _binding ?: throw BindingErrors.notAttached
            binding2.searchCountView.setText("")
            return spannable
        }
        // Escaping makes the query literal, so characters like . or * match only themselves.
        // Example: the query a.b over the text "A.B a.b axb" finds 2 matches, not 3.
        val pattern = Regex.escape(string)
        // findAll returns non-overlapping matches from left to right. Example: the query aa in the
        // text aaa counts 1 match, not 2.
        val matchResult = Regex(pattern, RegexOption.IGNORE_CASE).findAll(text as CharSequence).toList()
        val binding3 = _binding ?: throw BindingErrors.notAttached
        binding3.searchCountView.setText(matchResult.size.toString())
        for (match in matchResult) {
            // A match range's last index is inclusive, so adding 1 gives the exclusive end that
            // setSpan expects. The span therefore covers exactly the matched characters.
            spannable.setSpan(BackgroundColorSpan(-256), match.range.first, match.range.last + 1, 33)
        }
        return spannable
    }
}
