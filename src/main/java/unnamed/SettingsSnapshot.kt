/*
 * Value holder that pairs an optional settings status with a timestamp and bases equality, hashing
 * and text on both fields.
 */
package unnamed

class SettingsSnapshot(val status: SettingsStatus?, val currentTimestamp: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SettingsSnapshot) {
            return false
        }
        val snapshot = other
        return if (status != snapshot.status) {
            false
        } else {
            currentTimestamp == snapshot.currentTimestamp
        }
    }

    override fun hashCode(): Int {
        val hashCode = status?.hashCode() ?: 0
        // Computes 31 * status hash + timestamp, with a null status counting as 0, so (null, 5)
        // hashes to 5.
        return Integer.hashCode(currentTimestamp) + hashCode * 31
    }

    override fun toString(): String {
        val s = status
        val i = currentTimestamp
        return "Settings(status=$s, currentTimestamp=$i)"
    }
}
