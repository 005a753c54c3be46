package unnamed

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import org.json.JSONObject

/**
 * The user's profile properties ("properties" on the Parse user) read through delegates: the audience
 * segment and the early-access test group ("newEarlyAccess", which the dev screen shows as the user's
 * property), which TrialOfferPresenter reads as delegated property 1.
 */
class UserRecord(val properties: JSONObject?) {
    val segmentDelegate: ReadOnlyProperty<UserRecord, String?> =
        ReadOnlyProperty { record, _ -> record.properties?.let { ParseExtensions.optStringOrNull(it, "segment") } }

    val testGroupDelegate: ReadOnlyProperty<UserRecord, PremiumFlag?> =
        ReadOnlyProperty { record, _ -> PremiumFlag.of(record.properties?.let { ParseExtensions.optStringOrNull(it, "newEarlyAccess") }) }

    val segment: String? by segmentDelegate

    val newEarlyAccess: PremiumFlag? by testGroupDelegate

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(UserRecord::segment, UserRecord::newEarlyAccess)
    }
}
