/*
 * Declares an empty class fixing AbstractTask's type argument to YookassaCompletePaymentUseCase.
 */
package fenbenor.me

import unnamed.AbstractTask
import unnamed.YookassaCompletePaymentUseCase

class MainActivityYookassaCompletePaymentUseCaseTypeToken : AbstractTask<YookassaCompletePaymentUseCase>()
