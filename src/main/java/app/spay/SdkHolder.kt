package app.spay

import unnamed.SuspendLock

/**
 * Where the SPay SDK keeps its single instance: ScopedTask kind 2 builds it once, holding [initMutex].
 * Nothing in the tree builds it (see ContextInitBlock), so it stays null.
 */
object SdkHolder {
    @JvmField
    val initMutex = SuspendLock()

    @JvmField
    @Volatile
    var instance: Any? = null
}
