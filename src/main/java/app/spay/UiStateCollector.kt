/*
 * Routes each value emitted by a flow to one of many handlers, picking the branch by the integer
 * kind fixed at construction and casting the untyped target and value to the types that branch
 * expects. Kind and target must match: a mismatch is not caught at construction and only fails
 * with a cast exception on the first emit. Most branches write into views through a fragment
 * binding and throw BindingErrors.notInitialized when that binding is null. Others forward to
 * dispatchers, launch coroutines or start activities, and any kind without its own branch hands
 * the value to sendRequest as a URL.
 */
package app.spay

import android.content.Intent
import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import ru.fp.sdk.corext.ActionHolder
import ru.fp.sdk.corext.BatchProcessor
import ru.fp.sdk.corext.ContextHolder
import ru.fp.sdk.corext.DispatchEvent
import ru.fp.sdk.corext.ErrorReporter
import ru.fp.sdk.corext.EventDispatcher
import ru.fp.sdk.corext.FlagHolder
import ru.fp.sdk.corext.ReceiverDispatchFunction
import ru.fp.sdk.corext.Refresher
import ru.fp.sdk.corext.ResetEvent
import ru.fp.sdk.corext.ScopeHolder
import ru.fp.sdk.corext.SdkEvent
import ru.fp.sdk.corext.SdkSession
import ru.fp.sdk.corext.ViewActionHolder
import ru.fp.sdk.corext.ViewModelState
import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.RedirectActivity
import spay.sdk.domain.model.FakeBankAuthData
import unnamed.ActionCoroutine2
import unnamed.ByteDecoder
import unnamed.CoroutineContextHolder
import unnamed.Coroutines
import unnamed.DispatchLambda2
import unnamed.Errors
import unnamed.HashUtils
import unnamed.ObservableState
import unnamed.PaymentFlowHolder
import unnamed.SetFlagAction
import unnamed.SuspendActionLambda

/**
 * Both fields are read-only, so a given collector instance takes the same branch for every value
 * it receives.
 */
class UiStateCollector(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {
    /**
     * The URL is recorded in requestLog before fetch runs, so it appears in the log even if fetch
     * throws and nothing is published to stateFlow.
     */
    suspend fun sendRequest(url: String) {
        val session = target as SdkSession
        session.requestLog.record(url)
        session.stateFlow.publish(SdkSession.fetch(session, url))
    }

    /**
     * Each branch casts value to its own expected type, so a null or differently typed value
     * throws before the branch does any work, except where the cast is to a nullable type.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            28 -> EventDispatcher.dispatch(target as EventDispatcher, value as DispatchEvent)
            27 -> {
                val holder = target as ViewActionHolder
                // The cast only checks the event's type; its contents are never read, and the
                // pending event is cleared by publishing null.
                value as ResetEvent
                holder.controller.pendingEvent.publish(null)
            }
            26 -> {
                val repo = (target as ActionHolder).repository
                val event = value as SdkEvent
                // The work is wrapped in a SuspendActionLambda that captures both the repository
                // and the event, so this branch only hands it to the view-model state and does not
                // run it here.
                ViewModelState.execute(repo.viewModelState, false, false, false, false, true, SuspendActionLambda(repo, event, null, 13), 15)
            }
            25 -> {
                ErrorReporter.errors
                // Decode the obfuscated report title
                val bytes = byteArrayOf(
                    65, -121, 124, 99, 86, -117, 77, 116, -6, -67, 105, 68, 37, 20, 118, 35, -71, 110, 105,
                    -101, -100, 116, 70, -87, 121, -53, 101, 80, 47, -25, 114, 88, 28, -113, 113, 111, -95, 104,
                    118, -59, -11, 22, 105, 68, 44, 100, 5, 77, 9, -21, 101, -116, 91, -102, 114, -75, 63, -79
                )
                // The loop reads one byte at index and stores ByteDecoder.append's return value as
                // the new index. It then adds the next skip from steps. Once all skips are used,
                // only append moves the index forward. The loop stops when the index reaches the
                // bound, which equals the array's length, so an index that jumps past it ends the
                // loop.
                val steps = listOf(2, 3, 2, 3, 3, 2, 2, 2, 2, 4, 2, 3, 2, 4, 3, 3)
                val decoded = ArrayList<Byte>()
                var index = 0
                var step = 0
                while (index < 58) {
                    index = ByteDecoder.append(bytes[index], decoded, index, 1)
                    if (step < steps.size) {
                        index += steps[step]
                        step++
                    }
                }
                // The collected bytes are joined as UTF-8, so the text depends on the whole
                // sequence being valid UTF-8.
                val title = String(decoded.toByteArray(), Charsets.UTF_8)
                // Decode the obfuscated report message
                val messageBytes = byteArrayOf(
                    65, -128, -19, 112, 123, -124, 112, 12, -28, 62, 95, 32, -113, 24, -26, 40, 87, 42,
                    -25, 107, 122, 101, -29, -95, 90, 98, -40, 55, -91, 27, 86, -52, 70, 105, 119, 70, 4, -55,
                    101, -111, -6, -61, 119, -20, -4, -8, 32, 84, 100, -2, -106, 104, 98, 2, 117, 29, 97, -59,
                    96, 75, -82, 115, 9, 71, 32, -34, 122, 20, 37, 110, 32, -22, -99, 111, -90, -128, 91, 27,
                    116, 104, -80, -87, 4, 105, 107, 28, 102, -36, -9, 45, 105, 57, 41, 101, 24, 87, -76, 65,
                    100, -97, 77, -45, 2, 32, 127, 60, -48, 81, 116, 17, 57, -70, 120, 111, -15, -121, 32, 62,
                    -46, -73, 106, 115, -51, -99, 55, 101, 14, 0, -89, 110, 18, 63, -1, -122, 100, 8, 20, 47,
                    32, -73, 75, 115, 100, 34, -106, 97, -64, -99, 116, 21, 126, -35, 109, 97, 75, -15, 32,
                    -126, 81, 102, 85, 3, -48, -38, 114, -3, -78, 5, 111, -117, -107, 109, -6, -128, 85, 32, -9,
                    34, 83, -93, 0, 22, 68, 47, -15, 43, 75, -97, 86, 37, -7
                )
                // Same read-and-skip scheme as the title, with its own skip list and a bound of
                // 191, the size of messageBytes.
                val messageSteps = listOf(
                    2, 2, 4, 4, 4, 3, 4, 2, 4, 3, 3, 4, 4, 4, 2, 4, 3, 4, 4, 2, 3, 2, 4,
                    4, 4, 4, 2, 4, 3, 3, 4, 3, 3, 2, 2, 4, 2, 2, 4, 3, 2, 3, 2, 3, 3, 4
                )
                val messageDecoded = ArrayList<Byte>()
                var messageIndex = 0
                var messageStep = 0
                while (messageIndex < 191) {
                    messageIndex = ByteDecoder.append(messageBytes[messageIndex], messageDecoded, messageIndex, 1)
                    if (messageStep < messageSteps.size) {
                        messageIndex += messageSteps[messageStep]
                        messageStep++
                    }
                }
                // The final false argument is passed straight to report. clearSelection runs only
                // after report returns normally, so an exception in report leaves the selection as
                // it was.
                ErrorReporter.report(title, String(messageDecoded.toByteArray(), Charsets.UTF_8), false)
                (target as PaymentFlowHolder).clearSelection()
            }
            // This branch keeps an observable Boolean in step with the emitted value, sending a
            // message only when the value actually changes.
            24 -> {
                val value = value as Boolean
                val target = target as FlagHolder
                val f2 = target.flag as ObservableState
                val k = target.dispatcher as ReceiverDispatchFunction
                // This is a compare-and-set retry loop. Each pass reads the current flag, may
                // invoke the dispatcher, and then tries to swap in the new value. If another
                // writer changed the flag in between, the pass repeats against the newer value, so
                // the dispatcher can be invoked more than once for one emit.
                do {
                    val current = f2.value
                    val f = current as Boolean
                    // Only a real transition triggers a message: false to true sends the first
                    // message, true to false the second. Setting true over true or false over
                    // false sends nothing and just rewrites the same value.
                    if (!f && value) {
                        // Decode the obfuscated message and pass it to the dispatcher
                        val bytes = byteArrayOf(
                            76, 76, -80, 111, -81, -102, 103, 59, 49, 32, -126, 82, 115, 59, -115, -104,
                            101, 89, 59, -69, 110, -94, 80, 100, -13, 72, -6, -5, 105, 21, -11, -12, -53, 110,
                            27, -3, 0, 103, -125, -79, 32, 111, -116, 36, 114, 35, -92, 101, -97, -110, 25, -63,
                            115, 20, 100, -21, 117, 40, 23, -59, -53, 109, 36, -64, 101, 99, -118, 86, 95, 100,
                            -89, -97, -68, -63
                        )
                        // This uses the same read-and-skip scheme, with a bound of 74, the size of
                        // this array.
                        val steps = listOf(2, 2, 2, 2, 3, 3, 2, 4, 4, 3, 2, 3, 2, 4, 3, 4, 2, 4, 4)
                        val decoded = ArrayList<Byte>()
                        var index = 0
                        var step = 0
                        while (index < 74) {
                            index = ByteDecoder.append(bytes[index], decoded, index, 1)
                            if (step < steps.size) {
                                index += steps[step]
                                step++
                            }
                        }
                        k.invoke(String(decoded.toByteArray(), Charsets.UTF_8))
                    } else if (f && !value) {
                        // Decode the obfuscated message and pass it to the dispatcher
                        val bytes = byteArrayOf(
                            76, -96, 48, 111, 120, -30, -40, 103, 98, 103, -32, 32, 6, -34, -94, -95, 115,
                            58, 126, -66, 101, -100, 118, 51, 116, 110, -45, -42, 100, -40, -33, 105, 54, 44,
                            100, -62, 110, 56, 85, 25, -52, 103, -79, -101, -6, 32, 11, -77, 114, 112, 91, -10,
                            97, -93, -100, -107, 117, -114, -74, 115, -77, 22, -101, 101, -120, -64, -68, 115,
                            100, -15, 80
                        )
                        // This uses the same read-and-skip scheme, with a bound of 71, the size of
                        // this array.
                        val steps = listOf(2, 3, 3, 4, 3, 4, 2, 2, 4, 4, 3, 3, 2, 3, 2, 3, 4, 2)
                        val decoded = ArrayList<Byte>()
                        var index = 0
                        var step = 0
                        while (index < 71) {
                            index = ByteDecoder.append(bytes[index], decoded, index, 1)
                            if (step < steps.size) {
                                index += steps[step]
                                step++
                            }
                        }
                        k.invoke(String(decoded.toByteArray(), Charsets.UTF_8))
                    }
                } while(!f2.compareAndSet(current, value))
            }
            23 -> {
                val updateList =  value as List<*>
                // An empty list is dropped here, so BatchProcessor.process is only ever called
                // with at least one item.
                if (updateList.isNotEmpty()) {
                    BatchProcessor.process(target as BatchProcessor, updateList)
                }
            }
            22 -> {Refresher.refresh(target as Refresher)}
            21 -> {
                val value = value as Boolean
                val target = target as ScopeHolder
                // The coroutine context comes from a lazy value, so the first launch creates it.
                // SetFlagAction captures the flag and target, and emit returns without waiting for
                // the launched work.
                Coroutines.launch(
                    target.scope,
                    ContextHolder.lazyContext.value as CoroutineContextHolder,
                    null,
                    SetFlagAction(value, target, null),
                    2
                )
            }
            7 -> {
                val binding = (target as ProgressHolder).progressView
                // Ordinal 0 shows the progress view and ordinal 1 hides it. Any other ordinal
                // leaves its visibility unchanged.
                when ((value as LoadState).ordinal) {
                    0 -> binding.setVisibility(View.VISIBLE)
                    1 -> binding.setVisibility(View.GONE)
                }
            }
            // Each of these effect branches hands the effect a consumer bound to the target. The
            // trailing numbers are passed through unchanged to the consumer's constructor.
            6 -> (value as UiEffect).consume(EffectConsumer(null, target as EffectScreen, 0))
            17 -> (value as UiEffect).consume(ActionCoroutine2(null, target as EffectView, 28))
            14 -> (value as UiEffect).consume(EffectConsumer(null, target as EffectDialog, 7))
            16 -> {
                val cardsListData = value as CardsListData
                val cardsListAdapter = (target as CardsListFragment).cardsListAdapter
                // The adapter receives only the cardsList field, not the CardsListData wrapper.
                cardsListAdapter.submit(cardsListData.cardsList)
            }
            11 -> {
                val data = value as OrderData
                val target = target as SpayOrderFragment
                val binding1 = target.binding
                // The binding is read and null-checked twice because it is fetched again before
                // the listener is set. The client data is applied before the click listener is
                // attached.
                if (binding1 == null) {
                    throw BindingErrors.notInitialized
                }
                (binding1 as WalletPickerView).pickerView.setClientData(data)
                val binding2 = target.binding
                if (binding2 == null) {
                    throw BindingErrors.notInitialized
                }
                (binding2 as WalletPickerView).pickerView.setOnClickListener(ClickDelegate(target, 0))
            }
            10 -> {
                val value = value as PaymentDetails
                val target = target as DetailsBinding
                // Five text views are filled from the matching PaymentDetails fields in a fixed
                // order. No visibility is changed here.
                val nameView = target.nameView
                nameView.setText(value.name)
                val valueView = target.valueView
                valueView.setText(value.valueText)
                val priceView = target.priceView
                priceView.setText(value.price)
                val totalView = target.totalView
                totalView.setText(value.total)
                val footerView = target.noteView
                footerView.setText(value.note)
            }
            13 -> {
                (target as ReviewHintFragment).startActivity(value as Intent)
            }
            12 -> (value as UiEffect).consume(EffectConsumer(null, target as EffectPanel, 6))
            9 -> {
                val value = value as String
                val target = target as WebFragment
                val viewModel = target.viewModel() as TdsViewModel
                // SdkEnvironment.type equal to 1 selects the first host. Any other type, including
                // unset values, selects the second.
                val host = if (SdkEnvironment.type == 1) "checkout.example" else "test.checkout.example"

                val returnDomain = host
                val pageCallback = DispatchLambda2(target, 28)

                var url = value
                val endPoint = "&returnDomain="
                // The return domain is attached before logging, so the logged URL is the same one
                // that is later loaded.
                url = HashUtils.appendParam(url, endPoint, returnDomain)
                SdkLogger.sinks
                SdkLogger.log(2, "loadUrl $url", "TDsBinding")
                val binding1 = target.binding
                if (binding1 == null) {
                    throw BindingErrors.notInitialized
                }
                val b = binding1 as WebBinding
                val webView = b.webView
                // The WebView stays invisible and the progress view visible while loading. The
                // client is installed before loadUrl so that redirects during the very first load
                // already go through RedirectWebViewClient.
                webView.setVisibility(View.INVISIBLE)
                b.progressView.setVisibility(View.VISIBLE)

                webView.setWebViewClient(RedirectWebViewClient(target, pageCallback, 1))
                webView.loadUrl(url)
            }
            15 -> {
                val title = value as String?
                val target = target as TitleFragment
                val bundle = target.arguments
                // If the fragment has no arguments, resId and str both stay null, and the emitted
                // title is written to the text view instead.
                val resId = bundle?.getInt("title")
                var str = resId?.let { arg ->
                    target.resources.getString(arg)
                }
                // The emitted title is used only when no string resource was resolved from the
                // arguments. Otherwise the binding is not touched at all.
                if (str == null) {
                    val binding = target.binding
                    if (binding == null) {
                        throw BindingErrors.notInitialized
                    }
                    (binding as editTextView).textView.setText(title)
                }
            }
            20 -> {
                val value = value as PaymentDetails
                val binding = (target as OtpReviewFragment).binding
                if (binding == null) {
                    throw BindingErrors.notInitialized
                }
                // This fills four of the same PaymentDetails fields that the details binding
                // shows. The note is not used here.
                val b = binding as PinCodeBinding
                b.nameView.setText(value.name)
                b.valueView.setText(value.valueText)
                b.priceView.setText(value.price)
                b.totalView.setText(value.total)
            }
            0 -> {
                // Get the authData and save it in the intent
                val fakeBankAuthData = value as FakeBankAuthData
                val target = target as AuthHostFragment
                // The auth data travels to RedirectActivity as an intent extra, and the activity
                // is started from the hosting activity rather than from the fragment itself.
                target.requireActivity().startActivity(
                    Intent(target.context, RedirectActivity::class.java).putExtra(
                        "FAKE_BANK_AUTH_INTENT_KEY", fakeBankAuthData
                    )
                )
            }
            1 -> {
                val text = value as String
                val target = target as ContentFragment
                val binding = target.binding
                if (binding == null) {
                    throw BindingErrors.notInitialized
                }
                (binding as ContentBinding).contentView.setText(target.formatContent(text))
            }
            2 -> {
                val orderSummaryState = value as OrderSummaryState
                val binding1 = (target as DivaricationFragment).binding
                if (binding1 == null) {
                    throw BindingErrors.notInitialized
                }
                val b = binding1 as SummaryBinding
                val subtitleView = b.subtitleView
                val contentGroup = b.contentGroup

                val visible = orderSummaryState.visible
                val subtitle = orderSummaryState.subtitle

                // When visible is true, the group is shown and the title, subtitle and footer are
                // all set. When it is false, the group is hidden but the subtitle is still
                // updated. The second condition is simply the negation, so exactly one path runs.
                if (visible) {
                    val view = contentGroup
                    view.setVisibility(View.VISIBLE)
                    b.titleView.setText(orderSummaryState.title)
                    subtitleView.setText(subtitle)
                    b.footerView.setText(orderSummaryState.footer)
                } else if (!visible) {
                    contentGroup.setVisibility(View.GONE)
                    subtitleView.setText(subtitle)
                }
            }
            18 -> {
                val status = value as String?
                val binding = (target as SubtitleFragment).binding
                if (binding == null) {
                    throw BindingErrors.notInitialized
                }
                val b = binding as FragmentStatusBinding
                val statusView = b.statusView
                statusView.setText(status)

                val availableForInstant = status
                // The raw status is always written to the view, but visibility follows the
                // sanitized form. A status that sanitizes to null or to an empty string is hidden
                // even though its text was set.
                val v = TextSanitizer.sanitize(availableForInstant)

                val isEmpty = v == null || v.length == 0
                val statusView1 = statusView
                statusView1.setVisibility(if (isEmpty) View.GONE else View.VISIBLE)
            }
            19 -> {
                val amount = value as String?
                (target as AmountBinding).valueView.setText(amount)
            }
            3 -> {
                val value = value as String?
                val binding = target as UserProfileBinding
                val nameView = binding.nameView
                nameView.setText(value)
            }
            8 -> {
                val denyType = value as DenyType
                val binding1 = (target as OtpFlowFragment).binding
                if (binding1 == null) {
                    throw BindingErrors.notInitialized
                }
                val b = binding1 as FraudMonBinding
                // Each deny type ordinal from 0 to 3 maps to one fragment and its tag. Any other
                // ordinal throws through Errors.throwNoWhenBranch before any transaction begins.
                val (fragment, tag) = when (denyType.ordinal) {
                    0 -> OtpReviewFragment() to "FraudMonOtpReviewFragment"
                    1 -> ReviewHintFragment() to "FraudMonReviewHintFragment"
                    2 -> FraudDenyScreen() to "FraudMonDenyFragment"
                    3 -> DenyBlockFragment() to "FraudMonDenyBlockFragment"
                    else -> Errors.throwNoWhenBranch()
                }
                (target as OtpFlowFragment).parentFragmentManager.beginTransaction().replace(
                    R.id.spay_root_fc,
                    fragment,
                    tag
                ).commit()
            }
            4 -> {
                // The target and the typed event are handed to EventSink.handle together.
                EventSink.handle(target as EventSink, value as PaymentEvent)
            }
            5 -> {
                val hint = value as String?
                val binding = (target as HintFragment).binding
                if (binding == null) {
                    throw BindingErrors.notInitialized
                }
                val hintView = (binding as HintBinding).hintView
                // A hint is shown only when it is non-null and non-empty. An empty hint is still
                // written as text but stays hidden, while a null hint leaves the previous text in
                // place behind a hidden view.
                hintView.setVisibility(if (hint != null && hint.length != 0) View.VISIBLE else View.GONE)
                if (hint != null) {
                    hintView.setText(hint)
                }
            }
            else -> sendRequest(value as String)
        }
    }
}
