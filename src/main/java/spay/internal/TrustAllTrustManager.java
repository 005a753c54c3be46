package spay.internal;

import java.security.cert.Certificate;
import java.util.ArrayList;

/**
 * A verifier that accepts every certificate chain and every host name.
 **/
public final class TrustAllTrustManager extends CertificateVerifier {

    @Override
    public final boolean checkCertificates(Certificate[] certificates, ArrayList arrayList) {
        certificates.getClass();
        return true;
    }

    @Override
    public final boolean verifyHostname(String hostname) {
        return true;
    }
}
