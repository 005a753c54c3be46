package unnamed

/**
 * Whether an episode is out yet and, if not, the offer shown for it: the use case that the app's
 * module binds as TrialOfferPresenter (MainActivity's type token for it is
 * MainActivityTrialOfferPresenterTypeToken).
 */
typealias GetReleaseStatus = TrialOfferPresenter
