package app.spay

/** The SPay SDK screens' view model base under the name app.spay's files give it. */
typealias BaseViewModel = spay.internal.BaseViewModel
