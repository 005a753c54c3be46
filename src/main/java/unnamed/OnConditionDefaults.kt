/*
 * Holds shared defaults for the on-condition trigger mode: a constant expression, a type helper
 * checked by TypeValidators.isTriggerMode, and a ConditionValidator.
 */
package unnamed

import com.yandex.div.internal.parser.TypeHelper
import com.yandex.div.json.expressions.Expression

object OnConditionDefaults {

    val onConditionExpression = Expression.constant(TriggerMode.ON_CONDITION)
    val onConditionTypeHelper =
        TypeHelper.from(TriggerMode.ON_CONDITION, TypeValidators.isTriggerMode)
    val onConditionValidator = ConditionValidator(3)
}
