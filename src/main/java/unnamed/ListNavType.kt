/*
 * Lets a list of enum values serve as a navigation argument: strings are parsed through the
 * wrapped EnumArrayType, lists are put in a Bundle as a serializable ArrayList, and they are read
 * back by a plain cast.
 */
package unnamed

import android.os.Bundle
import java.util.ArrayList
import kotlin.collections.CollectionsKt

class ListNavType(
    mediaType: Class<*>
) : ArgumentType(true) {
    @JvmField
    val argType = EnumArrayType(mediaType)

    override fun getName(): String =
        StringConcat.appendAndBuild(argType.typeName, StringBuilder("List<"), "}>")

    /**
     * A missing key or a non-List value yields null.
     */
    override fun fromBundle(bundle: Bundle, key: String): List<*>? {
        return (bundle[key] as? List<*>)
    }

    override fun parseValue(value: String): Any? {
        return kotlin.collections.a.c(argType.parseArray(value))
    }

    override fun getDefaultValue(): List<*> = CollectionsKt2.EMPTY

    /**
     * Copying both sides makes equality element by element in order, whatever List class each side
     * is; two nulls are equal.
     */
    override fun valueEquals(o1: Any?, o2: Any?): Boolean {
        val o1List = (o1 as List<*>?)?.let { ArrayList(it) }
        val o2List = (o2 as List<*>?)?.let { ArrayList(it) }
        return o1List == o2List
    }

    override fun putValue(bundle: Bundle, key: String, value: Any?) {
        val listValue = (value as List<*>?)?.let { ArrayList(it) }
        bundle.putSerializable(key, listValue)
    }

    /**
     * Each element must be an Enum, or the cast throws; a null list gives an empty list.
     */
    override fun valueToStrings(obj: Any?): List<String> {
        return (obj as List<*>?)?.map { (it as Enum<*>).toString() } ?: CollectionsKt2.EMPTY
    }

    override fun resolveValue(obj: Any?, default: String): Any? {
        val list = obj as List<*>?
        val defaultValue = kotlin.collections.a.c(argType.parseArray(default))
        return list?.let { CollectionsKt.j0(defaultValue as Iterable<*>, it) }
            ?: defaultValue
    }

    override fun hashCode(): Int = argType.elementType.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListNavType) return false
        return argType == other.argType
    }
}
