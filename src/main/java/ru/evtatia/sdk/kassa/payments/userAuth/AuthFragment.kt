package ru.evtatia.sdk.kassa.payments.userAuth

import androidx.fragment.app.Fragment
import unnamed.CountryCodeViewModel

/**
 * The payment SDK's sign-in screen as its result callbacks (ActivityResultHandler variants 0 and 1)
 * see it: a fragment whose view model takes the sign-in page's results. The screen itself is not
 * in the tree.
 */
abstract class AuthFragment : Fragment() {
    lateinit var viewModel: Lazy<CountryCodeViewModel>
}
