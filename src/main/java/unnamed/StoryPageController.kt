package unnamed

import androidx.lifecycle.LifecycleOwner

/**
 * ClickDispatcher's code 13: another version's account chooser, whose rows start AccountSelectTask
 * in its owner's lifecycle. Nothing implements it in this version (the sign-in SDK's account
 * choice is a Compose screen).
 */
interface StoryPageController {
    val lifecycleOwner: LifecycleOwner
}
