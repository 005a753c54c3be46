package unnamed

import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * The sign-in API's extra Retrofit converters, added after Gson's (which takes every body). Kind 3 writes an
 * enum used in a path, query or header as the name Gson gives it (its SerializedName, else the constant's name);
 * other kinds offer no converter.
 */
class ExtraConverterFactory(val kind: Int) : Converter.Factory() {
    override fun stringConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, String>? {
        if (kind != 3 || type !is Class<*> || !type.isEnum) return null
        return Converter<Enum<*>, String> { value ->
            type.getField(value.name).getAnnotation(SerializedName::class.java)?.value ?: value.name
        }
    }
}
