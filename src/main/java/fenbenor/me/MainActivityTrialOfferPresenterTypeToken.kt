/*
 * Declares an empty class fixing AbstractTask's type argument to TrialOfferPresenter.
 */
package fenbenor.me

import unnamed.AbstractTask
import unnamed.TrialOfferPresenter

class MainActivityTrialOfferPresenterTypeToken : AbstractTask<TrialOfferPresenter>()
