/*
 * Holds five Serializable slots whose contents depend on which constructor ran: handler arrays,
 * VisibilityLevel values, or BoundedCache instances for reflection lookups. Each method casts the
 * slots it reads, so it works only on instances holding those types and throws ClassCastException
 * on the others. For the cache kind, findOwnerInfo resolves a parameter's owning constructor or
 * method through getConstructorMetadata or getMethodMetadata, which share the cache in
 * getterVisibility, while cachedLookup uses the cache in fieldVisibility. Found descriptors are
 * stored but misses are not, so a failed lookup is repeated on every call.
 */
package unnamed

import java.io.Serializable
import java.lang.reflect.Constructor
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.collections.CollectionsKt

class VisibilityRules : Serializable {

  /** 0: handler arrays, 1: visibility levels, 2: reflection caches held in the five slots below. */
  @JvmField val kind: Int
  @JvmField val getterVisibility: Serializable
  @JvmField val isGetterVisibility: Serializable
  @JvmField val setterVisibility: Serializable
  @JvmField val creatorVisibility: Serializable
  @JvmField val fieldVisibility: Serializable

  /**
   * Of the five caches, getterVisibility and fieldVisibility are the ones read by the lookup
   * methods below. The first three caches get cacheSize for both arguments, and the last two get 0
   * as the first argument.
   */
  constructor(cacheSize: Int) {
    kind = 2
    getterVisibility = BoundedCache(cacheSize, cacheSize)
    isGetterVisibility = BoundedCache(cacheSize, cacheSize)
    setterVisibility = BoundedCache(cacheSize, cacheSize)
    creatorVisibility = BoundedCache(0, cacheSize)
    fieldVisibility = BoundedCache(0, cacheSize)
  }

  /**
   * Only kind 1 produces the bracketed listing of the five levels; other kinds use Object's
   * default text.
   */
  override fun toString(): String {
    return if (kind == 1) {
      "[Visibility: getter=" + (getterVisibility as VisibilityLevel?) + ",isGetter=" + (isGetterVisibility as VisibilityLevel?) + ",setter=" + (setterVisibility as VisibilityLevel?) + ",creator=" + (creatorVisibility as VisibilityLevel?) + ",field=" + (fieldVisibility as VisibilityLevel?) + "]"
    } else {
      super.toString()
    }
  }

  constructor(
    typeHandlers: Array<TypeHandler>?,
    defaultHandlers: Array<DefaultHandler>?,
    propertyHandlers: Array<PropertyHandler>?,
    wrapperHandlers: Array<WrapperHandler>?,
    creatorHandlers: Array<CreatorHandler>?
  ) {
    // Null arrays are replaced by shared empty arrays. The exception is defaultHandlers, which
    // falls back to DEFAULT_HANDLERS with its one DefaultHandler, so no slot is ever null.
    kind = 0
    getterVisibility = typeHandlers ?: EMPTY_TYPE_ARRAY
    isGetterVisibility = defaultHandlers ?: DEFAULT_HANDLERS
    setterVisibility = propertyHandlers ?: EMPTY_PROPERTY_ARRAY
    creatorVisibility = wrapperHandlers ?: EMPTY_WRAPPER_ARRAY
    fieldVisibility = creatorHandlers ?: EMPTY_CREATOR_ARRAY
  }

  /**
   * Reads setterVisibility, which for kind 0 holds propertyHandlers. The result is true when that
   * array has at least one element.
   */
  fun hasCreators() = (setterVisibility as Array<*>).size > 0

  constructor(_getterVisibility: VisibilityLevel, _isGetterVisibility: VisibilityLevel, _setterVisibility: VisibilityLevel, _creatorVisibility: VisibilityLevel, _fieldVisibility: VisibilityLevel) {
    kind = 1
    getterVisibility = _getterVisibility
    isGetterVisibility = _isGetterVisibility
    setterVisibility = _setterVisibility
    creatorVisibility = _creatorVisibility
    fieldVisibility = _fieldVisibility
  }

  /**
   * Each access wraps the current array in a new ArrayCursor. propertyList wraps getterVisibility
   * (typeHandlers), and creatorList wraps setterVisibility (propertyHandlers).
   */
  val propertyList: ArrayCursor
    get() = ArrayCursor((getterVisibility as Array<TypeHandler>))
  val creatorList: ArrayCursor
    get() = ArrayCursor((setterVisibility as Array<PropertyHandler>))

  /**
   * Members other than Constructor or Method give null. Otherwise the owner's parameters are
   * collected, and CollectionsKt.S is given the parameter's index and that list.
   */
  fun findOwnerInfo(param: AnnotatedParam): ParameterDescriptor? {
    val member: Member = param.owner.member()
    val function = when (member) {
      is Constructor<*> -> getConstructorMetadata(member)
      is Method -> getMethodMetadata(member)
      else -> null
    }
    if (function != null) {
      val parameters = FunctionParameters.collect(function)
      return CollectionsKt.S(param.index, parameters) as ParameterDescriptor?
    }
    return null
  }

  fun getMethodMetadata(method: Method): FunctionDescriptor? {
    val cache = (getterVisibility as BoundedCache).map as CacheMap
    val cached = cache.get(method) as FunctionDescriptor?
    if (cached != null) {
      return cached
    }
    var function: FunctionDescriptor?
    if (Modifier.isStatic(method.modifiers)) {
      val container = ReflectMapping.declarationContainer(method)
      if (container != null) {
        function = ReflectMapping.findMatching(container.members, method)
      } else {
        // Static methods of a companion may be declared on the companion's own class.
        val companion = KClassSupport.companionOf(method.declaringClass.kotlin)
        if (companion != null) {
          val companionClass = JvmClasses.javaClassOf(companion)
          var companionMethod: Method? = null
          try {
            // Looks for a method with the same name and parameter types on the companion's class.
            // A NoSuchMethodException leaves the result null.
            companionMethod = companionClass.getDeclaredMethod(method.name, *method.parameterTypes)
          } catch (exception: NoSuchMethodException) {
            // Not declared on the companion; fall back to the declaring class below.
          }
          function = if (companionMethod != null) {
            ReflectMapping.findMatching(KClassSupport.allMembers(companion), companionMethod)
          } else {
            null
          }
          // Also reached when the companion method exists but no companion member matches it.
          if (function == null) {
            function = ReflectMapping.findMatching(KClassSupport.allMembers(method.declaringClass.kotlin), method)
          }
        } else {
          function = ReflectMapping.findMatching(KClassSupport.allMembers(method.declaringClass.kotlin), method)
        }
      }
    } else {
      function = ReflectMapping.findMatching(KClassSupport.allMembers(method.declaringClass.kotlin), method)
    }
    if (function != null) {
      // A non-null value returned by store takes precedence over function; a null function is
      // never stored.
      val stored = cache.store(true, method, function) as FunctionDescriptor?
      return stored ?: function
    }
    return null
  }

  fun getConstructorMetadata(constructor: Constructor<*>): FunctionDescriptor? {
    val cache = (getterVisibility as BoundedCache).map as CacheMap
    val declaringClass = constructor.declaringClass
    // Classes without Kotlin's Metadata annotation return null before the cache is read, so such
    // classes never get cache entries.
    if (!declaringClass.isAnnotationPresent(Metadata::class.java)) {
      return null
    }
    val cached = cache.get(constructor) as FunctionDescriptor?
    if (cached != null) {
      return cached
    }
    var function = ReflectMapping.toKotlinFunction(constructor)
    if (function == null) {
      // Any Throwable in this block, including a missing constructor or a null marker hit by !!,
      // leaves function null, and the method then returns null.
      try {
        // Retry with the synthetic constructor that takes the default-arguments marker last.
        val ownerClass = constructor.declaringClass
        val marker = MarkerHolder.markerType.value!!
        val declaredConstructor = ownerClass.getDeclaredConstructor(
          *constructor.parameterTypes,
          marker as Class<*>
        )
        function = ReflectMapping.toKotlinFunction(declaredConstructor)
      } catch (exception: Throwable) {
        // No matching synthetic constructor; treated as not found.
      }
    }
    if (function != null) {
      val stored = cache.store(true, constructor, function) as FunctionDescriptor?
      return stored ?: function
    }
    return null
  }

  fun cachedLookup(type: Class<*>, descriptor: ClassDescriptor): ClassCacheEntry {
    // Keyed by descriptor alone. type is used only to create a new entry, so a later call with the
    // same descriptor but a different type receives the first entry.
    val cache = (fieldVisibility as BoundedCache).map as CacheMap
    val cached = cache.get(descriptor) as ClassCacheEntry?
    if (cached == null) {
      val newCachedLookup = ClassCacheEntry(type, descriptor)
      return (cache.store(true, descriptor, newCachedLookup) as ClassCacheEntry?) ?: newCachedLookup
    }
    return cached
  }

  companion object {
    @JvmField val EMPTY_TYPE_ARRAY = arrayOf<TypeHandler>()
    @JvmField val EMPTY_PROPERTY_ARRAY = arrayOf<PropertyHandler>()
    @JvmField val EMPTY_WRAPPER_ARRAY = arrayOf<WrapperHandler>()
    @JvmField val EMPTY_CREATOR_ARRAY = arrayOf<CreatorHandler>()
    @JvmField val DEFAULT_HANDLERS = arrayOf(DefaultHandler())
    /**
     * DEFAULT_VISIBILITY requires getters, is-getters and fields to be public but allows setters
     * and creators of any visibility. PUBLIC_VISIBILITY requires public for all five.
     */
    @JvmField val DEFAULT_VISIBILITY = VisibilityRules(VisibilityLevel.PUBLIC_ONLY, VisibilityLevel.PUBLIC_ONLY, VisibilityLevel.ANY, VisibilityLevel.ANY, VisibilityLevel.PUBLIC_ONLY)
    @JvmField val PUBLIC_VISIBILITY = VisibilityRules(VisibilityLevel.PUBLIC_ONLY, VisibilityLevel.PUBLIC_ONLY, VisibilityLevel.PUBLIC_ONLY, VisibilityLevel.PUBLIC_ONLY, VisibilityLevel.PUBLIC_ONLY)
  }
}
