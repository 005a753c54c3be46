// The password entry's other version names the account row showSectionList: the account's title,
// its logo on the left and the logos of the services it is used in, as the built password screen draws it
// (ItemImageRoundIconServicesView).
package ru.evtatia.sdk.auth.qrAuth.success.presentation

import androidx.compose.runtime.Composable
import ru.evtatia.sdk.auth.api.account.model.Service
import ru.evtatia.sdk.auth.ui.compose.ItemImageRoundIconServicesView

@Composable
fun showSectionList(title: String, logoUrl: String?, items: List<Service>) =
    ItemImageRoundIconServicesView(title = title, subtitle = logoUrl, services = items)
