// The phone confirmation screen in the form the sign-in and account flows' destinations show it, in its plainest form: the phone
// the code went to, the code field (as long as the route's secret; the full code goes to the screen's logic) and the
// confirmation help.
package ru.evtatia.sdk.auth.phone.confirm.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.ScreenViewModel

@Suppress("UNUSED_PARAMETER")
@Composable
internal fun PhoneConfirmController(
    viewModel: ScreenViewModel,
    route: AuthRoute.PhoneConfirm,
    data: ResultData,
    type: Config.ProductType,
    mapper: ResourceMapper,
    navigationActions: DefaultNavigationActions,
    confirmationHelpAction: () -> Unit,
) {
    var code by rememberSaveable { mutableStateOf("") }
    Column(Modifier.padding(16.dp)) {
        Text(stringResource(R.string.auth_phone_confirm_title))
        Text(route.phone)
        TextField(value = code, onValueChange = { typed ->
            code = typed.filter(Char::isDigit).take(route.secretLength)
            if (code.length == route.secretLength) viewModel.a(code)
        })
        TextButton(onClick = confirmationHelpAction) { Text(stringResource(R.string.auth_phone_confirm_forgot)) }
    }
}
