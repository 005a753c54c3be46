/*
 * Gson deserializer that reads the string "type" member of a JSON object and has the context
 * deserialize the whole object as the class that value selects: "profile" and "email" become b_2;
 * "page", "event" and "group" become a_2; any other value throws IllegalStateException.
 */
package com.vk.sdk.api.users.dto

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

public class `UsersSubscriptionsItemDto$Deserializer` : JsonDeserializer<Any> {
    public override fun deserialize(
        json: JsonElement,
        type: Type?,
        context: JsonDeserializationContext,
    ): Any {
        val obj = json.asJsonObject.get("type").asString
        when (obj) {
            "profile" -> return context.deserialize(json, b_2::class.java)
            "page" -> return context.deserialize(json, a_2::class.java)
            "email" -> return context.deserialize(json, b_2::class.java)
            "event" -> return context.deserialize(json, a_2::class.java)
            "group" -> return context.deserialize(json, a_2::class.java)
            else -> throw IllegalStateException("no mapping for the type:$obj")
        }
    }
}
