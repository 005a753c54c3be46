package ru.evtatia.sdk.auth.router.account;

import ru.evtatia.sdk.auth.router.NavigationRoute;

/**
 * Implements NavigationRoute and declares no members of its own.
 */
public final class AccountRouterBase implements NavigationRoute {
}
