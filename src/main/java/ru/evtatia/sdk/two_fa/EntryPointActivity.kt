package ru.evtatia.sdk.two_fa

import androidx.activity.ComponentActivity

/**
 * The activity that hosts the two-factor steps; the steps' view-model factories take it as their
 * saved-state owner and the error texts as their context. Its screen (EntryPointScreen) is not
 * built yet, and no manifest entry starts it.
 */
open class EntryPointActivity : ComponentActivity()
