package unnamed

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.lifecycle.LifecycleOwner

/** Runs [onBack] on a back press while [owner] is at least started (instead of the default back). */
fun OnBackPressedDispatcher.addBackPressedHandler(owner: LifecycleOwner, onBack: (OnBackPressedCallback) -> Unit): OnBackPressedCallback =
    addCallback(owner) { onBack(this) }
