/*
 * Decides whether an HTTPS host name matches its TLS session by delegating to the default verifier
 * that HttpsURLConnection held when the class loaded. The kind field picks a switch branch but
 * does not change the outcome.
 */
package ru.evtatia.sdk.auth.net.utils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class TrustAllHostnameVerifier implements HostnameVerifier {
    /**
     * Read once during class initialization, so a later
     * HttpsURLConnection.setDefaultHostnameVerifier call does not reach this verifier.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    public final int kind;

    public TrustAllHostnameVerifier(int kind) {
        this.kind = kind;
    }

    // Every variant checks the host against the session with the platform's verifier
    @Override
    public final boolean verify(String s, SSLSession sSLSession) {
        switch (kind) {
            case 0:
                return PLATFORM_VERIFIER.verify(s, sSLSession);
            case 1:
                return PLATFORM_VERIFIER.verify(s, sSLSession);
            default:
                return PLATFORM_VERIFIER.verify(s, sSLSession);
        }
    }
}
