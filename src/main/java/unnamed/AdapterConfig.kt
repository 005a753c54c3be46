package unnamed

/**
 * What a story's cover list (StoryCoverAdapter) is shown with: the adult-content settings and the
 * router that shows their dialogs, whether the story is adult content, the list's mode and the
 * signed-in owner.
 */
class AdapterConfig {
    var adultPreferences: AdultPreferences? = null
    var dialogManager: StoryRouter? = null
    var isAdultContent: Boolean = false
    var mode: Int = 0
    var session: OnboardingOwner? = null
}
