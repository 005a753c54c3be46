package unnamed

/** Runs [function] (the merged runnable's [kind]; the video activity passes 1). */
class RunnableWrapper(@JvmField val function: Function0<*>, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        function.invoke()
    }
}
