package unnamed

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Captures a type argument at runtime: a subclass, named or anonymous, fixes T, and [type] reads it
 * back from the generic superclass despite erasure. Kotlin and Java callers read it as [type] or
 * [superType].
 */
abstract class TypeReference<T> {
    @JvmField
    val type: Type = (javaClass.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.get(0)
        ?: throw IllegalStateException("${javaClass.name} must be a subclass that gives the type argument")

    val superType: Type
        get() = type
}

/*
 * The same type capture under the other names that the files give it.
 */
typealias AbstractTask<T> = TypeReference<T>
typealias TypeToken<T> = TypeReference<T>
typealias TypeCapture<T> = TypeReference<T>
typealias TypeHolder<T> = TypeReference<T>
typealias TypeCarrier<T> = TypeReference<T>
typealias GenericTypeCapture<T> = TypeReference<T>
typealias BaseAdapter<T> = TypeReference<T>
typealias BaseAdapter2<T> = TypeReference<T>
typealias Token<T> = TypeReference<T>
typealias GenericTypeHolder<T> = TypeReference<T>
typealias GenericTypeBase<T> = TypeReference<T>
typealias TypeMarker<T> = TypeReference<T>
typealias i4e<T> = TypeReference<T>
typealias ParamsAction<T> = TypeReference<T>
typealias ZResponse<T> = TypeReference<T>
typealias ArgumentSet<T> = TypeReference<T>
typealias TypedBase<T> = TypeReference<T>
typealias GenericBase<T> = TypeReference<T>
