package unnamed

import fenbenor.me.services.AccountSession

/** The session's settings as StoryRouter reads them: the language last chosen in the app, or read from the user. */
object SessionSettings {
    @JvmStatic
    val defaultLanguage: String? get() = AccountSession.language
}
