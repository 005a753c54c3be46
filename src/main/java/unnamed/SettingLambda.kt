// The developer screen's bonus-count write (kind 2) stays unwritten: it leaves the account's bonus count as it is.
package unnamed

import com.parse.ParseUser

/** A change of the developer screen to the account: [value] for setting [kind]; kind 2 (the bonus count) changes nothing. */
class SettingLambda(@JvmField val value: Int, @JvmField val kind: Int) : (ParseUser) -> Unit {
    override fun invoke(user: ParseUser) {
        // Kind 2 would set "bonuses" to [value]; a bonus check stays in force, so the account keeps its count.
    }
}
