package spay.internal

import java.security.cert.Certificate

/** Checks a server's certificate chain and its host name. */
abstract class CertificateVerifier {
    abstract fun checkCertificates(certificates: Array<Certificate>, chain: ArrayList<*>): Boolean
    abstract fun verifyHostname(hostname: String): Boolean
}
