package unnamed

/**
 * The full-screen video screen's coroutine step of [kind] as ReferenceInvoker case 6 launches it: the
 * screen's own step class ([FullScreenVideoFragment.VideoScreenTask]); kind 1's body is not in the tree,
 * so that step ends at once.
 */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun PlaybackStartCoroutine(fragment: FullScreenVideoFragment, completion: Any?, kind: Int): Function2<*, *, *> =
    FullScreenVideoFragment.VideoScreenTask(fragment, completion, kind) as Function2<*, *, *>
