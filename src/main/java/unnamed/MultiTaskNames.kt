@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package unnamed

/*
 * Library types under the names MultiTask's constructors give them: the navigator's back stack
 * (id 9, trimming it down to an entry) and a text link's range with the URI handler (id 27).
 */

typealias EntryStack = androidx.navigation.NavigatorState

typealias AnnotatedRange = androidx.compose.ui.text.AnnotatedString.Range<*>

typealias UriOpener = androidx.compose.ui.platform.UriHandler

internal typealias LinkScope = androidx.compose.foundation.text.TextLinkScope

/** Id 21: a dialog dismissed before its callback runs. */
typealias DismissibleDialog = android.content.DialogInterface

/** Id 17 walks a scatter set's slots (androidx.collection's published elements and metadata words). */
typealias MapKey = androidx.collection.ScatterSet<*>

/** Ids 11 and 19 build the descriptors of kotlinx.serialization's sealed (11) and open (19) polymorphic serializers. */

typealias RecordSerializer = kotlinx.serialization.PolymorphicSerializer<*>

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
typealias EntitySerializer = kotlinx.serialization.SealedClassSerializer<*>

/** The sealed polymorphic kind (id 11's descriptor). */
class PrimaryKind private constructor() {
    companion object {
        @JvmField
        val INSTANCE: kotlinx.serialization.descriptors.SerialKind = kotlinx.serialization.descriptors.PolymorphicKind.SEALED
    }
}

/** The open polymorphic kind (id 19's descriptor). */
class SecondaryKind private constructor() {
    companion object {
        @JvmField
        val INSTANCE: kotlinx.serialization.descriptors.SerialKind = kotlinx.serialization.descriptors.PolymorphicKind.OPEN
    }
}
