package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

/*
 * The names App gives to AndroidX lifecycle types: an observer whose methods are marked with the
 * event that calls them.
 */
typealias LifecycleListener = LifecycleObserver
typealias LifecycleHandler = OnLifecycleEvent
typealias LifecycleEvent = Lifecycle.Event

/**
 * The whole process's lifecycle (AndroidX's ProcessLifecycleOwner): started while any activity is
 * started, stopped a moment after the last one stops. [registry] is the lifecycle that observers
 * are added to.
 */
class AppLifecycleOwner private constructor(private val owner: LifecycleOwner) : LifecycleOwner {
    override val lifecycle: Lifecycle
        get() = owner.lifecycle

    val registry: Lifecycle
        get() = owner.lifecycle

    companion object {
        @JvmStatic
        val instance: AppLifecycleOwner by lazy { AppLifecycleOwner(ProcessLifecycleOwner.get()) }
    }
}

/** The application context, kept once App starts, and the coroutine scope of a lifecycle owner. */
object ContextUtil {
    /** App sets the context here; AppUtils.appContext is where its readers look for it. */
    @JvmStatic
    var appContext: android.content.Context
        get() = AppUtils.appContext
        set(value) { AppUtils.appContext = value }

    @JvmStatic
    fun lifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
}

/** The lifecycle that LifecycleWaiter waits on is androidx's Lifecycle. */
typealias AppLifecycle = Lifecycle
