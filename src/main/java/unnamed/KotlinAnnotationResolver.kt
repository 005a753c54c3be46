/*
 * Reads Kotlin reflection data for annotated members and classes. It reports which value class a
 * getter returns and which converter or serializer handles it, whether a member is required, and
 * which sealed subclasses a class has. getInlineClassOf feeds both findValueUnwrapper and
 * findInlineValueHandler and stores its result per getter in context.valueClassCache.
 * hasRequiredMarker handles only members of classes carrying Kotlin Metadata. It sends fields to
 * isRequiredField and getters to findRequiredFromGetter, and stores the outcome in
 * context.requiredCache.
 */
package unnamed

import java.lang.reflect.Method
import java.util.Optional
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KParameter
import kotlin.reflect.KType
import kotlin.reflect.full.createType
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.valueParameters
import kotlin.reflect.jvm.javaMethod
import kotlin.reflect.jvm.javaType
import kotlin.reflect.jvm.kotlinProperty
import kotlin.sequences.Sequence

class KotlinAnnotationResolver(
    val config: ModuleSetup,
    val context: VisibilityRules,
    val checkNullability: Boolean,
    val ignoreDefaults: Boolean,
    val unitAsVoid: Boolean
) : IntrospectorBase() {
    
    /**
     * Only getters whose return type is a value class produce a result, and only when
     * supportsUnboxing accepts that class.
     */
    override fun findValueUnwrapper(member: AnnotatedMemberInfo): Any? {
        
        if (member is AnnotatedGetterMethod) {
            getInlineClassOf(member)?.let { inlineType ->
                
                if (!supportsUnboxing(inlineType)) {
                    return null
                }
                
                return context.boxConverterFor(member.method.returnType, inlineType).converter.value
            }
        }
        
        return null
    }
    
    
    // Results are cached per getter, including the absence of a value class.
    fun getInlineClassOf(getter: AnnotatedGetterMethod): KClass<*>? {
        val cache = context.valueClassCache.map
        var cached = cache.get(getter)
        if (cached == null) {
            val method = getter.method
            val returnType = method.returnType
            // When skipsValueClassLookup is true, no reflection is done and the null result is
            // still cached.
            val inlineType = if (!skipsValueClassLookup(returnType)) {
                val declaringType = method.declaringClass.kotlin
                // The member property whose getter maps to this exact Java method is tried first,
                // then the function from context.functionOf. runCatching turns reflection failures
                // into null. A value-class property yields its KClass, while a String property
                // yields null.
                val kotlinType = runCatching { declaringType.memberProperties }.getOrNull()
                    ?.firstOrNull { it.getter.javaMethod == method }
                    ?.returnType
                    ?: runCatching { context.functionOf(method) }.getOrNull()?.returnType
                (kotlinType?.classifier as? KClass<*>)?.takeIf { it.isValue }
            } else {
                null
            }
            // An empty Optional records that no value class was found, whereas a null from get
            // means no lookup has been done yet.
            cached = Optional.ofNullable(inlineType)
            // If put returns an entry, that entry is used instead of the value just computed.
            val existing = cache.put(true, getter, cached)
            if (existing != null) {
                cached = existing
            }
        }
        return cached.orElse(null)
    }
    
    
    /**
     * A declared property matches when either its getter or its setter maps to this method. The
     * Required annotation is then combined with the property's non-nullability.
     */
    fun findRequiredFromGetter(getter: AnnotatedGetterMethod): Boolean? {
        
        val getterMethod = getter.method
        return getterMethod.declaringClass.kotlin.declaredMemberProperties.firstOrNull { prop ->
            prop.getter.javaMethod == getterMethod ||
                (prop as? KMutableProperty1<*, *>)?.setter?.javaMethod == getterMethod
        }?.let { prop ->
            getRequiredFromMethod(getterMethod).combineRequired(!prop.returnType.isMarkedNullable)
        } ?: getter.method.let { method ->
            
            // Fall back to the Kotlin function behind the accessor.
            context.functionOf(method)?.let { function ->
                val required = getRequiredFromMethod(method)
                // Parameters include the receiver, so size 1 is a getter-shaped function. Size 2
                // with a Unit return (OBJECT_TYPE) is setter-shaped and is judged by its single
                // value parameter.
                when {
                    function.parameters.size == 1 -> required.combineRequired(!function.returnType.isMarkedNullable)
                    function.parameters.size == 2 && function.returnType == OBJECT_TYPE.value -> required.combineRequired(isOptionalParameter(function.valueParameters[0]))
                    else -> null
                }
            }
        }
    }
    
    /**
     * True only for a non-nullable parameter without a default or vararg. A primitive passes only
     * when FAIL_ON_NULL_FOR_PRIMITIVES is enabled, so a non-null Int with the option off gives
     * false.
     */
    fun isOptionalParameter(param: KParameter): Boolean {
        val isPrimitive = param.type.javaType.let { it is Class<*> && it.isPrimitive }
        return !param.type.isMarkedNullable && !(param.isOptional || param.isVararg) && !(isPrimitive && !(config.owner as MapperRoot).deserializationSettings.isEnabled(DeserializationOption.FAIL_ON_NULL_FOR_PRIMITIVES))
    }
    
    /**
     * Getters get a box converter for their value class. When unitAsVoid is set and the class is
     * DurationValue, they get the unboxed or boxed duration serializer depending on the raw return
     * type. For classes, Sequence types get a sequence serializer and DurationValue gets the boxed
     * serializer only with unitAsVoid. Everything else gets null.
     */
    override fun findInlineValueHandler(member: AnnotatedTypeInfo): Any? {
        if (member is AnnotatedGetterMethod) {
            val method = member.method
            val inlineType = getInlineClassOf(member) ?: return null
            if (!unitAsVoid || inlineType != DurationValue::class) {
                return context.boxConverterFor(method.returnType, inlineType)
            }
            if (method.returnType != DurationValue::class.java) {
                return UnboxedDurationSerializer
            }
        } else {
            if (member !is AnnotatedClassInfo) {
                return null
            }
            val rawClass = member.rawClass
            if (Sequence::class.java.isAssignableFrom(rawClass)) {
                return SequenceValueSerializer(member.type)
            }
            if (DurationValue::class.java != rawClass || !unitAsVoid) {
                return null
            }
        }
        return BoxedDurationSerializer
    }
    
    companion object {
        @JvmField
        val OBJECT_TYPE: Lazy<KType> = lazy { Unit::class.createType() }
        
        @JvmStatic
        fun Boolean?.combineRequired(other: Boolean?): Boolean? {
            if (this != null && other != null) return this || other
            return other ?: this
        }
        
        @JvmStatic
        fun getRequiredFromMethod(method: Method): Boolean? {
            // Null when the method has no Required annotation.
            val required = method.annotations.find {
                it.annotationClass.java == Required::class.java
            } as? Required
            return required?.required
        }
        
        
        @JvmStatic
        fun isRequiredField(field: AnnotatedFieldInfo): Boolean? {
            val required = field.rawField.annotations.find {
                it.annotationClass == Required::class
            } as Required?
            val notNullable = field.rawField.kotlinProperty?.returnType?.let { !it.isMarkedNullable }
            return required?.required.combineRequired(notNullable)
        }
    }
    
    
    /**
     * Only Kotlin classes are inspected. Each sealed subclass becomes an unnamed NamedSubtype.
     * Classes with no sealed subclasses give null rather than an empty list.
     */
    override fun findSubtypes(type: AnnotatedTypeInfo): List<Any>? {
        return type.cls().takeIf {
            it.isAnnotationPresent(Metadata::class.java)
        }?.kotlin?.sealedSubclasses?.map {
            NamedSubtype(it.java, null)
        }?.toMutableList()?.takeIf { it.isNotEmpty() }
    }
    
    override fun hasRequiredMarker(member: AnnotatedMemberInfo): Boolean? {
        
        return if (member.member().declaringClass.isAnnotationPresent(Metadata::class.java)) {
            val resolve: (AnnotatedMemberInfo) -> Boolean? = {
                when (member) {
                    is AnnotatedFieldInfo -> isRequiredField(member)
                    is AnnotatedGetterMethod -> findRequiredFromGetter(member)
                    else -> null
                }
            }
            // A cached entry without a value means the result is still unknown.
            val cache = context.requiredCache.map
            // Only a cached entry that holds a value returns early.
            cache.get(member)?.value?.let { return it }
            val required = resolve(member)
            // A null result is still stored, as EMPTY.
            val flag = when (required) {
                null -> OptionalFlag.EMPTY
                true -> OptionalFlag.TRUE
                false -> OptionalFlag.FALSE
            }
            // A value already present in the cache takes precedence over the one just resolved.
            cache.put(true, member, flag)?.value ?: required
        } else {
            null
        }
    }
    
    
}
