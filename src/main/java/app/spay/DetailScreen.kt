package app.spay

import androidx.lifecycle.LifecycleOwner

/**
 * A SPay SDK screen whose flow ScopedTask (kind 8) observes while the screen is started; the
 * screen's class is not in the tree, so nothing implements it.
 */
interface DetailScreen : LifecycleOwner
