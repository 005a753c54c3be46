package unnamed

/** A Kotlin class reference (the serializers' element class), under the name the decompiled code gives it. */
typealias KClassRef<T> = kotlin.reflect.KClass<T>
