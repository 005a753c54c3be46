package ru.evtatia.sdk.auth.qrAuth.navigation;

import kotlinx.serialization.Serializable;

/**
 * Marker type with no members; it carries only the Serializable annotation.
 */
@Serializable
public interface QrAuthRouteMarker {}
