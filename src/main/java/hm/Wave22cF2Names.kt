// The shrunk collection serializer that the sign-in nav types build list serializers with (issue 5, wave 22c).
package hm

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * The merged collection serializers' constructor: kind selects the merged class, 0 the list (ArrayList) serializer,
 * the only kind its callers use.
 */
fun <T> d(elementSerializer: KSerializer<T>, kind: Int): KSerializer<List<T>> {
    require(kind == 0) { "collection serializer kind $kind is not the list's (0)" }
    return ListSerializer(elementSerializer)
}
