// The SberPay confirmation screen as ActionMapper's kind 25 handles SberPay's answer on it: its metrics, its router
// and its view model (which takes the cancel). The screen itself (its view, its start of the SberPay payment and its
// dependencies' injection) is not in the tree.
package ru.evtatia.sdk.kassa.payments.confirmation.sberpay

import androidx.fragment.app.Fragment
import ru.evtatia.sdk.kassa.payments.metrics.Reporter
import ru.evtatia.sdk.kassa.payments.navigation.Router
import unnamed.CountryCodeViewModel

class SberPayFragment : Fragment() {
    lateinit var reporter: Reporter
    lateinit var router: Router
    lateinit var viewModel: CountryCodeViewModel
}
