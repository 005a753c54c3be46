// The sign-in SDK's fragments' base as the fragment version of the login entry names it: the navigation options
// that its screens open the next one with (the navigation library's defaults: the tree gives no animations).
package ru.evtatia.sdk.auth.base

import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions

abstract class BaseFragment : Fragment() {
    companion object {
        val navOptions: NavOptions = NavOptions.Builder().build()
    }
}
