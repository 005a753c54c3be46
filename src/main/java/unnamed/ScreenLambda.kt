/*
 * A two-argument lambda that calls one of three content functions again with the captured first,
 * second and content values. It adds the composer from p1 and derives the flags from the captured
 * flags. kind 0 selects dialogContent, kind 1 selects requestContent, and any other kind selects
 * SlotLayouts.layout.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ScreenLambda(
    val first: Any?,
    val second: Any?,
    val content: FunctionBase,
    val flags: Int,
    val kind: Int
) : Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val row: ComposerScope = p1 as ComposerScope
        (p2 as Number).toInt()
        when (kind) {

            // Each branch sets the lowest bit of flags before ChangedFlags.update. For example, 6
            // becomes 7, and 7 stays 7.
            0 -> {
                Logger3.dialogContent(
                    first as Function0<*>, second as DialogProps, content as ComposableSlot,
                    row, ChangedFlags.update(flags or 1)
                )
                return Unit
            }
            1 -> {
                ResultSupport.requestContent(
                    first as ApiRequest, second as Modifier2, content as TriFunction,

                    row, ChangedFlags.update(flags or 1)
                )
                return Unit
            }
            else -> {
                SlotLayouts.layout(
                    first as SlotState, second as Modifier2, content as Function2<*, *, *>,
                    row, ChangedFlags.update(flags or 1)
                )
                return Unit
            }
        }
    }
}
