package unnamed

import android.view.KeyEvent
import androidx.compose.ui.input.key.Key

/** The keys that the text field's key tables look for, as Compose keys. */
object KeyCodes {
    val directionLeft = Key.DirectionLeft
    val directionRight = Key.DirectionRight
    val directionUp = Key.DirectionUp
    val directionDown = Key.DirectionDown
    val directionCenter = Key.DirectionCenter
    val pageUp = Key.PageUp
    val pageDown = Key.PageDown
    val moveHome = Key.MoveHome
    val moveEnd = Key.MoveEnd
    val insert = Key.Insert
    val enter = Key.Enter
    val backspace = Key.Backspace
    val delete = Key.Delete
    val paste = Key.Paste
    val cut = Key.Cut
    val copy = Key.Copy
    val tab = Key.Tab
    val backslash = Key.Backslash
    val letterA = Key.A
    val letterC = Key.C
    val letterH = Key.H
    val letterV = Key.V
    val letterX = Key.X
    val letterY = Key.Y
    val letterZ = Key.Z
    // The number pad with Num Lock off: its digits move the cursor.
    val numPadLeft = Key.NumPad4
    val numPadRight = Key.NumPad6
    val numPadUp = Key.NumPad8
    val numPadDown = Key.NumPad2
    val numPadPageUp = Key.NumPad9
    val numPadPageDown = Key.NumPad3
    val numPadHome = Key.NumPad7
    val numPadEnd = Key.NumPad1
    val numPadInsert = Key.NumPad0
    val numPadEnter = Key.NumPadEnter

    fun matches(key: Key, expected: Key): Boolean = key == expected
}

/** The Compose key of an Android key code. */
object KeyCodeMapper {
    fun toKey(keyCode: Int): Key = Key(keyCode)
}

/** The pressed modifiers as one mask: Alt 1, Ctrl 2, Meta 4, Shift 8. */
object KeyModifiers {
    fun maskOf(event: KeyEvent): Int =
        (if (event.isAltPressed) 1 else 0) or (if (event.isCtrlPressed) 2 else 0) or
            (if (event.isMetaPressed) 4 else 0) or (if (event.isShiftPressed) 8 else 0)
}

/** The event's type as Compose numbers it: 2 key down, 1 key up, 0 anything else. */
object KeyEventTypes {
    fun typeOf(event: KeyEvent): Int = when (event.action) {
        KeyEvent.ACTION_DOWN -> 2
        KeyEvent.ACTION_UP -> 1
        else -> 0
    }
}
