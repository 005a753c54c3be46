/*
 * Gson deserializer that reads the string "type" member of a JSON object and deserializes the
 * whole element through the context, mapping every accepted value to a_2 and throwing
 * IllegalStateException for an unrecognized one.
 */
package com.vk.sdk.api.wall.dto

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

public class `WallWallItemDto$Deserializer` : JsonDeserializer<Any> {
    public override fun deserialize(
        json: JsonElement,
        type: Type?,
        context: JsonDeserializationContext,
    ): Any {
        val obj = json.asJsonObject.get("type").asString
        // Because each value is listed even though all share one target, only these eight are
        // accepted: "post" yields a_2, while an unlisted value such as "story" falls to else and
        // throws.
        when (obj) {
            "suggest" -> return context.deserialize(json, a_2::class.java)
            "copy" -> return context.deserialize(json, a_2::class.java)
            "post" -> return context.deserialize(json, a_2::class.java)
            "photo" -> return context.deserialize(json, a_2::class.java)
            "reply" -> return context.deserialize(json, a_2::class.java)
            "video" -> return context.deserialize(json, a_2::class.java)
            "post_ads" -> return context.deserialize(json, a_2::class.java)
            "postpone" -> return context.deserialize(json, a_2::class.java)
            else -> throw IllegalStateException("no mapping for the type:$obj")
        }
    }
}
