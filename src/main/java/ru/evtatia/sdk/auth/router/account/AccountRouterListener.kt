// What the account router is set up with, as the compiled navigation host names it.
package ru.evtatia.sdk.auth.router.account

typealias AccountRouterListener = AccountRouterBase
