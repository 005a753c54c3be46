// AppHelpers' names for jackson-databind's public API, used by its DatabindContext part (converter and
// object-id instances made from annotation classes).
package unnamed

import com.fasterxml.jackson.databind.BeanProperty
import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.introspect.ObjectIdInfo
import com.fasterxml.jackson.databind.util.ClassUtil

typealias ConverterRef = com.fasterxml.jackson.databind.util.Converter<*, *>
typealias NoConverterMarker = com.fasterxml.jackson.databind.util.Converter.None
typealias MappingFeature = com.fasterxml.jackson.databind.MapperFeature
typealias MapperSettings = com.fasterxml.jackson.databind.cfg.MapperConfig<*>
typealias TypeFactoryRef = com.fasterxml.jackson.databind.type.TypeFactory
typealias ObjectIdSpec = ObjectIdInfo
typealias IdGeneratorRef = com.fasterxml.jackson.annotation.ObjectIdGenerator<*>

val ObjectIdInfo.generatorClass: Class<*> get() = generatorType
val ObjectIdInfo.resolverClass: Class<*> get() = resolverType

object ClassChecks {
    @JvmStatic
    fun isBogus(type: Class<*>): Boolean = ClassUtil.isBogusClass(type)

    /** A new instance through the no-argument constructor; non-public ones only when canFixAccess. */
    @JvmStatic
    fun createInstance(type: Class<*>, canFixAccess: Boolean): Any? = ClassUtil.createInstance(type, canFixAccess)
}

object Messages {
    /** Throws "prefix + name + suffix" as an IllegalStateException. */
    @JvmStatic
    fun failWith(name: String, suffix: String, prefix: String): Nothing = throw IllegalStateException(prefix + name + suffix)
}

/** The builder's text with the class name and the suffix appended. */
fun StringConcat.withClass(type: Class<*>, builder: StringBuilder, suffix: String): String =
    builder.append(type.name).append(suffix).toString()

// AppHelpers' serializer map (jackson's PropertySerializerMap face): a type, its serializer, and the lookup.
typealias JacksonType = com.fasterxml.jackson.databind.JavaType
typealias ResolvedTypeInfo = com.fasterxml.jackson.databind.JsonSerializer<Any?>

/** The serializer found for a type and the map that now holds it. */
class ResolvedPair(@JvmField val serializer: ResolvedTypeInfo, @JvmField val map: AppHelpers)

/** The primary property serializer of [type] for [property]. */
@Suppress("UNCHECKED_CAST")
fun SerializerProvider.resolve(type: JavaType, property: BeanProperty?): ResolvedTypeInfo =
    findPrimaryPropertySerializer(type, property) as ResolvedTypeInfo
