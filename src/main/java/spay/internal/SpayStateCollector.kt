/*
 * A coroutine body with two modes, chosen by which constructor is used. Mode 0 collects flow
 * directly into a ScreenCollector bound to viewSink, screen and the context. Mode 1 builds a
 * LifecycleCollector over flow and runs it through LifecycleExtensions.repeatOnLifecycle on screen
 * at STARTED. In both modes label moves from 0 to 1 before the suspending call, so a resume lands
 * on the label 1 path and ends with Unit.
 */
package spay.internal

import android.content.Context
import unnamed.Continuation2
import unnamed.CoroutineScope
import unnamed.CoroutineSingletons
import unnamed.EventFlow
import spay.internal.LifecycleCollector
import unnamed.LifecycleExtensions
import unnamed.LifecycleState
import unnamed.ResultKt
import unnamed.SuspendLambdaBase

class SpayStateCollector : SuspendLambdaBase, Function2<Any?, Any?, Any?> {
    var label: Int = 0
    val mode: Int
    val flow: EventFlow
    val viewSink: ViewEventSink
    val screen: PaymentScreen
    val appContext: Context

    /**
     * Mode 1 constructor. Its parameter types are the same as the mode 0 constructor's but in a
     * different order, so the argument order at the call site selects the mode.
     */
    constructor(
        screen: PaymentScreen,
        flow: EventFlow,
        continuation: Continuation2?,
        viewSink: ViewEventSink,
        context: Context
    ) : super(2, continuation) {
        this.mode = 1
        this.screen = screen
        this.flow = flow
        this.viewSink = viewSink
        this.appContext = context
    }

    /**
     * Mode 0 constructor, with flow first and screen fourth.
     */
    constructor(
        flow: EventFlow,
        continuation: Continuation2?,
        viewSink: ViewEventSink,
        screen: PaymentScreen,
        context: Context
    ) : super(2, continuation) {
        this.mode = 0
        this.flow = flow
        this.viewSink = viewSink
        this.screen = screen
        this.appContext = context
    }

    /**
     * create rebuilds the instance with the constructor that matches mode, so the copy keeps the
     * same mode and starts at label 0.
     */
    override fun create(value: Any?, continuation: kotlin.coroutines.Continuation<Any?>): Continuation2 =
        when (mode) {
            0 -> SpayStateCollector(flow, continuation, viewSink, screen, appContext)
            else -> SpayStateCollector(screen, flow, continuation, viewSink, appContext)
        }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation2) as SpayStateCollector).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        if (label != 0) {
            // Only label 1 is a valid resume state; anything else is reported as an illegal state
            // and null is returned.
            if (label != 1) {
                SdkRuntime.errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultKt.throwOnFailure(result)
        } else {
            ResultKt.throwOnFailure(result)
            if (mode == 0) {
                val collector = ScreenCollector(viewSink, screen, appContext, 1)
                label = 1
                // Mode 0 suspends inside collect itself, so it finishes only when the flow
                // completes or fails.
                if (flow.collect(collector, this) == suspended) return suspended
            } else {
                val collector = LifecycleCollector(flow, null, viewSink, appContext, 7)
                label = 1
                // Mode 1 hands screen and STARTED to repeatOnLifecycle together with the
                // collector, and returns the suspension marker while that call is suspended.
                if (LifecycleExtensions.repeatOnLifecycle(screen, LifecycleState.STARTED, collector, this) == suspended) {
                    return suspended
                }
            }
        }
        return Unit
    }
}
