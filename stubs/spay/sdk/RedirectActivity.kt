// Stand-in for the SPay SDK's redirect activity (its code is not in the tree): no SDK component injects it, it has no view model, so it shows nothing and no payment runs.
package spay.sdk

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

open class RedirectActivity : AppCompatActivity(), app.spay.CollectTarget {
    @JvmField var a: npi.spay.mz? = null
    /** The screen's view model; nothing creates it here. */
    @JvmField var b: RedirectViewModel? = null
    @JvmField var c: npi.spay.ol? = null
    @JvmField var d: npi.spay.ub? = null
    @JvmField var e: Any? = null
    @JvmField var f: npi.spay.zp? = null

    /** Shows the screen's content: there is none. */
    fun a() {}

    /** Takes a value of the view model's flows (ActivityFlowCoroutine's): the screen that showed it is lost. */
    override fun onCollected(kind: Int, value: Any?) {}

    companion object {
        /** The start-up steps: nothing to wait for. */
        @JvmStatic
        fun a(activity: RedirectActivity, continuation: Continuation<*>): Any? = Unit

        @JvmStatic
        fun c(activity: RedirectActivity, continuation: Continuation<*>): Any? = Unit

        @JvmStatic
        fun b(activity: RedirectActivity, continuation: Continuation<*>): Any? = Unit

        /** Reads the saved state: nothing to restore. */
        @JvmStatic
        fun a(activity: RedirectActivity, savedState: Bundle?) {}
    }
}

/** The redirect screen's states and events. */
open class RedirectViewModel {
    @JvmField val P: MutableStateFlow<Any?> = MutableStateFlow(null)
    @JvmField val O: Flow<Any?> = MutableStateFlow(null)
    @JvmField val G: MutableStateFlow<Any?> = MutableStateFlow(null)
}
