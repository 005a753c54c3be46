/*
 * Immutable request holding one flag that controls whether an observation is recorded.
 */
package unnamed

data class GetTopicsRequest2(
    @JvmField val shouldRecordObservation: Boolean
)
{
    override fun hashCode(): Int {
        // Adds a fixed constant to the flag's hash.
        return shouldRecordObservation.hashCode() + 1169068184
    }

    override fun toString(): String {
        return "GetTopicsRequest: adsSdkName=com.google.android.gms.ads," +
            " shouldRecordObservation=$shouldRecordObservation"
    }
}
