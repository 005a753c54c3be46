package unnamed

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The prose reader's colour sets: the page's background and the text's colour on it. */
enum class ReaderColors(val backgroundColor: Color, val textColor: Color) {
    White(Color.White, Color.Black),
    Sepia(Color(244, 236, 216), Color(91, 70, 54)),
    Gray(Color(74, 74, 74), Color.White);

    /** The colour the settings panel's circle shows for this set. */
    val color: Color get() = backgroundColor
}

/**
 * The reader's settings (ReaderComposables and its settings panel, ReadingSettingsPanels): colours, font size and line
 * height in sp, the typeface, the chat reader's avatars and reading mode, and the paragraphs' alignment. Each change
 * is kept in the "reader_settings" preferences.
 */
class ReadersSettingsViewModel(context: Context) : ViewModel() {
    private val prefs = context.applicationContext.getSharedPreferences("reader_settings", Context.MODE_PRIVATE)

    private val _colors = MutableStateFlow(
        ReaderColors.entries.firstOrNull { it.name == prefs.getString("colors", null) } ?: ReaderColors.White
    )
    val colors: StateFlow<ReaderColors> = _colors
    /** The page colours as the settings panel reads them. */
    val background: StateFlow<ReaderColors> get() = _colors

    private val _serif = MutableStateFlow(prefs.getBoolean("serif", true))
    /** Whether the text is set in a serif face; the panel's "Aa" button switches it. */
    val serif: StateFlow<Boolean> = _serif

    private val _avatars = MutableStateFlow(prefs.getBoolean("avatars", true))
    /** Whether the chat reader shows its characters' avatars. */
    val avatars: StateFlow<Boolean> = _avatars

    private val _readingMode = MutableStateFlow(
        ReadingMode.entries.firstOrNull { it.name == prefs.getString("readingMode", null) } ?: ReadingMode.SCROLL
    )
    /** How the chat reader moves on: by scrolling or by a tap for each message. */
    val readingMode: StateFlow<ReadingMode> = _readingMode

    private val _fontSize = MutableStateFlow(prefs.getInt("fontSize", DEFAULT_FONT_SIZE))
    val fontSize: StateFlow<Int> = _fontSize

    private val _lineHeight = MutableStateFlow(prefs.getInt("lineHeight", DEFAULT_LINE_HEIGHT))
    val lineHeight: StateFlow<Int> = _lineHeight

    /** The paragraphs' alignment by ParagraphText's names; the panel offers no other. */
    val textAlignment: String = "left"

    fun setBackground(colors: ReaderColors) {
        _colors.value = colors
        prefs.edit().putString("colors", colors.name).apply()
    }

    fun changeFont() {
        _serif.value = !_serif.value
        prefs.edit().putBoolean("serif", _serif.value).apply()
    }

    fun setAvatars(enabled: Boolean) {
        _avatars.value = enabled
        prefs.edit().putBoolean("avatars", enabled).apply()
    }

    fun setReadingMode(mode: ReadingMode) {
        _readingMode.value = mode
        prefs.edit().putString("readingMode", mode.name).apply()
    }

    /** Font size steps by 2 sp between 12 and 32; line height by 2 sp between 16 and 48. */
    fun increaseFontSize() = setFontSize(_fontSize.value + 2)

    fun decreaseFontSize() = setFontSize(_fontSize.value - 2)

    fun increaseLineSpacing() = setLineHeight(_lineHeight.value + 2)

    fun decreaseLineSpacing() = setLineHeight(_lineHeight.value - 2)

    private fun setFontSize(size: Int) {
        _fontSize.value = size.coerceIn(12, 32)
        prefs.edit().putInt("fontSize", _fontSize.value).apply()
    }

    private fun setLineHeight(height: Int) {
        _lineHeight.value = height.coerceIn(16, 48)
        prefs.edit().putInt("lineHeight", _lineHeight.value).apply()
    }

    companion object {
        const val DEFAULT_FONT_SIZE = 18
        const val DEFAULT_LINE_HEIGHT = 26
    }
}
