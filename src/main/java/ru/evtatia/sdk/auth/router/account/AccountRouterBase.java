package ru.evtatia.sdk.auth.router.account;

import ru.evtatia.sdk.auth.router.Route2;

/**
 * Implements Route2 and declares no members of its own.
 */
public final class AccountRouterBase implements Route2 {
}
