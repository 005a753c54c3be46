/*
 * Converts BackgroundTemplate values to and from JSON by delegating to a solid parser or a cloud
 * parser taken from the component registry. When writing, the value's subtype picks the parser.
 * When reading, the "type" string is read first. A template registered under that string in the
 * parsing context can override it, and that template's data is passed to the chosen parser
 * together with the JSON object.
 */
package unnamed

import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.json.typeMismatch
import com.yandex.div.serialization.Deserializer
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.Serializer
import org.json.JSONException
import org.json.JSONObject

class BackgroundTemplateSerializer(val dependencies: ComponentRegistry) :
    Serializer<JSONObject, BackgroundTemplate>, Deserializer<JSONObject, BackgroundTemplate> {

    /**
     * The when has no else branch, so every BackgroundTemplate subtype must appear here, and
     * adding a subtype means adding a branch.
     */
    fun serializeTemplate(context: ParsingContext, value: BackgroundTemplate): JSONObject = when (value) {
        is SolidBackgroundTemplate -> dependencies.solidBackgroundParser.writeSolid(context, value.solidTemplate)
        is CloudBackgroundTemplate -> dependencies.cloudBackgroundParser.writeCloud(context, value.cloudTemplate)
    }

    override fun serialize(context: ParsingContext, value: BackgroundTemplate): JSONObject = serializeTemplate(context, value)

    @Throws(JSONException::class)
    override fun deserialize(parsingContext: ParsingContext, data: JSONObject): BackgroundTemplate {
        val type: String = JsonPropertyParser.readString(parsingContext, data, "type")
        // as? gives null when nothing is registered under type or when the entry is not a
        // BackgroundTemplate. Both cases fall back to the raw type string.
        val template = (parsingContext.templates[type] as? BackgroundTemplate)
        // A template registered under the read type decides which kind is parsed.
        val typeHint = when (template) {
            is SolidBackgroundTemplate -> "solid"
            is CloudBackgroundTemplate -> "cloud"
            // Example: type "cloud" with no registered template yields a CloudBackgroundTemplate
            // that was read with a null template.
            null -> type
        }

        // Any other hint, such as an unregistered "gradient", ends in a typeMismatch exception
        // that names the "type" field.
        return when (typeHint) {
            "solid" -> SolidBackgroundTemplate(
                dependencies.solidBackgroundParser.readSolid(
                    context = parsingContext,
                    template =
                        when (template) {
                            is SolidBackgroundTemplate -> template.solidTemplate
                            is CloudBackgroundTemplate -> template.cloudTemplate
                            null -> null
                        } as SolidBackgroundData?,
                    data = data
                )
            )
            "cloud" -> CloudBackgroundTemplate(
                dependencies.cloudBackgroundParser.readCloud(
                    context = parsingContext,
                    template =
                        when (template) {
                            is SolidBackgroundTemplate -> template.solidTemplate
                            is CloudBackgroundTemplate -> template.cloudTemplate
                            null -> null
                        } as CloudBackgroundData?,
                    data = data
                )
            )
            else -> throw typeMismatch(data, "type", typeHint)
        }
    }
}
