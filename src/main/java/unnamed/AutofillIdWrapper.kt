package unnamed

import android.view.autofill.AutofillId

/** A view's autofill id (API 26 and up), as PaymentUtils.createAutofillWrapper hands it out. */
class AutofillIdWrapper(val id: AutofillId)
