// The profile fields the account screen (AppHelpers.AccountScreen) edits: it seeds its fields from the draft on
// first composition and writes the edits back on each pass.
package unnamed

import java.util.Date

class ProfileDraft(
    var name: String?,
    var about: String?,
    var birthdate: Date?,
    var gender: String?,
)

/** The profile's gender, stored as "male" or "female" as the app's poll answers store the sex. */
enum class Gender(val value: String) {
    MALE("male"),
    FEMALE("female"),
}
