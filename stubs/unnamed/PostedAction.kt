// Stand-in for the SDKs' posted runnables (kind 29: the SPay SDK's reveal of its payment view after ClickDispatcher's code 28 shows the overlay; kind 24: Compose's re-posted composition set-up that SwitchLambda names): they do nothing, since no SDK screen exists here.
package unnamed

class PostedAction(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {
    override fun run() {}
}
