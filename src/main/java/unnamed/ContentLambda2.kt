/*
 * Holds the arguments of a ContentComposables.render call and replays that call each time it is
 * invoked with a Composer. The call passes every captured value in declaration order, then the
 * given composer, then flags derived from the captured ones. theme is a Compose AnnotatedString
 * imported under the alias ThemeSpec, and Lambda(2) records an arity of two.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString as ThemeSpec
import kotlin.jvm.internal.Lambda

class ContentLambda2(
    @JvmField val theme: ThemeSpec,
    @JvmField val modifier: Modifier,
    @JvmField val primaryColor: Long,
    @JvmField val secondaryColor: Long,
    @JvmField val tertiaryColor: Long,
    @JvmField val quaternaryColor: Long,
    @JvmField val variant: Int,
    @JvmField val enabled: Boolean,
    @JvmField val sizeA: Int,
    @JvmField val sizeB: Int,
    @JvmField val extras: Map<Any?, Any?>,
    @JvmField val onChange: (Any?) -> Unit,
    @JvmField val shape: ShapeStyle,
    @JvmField val flags: Int
) : Lambda<Unit>(2), (Composer?, Int) -> Unit {

    override fun invoke(innerComposer: Composer?, changed: Int) {
        // Sets bit 0 of the captured flags and passes the result through updateChangedFlags; the
        // value becomes render's final argument.
        val i = updateChangedFlags(flags or 0x1)
        ContentComposables.render(
            theme,
            modifier,
            primaryColor,
            secondaryColor,
            tertiaryColor,
            quaternaryColor,
            variant,
            enabled,
            sizeA,
            sizeB,
            extras,
            onChange,
            shape,
            innerComposer,
            i
        )
    }
}
