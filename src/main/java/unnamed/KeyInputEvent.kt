package unnamed

import androidx.compose.ui.input.key.KeyEvent

/** A Compose key event; nativeEvent is the Android event it wraps. */
typealias KeyInputEvent = KeyEvent

val KeyInputEvent.nativeEvent: android.view.KeyEvent get() = nativeKeyEvent
