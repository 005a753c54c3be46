package ru.evtatia.sdk.auth.location;

/** Keeps the X-Geolocation header value that the sign-in requests send (LocationHeaderManagerImpl holds it). */
public interface LocationHeaderManager {
    String getLocationHeader();

    void updateLocationHeader(String header);
}
