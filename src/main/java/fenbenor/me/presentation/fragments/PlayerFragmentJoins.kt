package fenbenor.me.presentation.fragments

import android.view.View
import unnamed.ActivityMainBinding

/** The main screen's root view, which the player's motion layout fills (PlayerFragment); the binding is set once the activity is created. */
val ActivityMainBinding?.layoutCoreRoot: View get() = this!!.root
