package unnamed

/**
 * A dialog that the router opens and that knows that router. Its pause and resume callbacks are
 * what the dialog forwards from its own onPause and onResume (after the fragment's own ones); by
 * default they do nothing more, like the platform's lifecycle callbacks.
 */
interface LifecycleCallbacks {
    val router: Router

    /** The router the dialog reports to. */
    fun currentRouter(): Router = router

    fun onPause() {}

    fun onResume() {}
}
