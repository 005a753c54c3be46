package unnamed

/**
 * What the first-poll controller runs once its fragment transaction commits: kind 0 after a removal
 * brings the dialogs in line again (a pending poll may now be shown), 1 after the dialog was shown
 * frees the show guard (the dialog is now among the fragments).
 */
class CommitDispatcher(val controller: FirstPollController, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            controller.sync()
        } else {
            controller.shownPoll = null
        }
    }
}
