// The card unbinding screen as ActionMapper's kind 28 finishes it: it posts the result to the payment screen, leaves
// and shows the "unbound" screen through its router. The screen itself (its view and the unbind request) is not in
// the tree.
package ru.evtatia.sdk.kassa.payments.unbind.ui

import androidx.fragment.app.Fragment
import ru.evtatia.sdk.kassa.payments.navigation.Router

class UnbindCardFragment : Fragment() {
    lateinit var router: Router
}
