package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/** One class, four roles, switched by field. */
class WrappedContentLambda(
    val content: (@Composable () -> Unit)?,
    val theme: ComposableContent,
    val switchIndex: Int,
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {

    // Always creates role 0; the int argument is ignored.
    constructor(theme: ComposableContent, content: (@Composable () -> Unit)?, index: Int) : this(content, theme, 0)

    /**
     * In every role o must be a Composer, and in roles 1 to 3 o1 must be a Number; other types
     * throw ClassCastException. Role 0 ignores o1.
     */
    override fun invoke(o: Any?, o1: Any?): Any {
        val content = content
        val theme = theme
        when (switchIndex) {
            // role 0: restarts ProfileAndSearchUtils.ThemedContent with the same arguments
            0 -> {
                val composer = o as Composer
                ProfileAndSearchUtils.ThemedContent(
                    theme,
                    content,
                    composer,
                    ttd.a0(1),
                )
                return Unit
            }
            // role 1: ProfileAndSearchUtils.ContentColumn without content, else ProfileAndSearchUtils.ThemedContent
            1 -> {
                val composer = o as Composer
                val wt = composer as wt6
                // The body is skipped, with wt.R() called instead, only when the low two bits of
                // o1 equal 2 and wt.A() returns true.
                if (((o1 as Number).toInt() and 3) != 2 || !wt.A()) {
                    if (content == null) {
                        wt.X(1850967489)
                        ProfileAndSearchUtils.ContentColumn(theme, wt, 0)
                        wt.p(false)
                    } else {
                        wt.X(1850971719)
                        ProfileAndSearchUtils.ThemedContent(theme, content, wt, 0)
                        wt.p(false)
                    }
                } else {
                    wt.R()
                }
                return Unit
            }
            // role 2: provides the local's value around role 1
            2 -> {
                val composer = o as Composer
                val wt = composer as wt6
                if (((o1 as Number).toInt() and 3) != 2 || !wt.A()) {
                    // The wrapped lambda keeps the same content and theme, so role 3 nests role 2,
                    // which nests role 1.
                    CompositionLocalHelper.provide(
                        (wt.j(ProvidedLocals.valueLocal) as LocalValue).value,
                        aeg.I0(225114541, WrappedContentLambda(content, theme, 1), composer),
                        composer,
                        48,
                    )
                } else {
                    wt.R()
                }
                return Unit
            }
            // role 3: picks the content alpha from the colour's luminance and provides it around role 2
            else -> {
                val composer = o as Composer
                val wt = composer as wt6
                if (((o1 as Number).toInt() and 3) != 2 || !wt.A()) {
                    val contentAlphaLocal = ContentAlphaHolder.localContentAlpha
                    val themeValue = (wt.j(ModuleHolder.defaultModule) as ld2).a
                    val palette = wt.j(PaletteLocal.palette) as ColorPalette
                    // A light palette gets full alpha only when y3e.V(themeValue) is below 0.5, a
                    // dark one only at 0.5 or above. For example, light with 0.3 gives 1.0 and with
                    // 0.7 gives 0.87; exactly 0.5 gives 0.87 on light and 1.0 on dark.
                    val lum = if (palette.isLight()) {
                        y3e.V(themeValue) < 0.5
                    } else {
                        y3e.V(themeValue) >= 0.5
                    }
                    ztf.c(
                        contentAlphaLocal.a(if (lum) 1.0f else 0.87f),
                        aeg.I0(1939362236, WrappedContentLambda(content, theme, 2), composer),
                        composer,
                        56,
                    )
                } else {
                    wt.R()
                }
                return Unit
            }
        }
    }
}
