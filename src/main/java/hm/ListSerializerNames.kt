// The shrunk name of kotlinx-serialization's list serializer, as the sign-in nav types call it.
package hm

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * The shrunk collection serializer `d(element, kind)`: its callers hand kind 0 and read and write `List`s of the
 * element (the account and calling-code list nav types), i.e. kotlinx's ArrayList serializer, ListSerializer.
 * No other kind is called in the tree.
 */
@Suppress("UNUSED_PARAMETER")
fun <T> d(elementSerializer: KSerializer<T>, kind: Int): KSerializer<List<T>> = ListSerializer(elementSerializer)
