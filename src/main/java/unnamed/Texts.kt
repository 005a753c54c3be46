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
        invokeWithDefaults(textMethod, values, composer)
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

    @JvmStatic fun Text(
        text: String?, modifier: Modifier?, color: Long, fontSize: Long, letterSpacing: Long, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer,
        changed: Int, defaults: Int
    ) = text(
        text, modifier, color, fontSize, letterSpacing, lineHeight, overflow, softWrap, maxLines, minLines, style,
        composer, changed, defaults
    )

    /** A list's heading (the design kit's Headline), as the country sheet's compiled content calls it. */
    @JvmStatic fun header(changed: Int, defaults: Int, composer: Composer, modifier: Modifier?, title: String) =
        DialogHeaders.DialogTitle(changed, defaults, composer, modifier, title)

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
            floatingActionButtonPosition, isFloatingActionButtonDocked, drawerContent, true, null, drawerElevation,
            drawerBackgroundColor, drawerContentColor, drawerScrimColor, backgroundColor, contentColor, content
        )
        invokeWithDefaults(scaffoldMethod, values, composer)
    }
}

/**
 * Calls a library composable with these values, the composer, changed flags of 0 (nothing known, the library
 * compares for itself) and its default mask: bit i is set, and the library picks its default, where value i is
 * left empty (null, 0, false) or is not of the type the library takes there.
 */
private fun invokeWithDefaults(method: Method, values: Array<Any?>, composer: Composer) {
    val types = method.parameterTypes
    var mask = 0
    val arguments = arrayOfNulls<Any?>(types.size)
    values.forEachIndexed { index, given ->
        val value = if (given is TextAlignment) given.align else given
        val type = types[index]
        val usable = when (value) {
            null, false, 0, 0L, 0.0f -> false
            else -> boxed(type).isInstance(value)
        }
        arguments[index] = if (usable) value else emptyValue(type)
        if (!usable) mask = mask or (1 shl index)
    }
    arguments[values.size] = composer
    for (index in values.size + 1 until types.size - 1) arguments[index] = 0
    arguments[types.size - 1] = mask
    method.invoke(null, *arguments)
}

private fun boxed(type: Class<*>): Class<*> = when (type) {
    java.lang.Integer.TYPE -> java.lang.Integer::class.java
    java.lang.Long.TYPE -> java.lang.Long::class.java
    java.lang.Float.TYPE -> java.lang.Float::class.java
    java.lang.Boolean.TYPE -> java.lang.Boolean::class.java
    else -> type
}

private fun emptyValue(type: Class<*>): Any? = when (type) {
    java.lang.Integer.TYPE -> 0
    java.lang.Long.TYPE -> 0L
    java.lang.Float.TYPE -> 0.0f
    java.lang.Boolean.TYPE -> false
    else -> null
}

typealias TextComposables = Texts
