package ru.evtatia.sdk.auth.qrAuth.navigation;

import unnamed.NavRoute;

/**
 * Marker type with no members; it carries only the NavRoute annotation.
 */
@NavRoute
public interface QrAuthRouteMarker {}
