package ru.evtatia.sdk.core_api

import com.fasterxml.jackson.annotation.JsonProperty
import java.lang.reflect.Type
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Writes an enum used in a path, query or header as the name Jackson gives it (its JsonProperty, else the constant's
 * name); other types are left to the next factory.
 */
class EnumJecksonRetrofitConverterFactory : Converter.Factory() {
    override fun stringConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, String>? {
        if (type !is Class<*> || !type.isEnum) return null
        return Converter<Enum<*>, String> { value ->
            type.getField(value.name).getAnnotation(JsonProperty::class.java)?.value ?: value.name
        }
    }
}
