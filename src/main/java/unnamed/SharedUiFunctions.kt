package unnamed

import androidx.compose.runtime.Composer

/** The account screen's gender chips (AccountWidgets) as AppHelpers.AccountScreen calls them. */
object SharedUiFunctions {
    @JvmStatic fun genderSelector(gender: MutableStateRef, composer: Composer, changed: Int) =
        AccountComposeCalls.genderSelector(gender, composer)
}
