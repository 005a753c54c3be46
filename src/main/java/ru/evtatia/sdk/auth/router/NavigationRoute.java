package ru.evtatia.sdk.auth.router;

/** What the sign-in navigation is set up with (ProductTypeRoute: the product it runs for). */
public interface NavigationRoute {
}
