/*
 * Converts JSON objects to and from the two ChangeTransitionValue variants, using the serializers
 * held in the DivComponentRegistry. Deserialization dispatches on the "type" field, and
 * serialization goes through toJson, which picks a serializer by the value's runtime class.
 */
package unnamed

import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.json.typeMismatch
import com.yandex.div.serialization.Deserializer
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.Serializer
import org.json.JSONException
import org.json.JSONObject

class DivActionSerializer(val templates: DivComponentRegistry) :
    Serializer<JSONObject, ChangeTransitionValue>,
    Deserializer<JSONObject, ChangeTransitionValue> {

    override fun serialize(context: ParsingContext, value: ChangeTransitionValue): JSONObject = toJson(context, value)

    @Throws(JSONException::class)
    override fun deserialize(context: ParsingContext, data: JSONObject): ChangeTransitionValue {
        val type = JsonPropertyParser.readString(context, data, "type")
        // "set" and "change_bounds" are parsed directly. Any other type must name a template in
        // the context that is a ChangeTransitionTemplate, otherwise a type-mismatch error is
        // thrown.
        return when (type) {
            "set" -> SetTransitionValue(
                value = templates.divActionSet.value.deserialize(context, data)
            )
            "change_bounds" -> BoundsTransitionValue(
                value = templates.divActionChangeBounds.value.deserialize(context, data)
            )
            else -> when (val template = context.templates.getOrThrow(type, data)) {
                is ChangeTransitionTemplate -> templates.divActionTemplate.value.parseTemplate(context, template, data)
                else -> throw typeMismatch(data, "type", type)
            }
        }
    }

    fun toJson(context: ParsingContext, value: ChangeTransitionValue): JSONObject {
        // The when has no else branch, so the compiler accepts these two classes as every possible
        // ChangeTransitionValue.
        return when (value) {
            is SetTransitionValue -> templates.divActionSet.value.serialize(context, value.value)
            is BoundsTransitionValue -> templates.divActionChangeBounds.value.serialize(context, value.value)
        }
    }
}
