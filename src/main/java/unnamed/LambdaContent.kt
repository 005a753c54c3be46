/*
 * Adapts a three-argument composable lambda to TriFunction, with kind choosing the body. Kind 0
 * forwards to the content lambda stored in first, with second as its argument. Any other kind
 * draws one gender chip label: first holds the currently selected value, second is the option this
 * chip stands for, and param is used as the string resource id of the label.
 */
package unnamed

import androidx.compose.runtime.Composer

import fenbenor.me.R

class LambdaContent(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val param: Int,
    @JvmField val kind: Int
) : TriFunction {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        return when (kind) {
            0 -> {
                val content = first as Function3<Any?, Composer, Int, Unit>
                o as ContentScope
                val composer = o1 as Composer
                o2 as Int
                // The changed flags in o2 are not forwarded; param masked with 8 is passed
                // instead, so for example param 13 gives 8.
                content.invoke(second, composer, param and 8)
                Unit
            }
            else -> {
                val selected = first as MutableValueSource
                val option = second as GenderOption
                o as ChipScope
                val composer = o1 as Composer
                val changed = o2 as Int
                // shouldExecute decides whether to render from bit 0 of changed and this check.
                // For example, changed = 16 gives false and changed = 17 gives true.
                val shouldRender = (changed and 0x11) != 16
                val composerBackend = composer as ComposerBackend
                if (composerBackend.shouldExecute(changed and 1, shouldRender)) {
                    // The two branches open groups with different keys, both closed below, so the
                    // selected and unselected layouts keep separate group identity. Only the
                    // selected one adds a check icon and an 11-wide spacer before the text.
                    if (selected.value == option) {
                        composerBackend.startGroup(-379270878)
                        IconRenderer.draw(
                            ComposeResources.painter(R.drawable.ic_check_24px, composerBackend, 0),
                            null,
                            null,
                            ColorResources.color(composerBackend, R.color.account_gender_chip_selected_text_color),
                            composerBackend,
                            56,
                            4
                        )
                        Spacers.spacer(composerBackend, SizeModifiers.width(ModifierBase.empty, 11.0f))
                    } else {
                        composerBackend.startGroup(-382265075)
                    }
                    composerBackend.endGroup(false)
                    TextRenderer.text(
                        ComposeResources.string(composerBackend, param),
                        null,
                        ColorResources.color(
                            composerBackend,
                            if (selected.value == option) {
                                R.color.account_gender_chip_selected_text_color
                            } else {
                                R.color.account_gender_chip_text_color
                            }
                        ),
                        0L, null, null, null, 0L, null, 0L, 0, false,
                        0, 0, TextStyles.label, composerBackend, 0, 12582912, 131066
                    )
                } else {
                    composerBackend.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
