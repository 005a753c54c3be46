/*
 * Declares an empty class fixing AbstractTask's type argument to BannerPresenter.
 */
package fenbenor.me

import unnamed.AbstractTask
import unnamed.BannerPresenter

class MainActivityBannerPresenterTypeToken : AbstractTask<BannerPresenter>()
