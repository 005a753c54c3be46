package unnamed

/** The payment and sign-in screens' name for the merged MVI view model whose actions they dispatch. */
typealias ActionViewModel = CountryCodeViewModel
