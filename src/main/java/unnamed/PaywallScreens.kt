/*
 * Draws the paywall screens with Compose: a bottom sheet hosting shared data, the view model and
 * callbacks; an error dialog shown while the value read from viewModel.errors is non-null; a card
 * that hands a pending Intent to a launch effect once per request; a timer column; and a
 * background surface. Each function opens a restart group, builds a dirty bitmask from changed and
 * per-parameter checks, then emits content or skips, and registers a restart lambda with
 * updateScope. Remembered slots are rebuilt only when empty or when their inputs changed.
 */
package unnamed

import android.content.Intent
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import fenbenor.me.R

object PaywallScreens {

    /**
     * The one property reference passed to sharedDataHolder.a when PaywallBottomSheet reads
     * sharedData.
     */
    @JvmField
    val delegatedProperties: Array<c78> = arrayOf(w23.k(PaywallScreens::class.java, "sharedData", "<v#1>", 1))

    @JvmField
    val roundedCornerShape: Shape = d4d.c(12, 25.0f, 25.0f)

    @JvmStatic
    fun PaywallBackground(modifier: Modifier?, composer: Composer, changed: Int) {
        var currentModifier: Modifier? = modifier
        val shape = pg7.f
        val wt = composer
        wt.startRestartGroup(-1688708430)
        // Bits 1 and 2 are forced on, so the second shouldExecute argument is false only when
        // changed sets bit 4 and leaves bit 0 clear: changed=0 gives 6&0x13=2, true; changed=16
        // gives 22&0x13=18, false.
        val dirty = changed or 6
        if (wt.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            lpe.a(
                null, shape, ColorReader.color(wt, R.color.yookassa_ui_bg), 0L, 0.0f, 0.0f, null,
                aeg.I0(698912205, xhg(0), wt), wt, 12582960, 121
            )
            // Whenever this branch runs, the restart registered below receives Modifier in place of
            // the caller's modifier.
            currentModifier = Modifier
        } else {
            wt.skipToGroupEnd()
        }
        val scope = wt.endRestartGroup()
        if (scope != null) {
            // ll1 gets the original changed, so the or 6 is applied again on every restart.
            scope.updateScope(ll1(currentModifier, changed, 4))
        }
    }

    @JvmStatic
    fun PaywallBottomSheet(
        viewModel: PaymentViewModel,
        onDismiss: () -> Unit,
        onContentAction: () -> Unit,
        composer: Composer,
        changed: Int
    ) {
        val wt = composer
        wt.startRestartGroup(-1192231626)
        // viewModel adds 4 or 2, onDismiss 32 or 16, onContentAction 256 or 128. With changed=0
        // and nothing changed, dirty is 146 and 146&0x93=146, so the body may be skipped; a new
        // onDismiss gives 162, and 162&0x93=130, so it runs.
        val dirty = changed or (if (wt.changedInstance(viewModel)) 4 else 2) or (if (wt.changedInstance(onDismiss)) 32 else 16) or
            (if (wt.changedInstance(onContentAction)) 256 else 128)
        if (wt.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            val inputs = arrayOf<Any?>(null)
            val inputChanged = wt.changedInstance(null)
            // The factory slot is refilled only when changedInstance(null) reports true or the
            // slot is empty.
            var factory = wt.rememberedValue()
            val empty = Composer.Empty
            if (inputChanged || factory === empty) {
                factory = dkc(8)
                wt.updateRememberedValue(factory)
            }
            val initializer = factory as Function1<*, *>
            wt.startReplaceGroup(-2010461245)
            val owner = br2.a(wt)
            val currentInitializer = PaywallComposeCalls.rememberUpdatedState(initializer, wt)
            // keys is sized by x7g.a; the holder below is rebuilt whenever wt.changed reports any
            // key as changed.
            val builder = x7g.o(2, inputs)
            val keys = builder.toArray(arrayOfNulls<Any>(x7g.a(owner, builder)))
            var keysChanged = false
            for (key in keys) {
                keysChanged = keysChanged or wt.changed(key)
            }
            var holder = wt.rememberedValue()
            if (keysChanged || holder === empty) {
                // The initializer is read through rememberUpdatedState, so a rebuild calls the
                // latest factory with owner and wraps its we8 result in rn2.
                holder = rn2((currentInitializer.value as Function1<Any?, *>).invoke(owner) as we8)
                wt.updateRememberedValue(holder)
            }
            val sharedDataHolder = holder as rn2
            wt.end(false)
            val sharedData = sharedDataHolder.a(null, delegatedProperties[0])
            val sheetState = ti9.f(6, wt, 2)
            val context = wt.consume(LocalContext)
            // Bits 4 to 6 of dirty. The value is 32 only when changedInstance(onDismiss) was true
            // and changed set neither bit 4 nor bit 6, and only then are onBack and
            // onDismissRequest rebuilt.
            val dismissChanged = dirty and 0x70
            // 0x7e keeps bits 1 to 6, the viewModel and onDismiss slots, and clears bit 0.
            PaywallErrorDialog(viewModel, onDismiss, wt, dirty and 0x7e)
            val effectChanged = wt.changedInstance(viewModel) or wt.changedInstance(context)
            var effect = wt.rememberedValue()
            // The effect captures viewModel and context, so it is rebuilt when either instance
            // changes; dj3.q receives it keyed on Unit.
            if (effectChanged || effect === empty) {
                effect = cig(viewModel, context, null, 0)
                wt.updateRememberedValue(effect)
            }
            dj3.q(wt, Unit, effect as Function2<*, *, *>)
            val backgroundColor = ColorReader.color(wt, R.color.yookassa_ui_bg)
            var onBack = wt.rememberedValue()
            if (dismissChanged == 32 || onBack === empty) {
                onBack = f7e(4, onDismiss)
                wt.updateRememberedValue(onBack)
            }
            ttd.b(true, onBack as Function0<*>, wt, 6, 0)
            val modifier = eob.M(o3e.p(Modifier, 3))
            var onDismissRequest = wt.rememberedValue()
            if (dismissChanged == 32 || onDismissRequest === empty) {
                onDismissRequest = f7e(5, onDismiss)
                wt.updateRememberedValue(onDismissRequest)
            }
            val dismissRequest = onDismissRequest as Function0<*>
            val defaultSlot = cx6.c
            val content = aeg.I0(
                -1048075112,
                PaywallTimerComposable(onContentAction, backgroundColor, sharedData, viewModel, onDismiss),
                wt
            )
            // The sheet gets the dismiss lambda, sheetState, roundedCornerShape, backgroundColor
            // and the content built from PaywallTimerComposable.
            ti9.a(
                dismissRequest, modifier, sheetState, 0.0f, false, roundedCornerShape, backgroundColor, 0L, 0L,
                defaultSlot, null, null, content, wt, 196608, 3078, 7064
            )
        } else {
            wt.skipToGroupEnd()
        }
        val scope = wt.endRestartGroup()
        if (scope != null) {
            scope.updateScope(nd(viewModel, onDismiss, onContentAction, changed, 15))
        }
    }

    @JvmStatic
    fun PaywallErrorDialog(viewModel: PaymentViewModel, onDismiss: (() -> Unit)?, composer: Composer, changed: Int) {
        val wt = composer
        wt.startRestartGroup(-1511405793)
        // Both parameters unchanged with changed=0 gives 18, and 18&0x13=18, so the emit condition
        // is false.
        val dirty = (if (wt.changedInstance(viewModel)) 4 else 2) or changed or (if (wt.changedInstance(onDismiss)) 32 else 16)
        if (wt.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            val message = g18.x(viewModel.errors, wt)
            // The dialog is emitted only while the collected message is non-null. A null message
            // takes the empty wt.startReplaceGroup branch instead.
            if (message.value as String? != null) {
                wt.startReplaceGroup(2147349969)
                var onDismissRequest = wt.rememberedValue()
                // Built once with no keys; later compositions reuse the same n9f(8) lambda.
                if (onDismissRequest === Composer.Empty) {
                    onDismissRequest = n9f(8)
                    wt.updateRememberedValue(onDismissRequest)
                }
                // One aeg.I0 slot wraps yhg(viewModel, onDismiss) and another wraps mm(message,
                // 15), so the whole state object, not its current string, is handed over.
                dx6.a(
                    onDismissRequest as Function0<*>,
                    aeg.I0(1228971052, yhg(viewModel, onDismiss), wt),
                    null,
                    cx6.b,
                    aeg.I0(839019697, mm(message, 15), wt),
                    null, 0L, 0L, 0L, 0L, null, wt, 1769526
                )
            } else {
                wt.startReplaceGroup(2145463619)
            }
            wt.end(false)
        } else {
            wt.skipToGroupEnd()
        }
        val scope = wt.endRestartGroup()
        if (scope != null) {
            scope.updateScope(yhg(viewModel, onDismiss, changed))
        }
    }

    @JvmStatic
    fun PaywallOfferCard(
        item: PaywallItem,
        viewModel: PaymentViewModel,
        onResult: (() -> Unit)?,
        composer: Composer,
        changed: Int
    ) {
        val wt = composer
        wt.startRestartGroup(1921493343)
        // item adds 4 or 2, viewModel 32 or 16, onResult 256 or 128, with the same 0x93 and 146
        // test as PaywallBottomSheet.
        val dirty = changed or (if (wt.changedInstance(item)) 4 else 2) or (if (wt.changedInstance(viewModel)) 32 else 16) or
            (if (wt.changedInstance(onResult)) 256 else 128)
        if (wt.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            val context = wt.consume(LocalContext)
            val remembered = wt.rememberedValue()
            val empty = Composer.Empty
            // The interaction source comes from f22.f only when the slot is empty; otherwise the
            // stored one is reused.
            val cardState = (if (remembered === empty) f22.f(wt) else remembered) as MutableInteractionSource
            val firstContract = w8(4)
            val firstChanged = wt.changedInstance(viewModel) or wt.changedInstance(context)
            var firstCallback = wt.rememberedValue()
            if (firstChanged || firstCallback === empty) {
                // Captures viewModel and context and is rebuilt when either instance changes.
                firstCallback = isd(viewModel, context, 2)
                wt.updateRememberedValue(firstCallback)
            }
            val intentLauncher = y3e.X(firstContract, firstCallback as Function1<*, *>, wt, 0)
            val secondContract = w8(4)
            // (dirty and 0x380) == 256 holds only when bit 8 is set and bits 7 and 9 are clear,
            // meaning onResult was reported changed. A change to viewModel, context or item also
            // rebuilds the callback.
            val secondChanged = ((dirty and 0x380) == 256) or (wt.changedInstance(viewModel) or wt.changedInstance(context) or wt.changedInstance(item))
            val rememberedCallback = wt.rememberedValue()
            val secondCallback: Any?
            if (!secondChanged && rememberedCallback !== empty) {
                secondCallback = rememberedCallback
            } else {
                secondCallback = c23(10, viewModel, context, item, onResult)
                wt.updateRememberedValue(secondCallback)
            }
            val resultLauncher = y3e.X(secondContract, secondCallback as Function1<*, *>, wt, 0)
            val pendingIntentState = viewModel.pendingIntent
            val launchState = viewModel.isInitial
            val pendingIntent = (pendingIntentState as m6e<*>).value as Intent?
            if (pendingIntent == null) {
                wt.startReplaceGroup(-114599830)
            } else {
                wt.startReplaceGroup(-114599829)
                val launchRequested = launchState as m6e<Any?>
                // Only a flag of exactly true reaches the launch. The flag is cleared during
                // composition, so the next recomposition with the same Intent takes the empty
                // group.
                if (launchRequested.value == true) {
                    wt.startReplaceGroup(-1308077956)
                    // Launch the pending intent only once per request
                    launchRequested.value = false
                    // The launch effect captures intentLauncher and pendingIntent and is handed to
                    // dj3.q keyed on the Intent.
                    val launchChanged = wt.changedInstance(intentLauncher) or wt.changedInstance(pendingIntent)
                    var launchEffect = wt.rememberedValue()
                    if (launchChanged || launchEffect === empty) {
                        launchEffect = ksd(intentLauncher, pendingIntent, null, 1)
                        wt.updateRememberedValue(launchEffect)
                    }
                    dj3.q(wt, pendingIntent, launchEffect as Function2<*, *, *>)
                } else {
                    wt.startReplaceGroup(-1313558570)
                }
                wt.end(false)
            }
            wt.end(false)
            // The card uses d4d.b(8.0f) and ci3.c with 1.0f in account_divider_color; its content
            // receives cardState, resultLauncher and the other captured values.
            lpe.a(
                null, d4d.b(8.0f), 0L, 0L, 0.0f, 0.0f,
                ci3.c(1.0f, ColorReader.color(wt, R.color.account_divider_color)),
                aeg.I0(17608826, aig(cardState, viewModel, item, context, resultLauncher, 0), wt),
                wt, 12582912, 61
            )
        } else {
            wt.skipToGroupEnd()
        }
        val scope = wt.endRestartGroup()
        if (scope != null) {
            scope.updateScope(nd(item, viewModel, onResult, changed, 16))
        }
    }

    @JvmStatic
    fun PaywallTimer(initialMillis: Long, onFinished: (() -> Unit)?, composer: Composer, changed: Int) {
        val wt = composer
        wt.startRestartGroup(672597512)
        // initialMillis is a Long and goes through wt.changed(Long). It gets bits 4 or 2 and onFinished gets
        // 32 or 16, as elsewhere.
        val dirty = changed or (if (wt.changed(initialMillis)) 4 else 2) or (if (wt.changedInstance(onFinished)) 32 else 16)
        if (wt.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            // The state starts at initialMillis and is created only once, so a later initialMillis
            // does not reset it; only the ticker sees the new value.
            var remembered = wt.rememberedValue()
            val empty = Composer.Empty
            if (remembered === empty) {
                remembered = androidx.compose.runtime.mutableLongStateOf(initialMillis)
                wt.updateRememberedValue(remembered)
            }
            val millisState = remembered as MutableLongState
            // A new kqf is built on every run, so changedInstance(ticker) reports a change
            // whenever the body executes, and the effect is rebuilt before dj3.j receives it keyed
            // on Unit.
            val ticker = kqf(initialMillis, millisState, onFinished, 1)
            val tickerChanged = wt.changedInstance(ticker)
            var effect = wt.rememberedValue()
            if (tickerChanged || effect === empty) {
                effect = a9g(ticker, 1)
                wt.updateRememberedValue(effect)
            }
            dj3.j(Unit, effect as Function1<*, *>, wt)
            val backgroundColor = ColorReader.color(wt, R.color.yookassa_ui_bg)
            val shape = pg7.f
            val modifier = k2h.N(BackgroundModifiers.background(Modifier, backgroundColor, shape).then(SizeModifiers.FILL_MAX_WIDTH), 16.0f, 16.0f, 16.0f, 0.0f, 8)
            val alignment = Alignment.CenterHorizontally
            val layoutPolicy = ColumnPolicies.columnMeasurePolicy(Arrangement.Top, alignment, wt, 48)
            val compositeKeyHash = wt.compoundKeyHash
            val localMap = wt.currentCompositionLocalMap
            val materialized = ModifierMaterializer.materialize(wt, modifier)
            val nodeFactory = NodeSetters.constructor
            // Emits the column node by hand. It is created while inserting and reused otherwise,
            // then gets its measure policy, locals and key hash, runs onNodeInit and receives the
            // modifier; wt.end(true) closes it after both texts.
            wt.startReusableNode()
            if (wt.inserting) {
                wt.createNode(nodeFactory)
            } else {
                wt.useNode()
            }
            Updaters.set(wt, layoutPolicy, NodeSetters.setMeasurePolicy)
            Updaters.set(wt, localMap, NodeSetters.setLocals)
            Updaters.set(wt, compositeKeyHash, NodeSetters.setCompositeKeyHash)
            Updaters.reconcile(wt, NodeSetters.onNodeInit)
            Updaters.set(wt, materialized, NodeSetters.setModifier)
            val info = ResourceReader.string(wt, R.string.paywall_timer_info)
            val infoSize = ScopeInstances.sp(18)
            val infoLineHeight = ScopeInstances.sp(24)
            Texts.text(info, null, 0L, infoSize, null, km6.e, null, 0L, null, infoLineHeight, 0, false, 0, 0, null, wt, 1597440, 48, 260014)
            // The remaining time is read from millisState in milliseconds; leading and trailing
            // come from ik5.g and ik5.i on that duration.
            val remaining = mk5.h(millisState.h(), ok5.MILLISECONDS)
            ik5.m(remaining, ok5.HOURS)
            val leading = ik5.g(remaining)
            val trailing = ik5.i(remaining)
            // Two zero-padded time components
            val text = String.format("%02d:%02d", leading, trailing)
            val textSize = ScopeInstances.sp(30)
            val textLineHeight = ScopeInstances.sp(30)
            Texts.text(text, null, 0L, textSize, null, km6.j, null, 0L, null, textLineHeight, 0, false, 0, 0, null, wt, 1597440, 48, 260014)
            wt.end(true)
        } else {
            wt.skipToGroupEnd()
        }
        val scope = wt.endRestartGroup()
        if (scope != null) {
            scope.updateScope(qk(initialMillis, onFinished, changed, 2))
        }
    }
}
