/*
 * Converts a modality value to and from JSON, where the value holds only a type field, non_modal
 * or modal, backed by NonModalHolder and NestedValueHolder. Serialization writes that one field.
 * Deserialization reads the field, lets a matching template from the parsing context override it,
 * and builds a fresh holder of the chosen kind. The component registry supplies lazily created
 * factories, and each path reads its factory before writing or building.
 */
package unnamed

import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.json.typeMismatch
import com.yandex.div.serialization.Deserializer
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.Serializer
import org.json.JSONException
import org.json.JSONObject

class ModalityEntityConverter(@JvmField val component: ComponentRegistry) :
   Serializer<JSONObject, BaseHolder>, Deserializer<JSONObject, BaseHolder> {

   /**
    * Any BaseHolder other than the two known kinds ends in noBranchMatched, which does not return.
    */
   fun serializeModality(context: ParsingContext, value: BaseHolder): JSONObject {
      val component = this.component
      if (value is NonModalHolder) {
         component.nonModalLazy.value as NonModalFactory
         val data = JSONObject()
         JsonPropertyParser.write(context, data, "type", "non_modal")
         return data
      }
      if (value is NestedValueHolder) {
         component.modalLazy.value as ModalFactory
         val data = JSONObject()
         JsonPropertyParser.write(context, data, "type", "modal")
         return data
      }
      WhenFailures.noBranchMatched()
   }

   @Throws(JSONException::class)
   override fun deserialize(context: ParsingContext, data: JSONObject): BaseHolder {
      // The value names either a kind directly or a template registered under that name in the
      // parsing context.
      var type: String = JsonPropertyParser.readString(context, data, "type")
      val template = context.templates.get(type)
      val declaredType: BaseHolder? = template as? BaseHolder

      // A template of a known kind decides the type regardless of the JSON value.
      if (declaredType != null) {
         if (declaredType is NonModalHolder) {
            type = "non_modal"
         } else {
            // A BaseHolder template of neither kind stops with noBranchMatched.
            if (declaredType !is NestedValueHolder) {
               WhenFailures.noBranchMatched()
            }

            type = "modal"
         }
      }

      val result: BaseHolder
      // Example: type "card" with a NonModalHolder template registered under "card" becomes
      // non_modal above. The same "card" with no template reaches the else branch and throws.
      if (type == "non_modal") {
         component.nonModalLazy.value as NonModalFactory
         var parentValue: Any? = null
         if (declaredType != null) {
            if (declaredType is NonModalHolder) {
               parentValue = declaredType.value
            } else {
               if (declaredType !is NestedValueHolder) {
                  WhenFailures.noBranchMatched()
               }

               parentValue = declaredType.delegate
            }
         }

         parentValue as NonModalSource?
         result = NonModalHolder(NonModalSource())
      } else {
         // A type that names neither kind and has no BaseHolder template is rejected with a type
         // mismatch that names the field and the value read.
         if (type != "modal") {
            throw typeMismatch(data, "type", type)
         }

         component.modalLazy.value as ModalFactory
         var parentValue: Any? = null
         if (declaredType != null) {
            if (declaredType is NonModalHolder) {
               parentValue = declaredType.value
            } else {
               if (declaredType !is NestedValueHolder) {
                  WhenFailures.noBranchMatched()
               }

               parentValue = declaredType.delegate
            }
         }

         parentValue as NestedSource?
         result = NestedValueHolder(NestedSource())
      }

      return result
   }

   /**
    * Delegates to serializeModality, which is also public and can be called directly.
    */
   override fun serialize(context: ParsingContext, value: BaseHolder): JSONObject {
      return serializeModality(context, value)
   }
}
