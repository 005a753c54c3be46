package unnamed

/** The paywall-or-ads dialog's default close callback: nothing follows the close. */
typealias CallbackLambda = RouterCallback
