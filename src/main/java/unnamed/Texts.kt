// material's Text and Scaffold, reached from a plain Composer. The screens call them as the Compose compiler
// emits them, positional values then the composer, changed flags and default mask, but with the values a call
// left at their default dropped in several ways, so the masks they pass do not line up with one parameter list:
// here a value left empty (null, 0, false) takes the library's default, any other is passed on. The library
// functions' JVM names carry the compiler's inline-class suffix, which no Kotlin source without the Compose plugin
// and no Java source can name, so the one call of each goes through reflection, looked up once.
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import java.lang.reflect.Method

object Texts {
    private val textMethod: Method by lazy {
        Class.forName("androidx.compose.material.TextKt").methods.first {
            it.name.startsWith("Text-") && it.parameterTypes.size == 21 && it.parameterTypes[0] == String::class.java
        }
    }

    /** material's Text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
     *  textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style). */
    @JvmStatic fun text(
        text: String?, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?,
        fontFamily: Any?, letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Any?, style: TextStyle?, composer: Composer,
        changed: Int, changed1: Int, defaults: Int
    ) {
        val values = arrayOf<Any?>(
            text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
            textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style
        )
        textMethod.invoke(null, *values, composer, 0, 0, defaultMask(values))
    }

    @JvmStatic fun Text(
        text: String?, modifier: Modifier?, color: Long, fontSize: Long, letterSpacing: Long, textAlign: Any?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Any?,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) = text(
        text, modifier, color, fontSize, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines,
        minLines, onTextLayout, style, composer, changed, changed1, defaults
    )

    /** The form with text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textAlign,
     *  lineHeight, overflow, softWrap, maxLines, minLines and style. */
    @JvmStatic fun text(
        text: String?, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?,
        fontFamily: Any?, letterSpacing: Long, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) = text(
        text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, null, textAlign,
        lineHeight, overflow, softWrap, maxLines, minLines, null, style, composer, changed, changed1, defaults
    )

    /** The form with text, modifier, color, fontSize, letterSpacing, textAlign, lineHeight, overflow, softWrap,
     *  maxLines, minLines, onTextLayout and style. */
    @JvmStatic fun text(
        text: String?, modifier: Modifier?, color: Long, fontSize: Long, letterSpacing: Long, textAlign: Any?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Any?,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) = text(
        text, modifier, color, fontSize, null, null, null, letterSpacing, null, textAlign, lineHeight, overflow,
        softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, defaults
    )

    /** The form with text, modifier, color, fontSize, letterSpacing, lineHeight, overflow, softWrap, maxLines,
     *  minLines and style. */
    @JvmStatic fun text(
        text: String?, modifier: Modifier?, color: Long, fontSize: Long, letterSpacing: Long, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer,
        changed: Int, defaults: Int
    ) = text(
        text, modifier, color, fontSize, null, null, null, letterSpacing, null, null, lineHeight, overflow,
        softWrap, maxLines, minLines, null, style, composer, changed, 0, defaults
    )

    /** The name's other use, outside the screens: the prefix followed by the value, as a string template. */
    @JvmStatic fun concat(value: Any?, prefix: String): String = prefix + value

    @JvmStatic fun joinNumber(value: Long, prefix: String): String = prefix + value
}

object Scaffolds {
    private val scaffoldMethod: Method by lazy {
        Class.forName("androidx.compose.material.ScaffoldKt").methods.first {
            it.name.startsWith("Scaffold-") && it.parameterTypes.size == 22 && it.parameterTypes[0] == Modifier::class.java
        }
    }

    /** material's Scaffold; the drawer's gesture switch and shape are left at their defaults. */
    @JvmStatic fun scaffold(
        modifier: Modifier?, scaffoldState: Any?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?,
        floatingActionButton: Any?, floatingActionButtonPosition: Int, isFloatingActionButtonDocked: Boolean,
        drawerContent: Any?, drawerElevation: Float, drawerBackgroundColor: Long, drawerContentColor: Long,
        drawerScrimColor: Long, backgroundColor: Long, contentColor: Long, content: Any?, composer: Composer,
        changed: Int, defaults: Int
    ) {
        val values = arrayOf<Any?>(
            modifier, scaffoldState, topBar, bottomBar, snackbarHost, floatingActionButton,
            floatingActionButtonPosition, isFloatingActionButtonDocked, drawerContent, null, null, drawerElevation,
            drawerBackgroundColor, drawerContentColor, drawerScrimColor, backgroundColor, contentColor, content
        )
        values[9] = true // drawerGesturesEnabled; its default is true as well
        scaffoldMethod.invoke(null, *values, composer, 0, 0, defaultMask(values))
    }
}

/** The library's default mask for these values: bit i set where value i is left empty. */
private fun defaultMask(values: Array<Any?>): Int {
    var mask = 0
    values.forEachIndexed { index, value ->
        val empty = when (value) {
            null, false, 0, 0L, 0.0f -> true
            else -> false
        }
        if (empty) mask = mask or (1 shl index)
    }
    return mask
}

typealias TextComposables = Texts
