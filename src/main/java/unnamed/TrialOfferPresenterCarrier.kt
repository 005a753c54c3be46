/*
 * AbstractTask over TrialOfferPresenter whose Int constructor ignores its argument.
 */
package unnamed

class TrialOfferPresenterCarrier() : AbstractTask<TrialOfferPresenter>() {
    constructor(i: Int) : this()
}
