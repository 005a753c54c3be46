// The account host's navigation actions under the name its destinations take them by.
package ru.evtatia.sdk.auth.router.account

internal typealias AccountNavigationActions = AccountNavHostNavigationActions
internal typealias NavigationActions = AccountNavHostNavigationActions
