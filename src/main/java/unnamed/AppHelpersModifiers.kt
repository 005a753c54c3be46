// Foundation's click and toggle modifiers in the forms AppHelpers calls them: Modifier.clickable in its compiled
// default-arguments form, and Modifier.toggleable without an indication.
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.toggleable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/** [modifier] made clickable; bit 0 of [defaults] leaves enabled at its default (true). */
fun ClickModifiers.clickable(
    modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Role?, onClick: Function0<Any?>, defaults: Int
): Modifier = modifier.clickable(enabled || (defaults and 1) != 0, onClickLabel, role) { onClick() }

/** The toggleable modifier: [onValueChange] gets the new value when the element is toggled. */
fun ToggleElement(
    value: Boolean, interactionSource: MutableInteractionSource?, enabled: Boolean, role: Role?,
    onValueChange: Function1<Any?, Any?>
): Modifier = Modifier.toggleable(value, interactionSource, null, enabled, role) { onValueChange(it) }
