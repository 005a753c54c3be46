/*
 * Converts filter templates to and from JSON. The "type" field selects a blur or mirror template.
 * Blur templates go to the blur parser held in ComponentRegistry. Mirror templates carry no data,
 * so only their type tag is written and read. When reading, a named template registered in the
 * parsing context can stand in for the built-in type names, and its data becomes the base for a
 * blur.
 */
package unnamed

import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.json.typeMismatch
import com.yandex.div.serialization.Deserializer
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.Serializer
import org.json.JSONObject

class RenderEffectSerializer(
    private val components: ComponentRegistry,
) : Serializer<JSONObject, FilterTemplate>, Deserializer<JSONObject, FilterTemplate> {
    override fun serialize(
        context: ParsingContext,
        value: FilterTemplate,
    ): JSONObject = serializeValue(context, value)

    fun serializeValue(
        context: ParsingContext,
        value: FilterTemplate,
    ): JSONObject {
        // The when has no else branch, so these two subtypes are the only FilterTemplate cases.
        return when (value) {
            is BlurFilterTemplate -> components.blurTemplateParser.value.serialize(context, value.value)
            is MirrorFilterTemplate -> {
                components.mirrorTemplateParser.value
                val json = JSONObject()
                JsonPropertyParser.write(context, json, "type", "rtl_mirror")
                json
            }
        }
    }

    override fun deserialize(
        context: ParsingContext,
        jsonObject: JSONObject,
    ): FilterTemplate {
        val type = JsonPropertyParser.readString(context, jsonObject, "type")

        // If "type" names a registered template, its subtype decides the branch. For example,
        // "my_blur" registered as a BlurFilterTemplate resolves to "blur".
        val template = context.templates.get(type) as? FilterTemplate
        val resolvedType =
            template?.let {
                when (it) {
                    is BlurFilterTemplate -> "blur"
                    is MirrorFilterTemplate -> "rtl_mirror"
                }
            } ?: type

        if (resolvedType == "blur") {
            // A matching blur template's value is passed as the parent, so the parser reads the
            // JSON on top of it.
            return BlurFilterTemplate(components.blurTemplateParser.value.deserialize(context, template?.let { (it as? BlurFilterTemplate)?.value }, jsonObject))
        }

        if (resolvedType == "rtl_mirror") {
            components.mirrorTemplateParser.value
            return MirrorFilterTemplate(MirrorTemplate())
        }

        // Reached for any type that is neither a known name nor a registered template.
        throw typeMismatch(jsonObject, "type", type)
    }
}
