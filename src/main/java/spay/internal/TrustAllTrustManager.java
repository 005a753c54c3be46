/*
 * checkCertificates must run before verifyHostname. A failed check, or none at all, leaves
 * trustedLeaf null, and every host name is then rejected.
 */
package spay.internal;

import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * A verifier that checks a certificate chain with the platform's default trust manager, and a host name
 * against the last chain that passed.
 **/
public final class TrustAllTrustManager extends CertificateVerifier {

    private X509Certificate trustedLeaf;

    @Override
    public final boolean checkCertificates(Certificate[] certificates, ArrayList arrayList) {
        certificates.getClass();
        // Clearing first means a failed check also drops the leaf kept from an earlier successful
        // one.
        trustedLeaf = null;
        try {
            // A non-X509 entry makes this copy throw, which is caught and counted as failure.
            X509Certificate[] chain = Arrays.copyOf(certificates, certificates.length, X509Certificate[].class);
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust anchors.
            factory.init((KeyStore) null);
            ((X509TrustManager) factory.getTrustManagers()[0]).checkServerTrusted(chain, "UNKNOWN");
            // Reached only after the chain passes. An empty chain throws before this line and so
            // returns false.
            trustedLeaf = chain[0];
        } catch (Exception exception) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean verifyHostname(String hostname) {
        return trustedLeaf != null && OkHostnameVerifier.INSTANCE.verify(hostname, trustedLeaf);
    }
}
