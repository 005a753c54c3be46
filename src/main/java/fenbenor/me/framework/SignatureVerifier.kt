/*
 * Checks at runtime whether the installed package is signed with the expected certificate and
 * records the outcome in the shared SignatureState flag. verifySignature marks the flag valid up
 * front, returns as soon as matchesSignature accepts a certificate, and otherwise falls through to
 * mark it invalid. Every mismatch and most failures are sent to reportError under the "media" tag.
 */
package fenbenor.me.framework

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import java.io.ByteArrayInputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import unnamed.ExpectedFingerprint
import unnamed.SignatureMismatchError
import unnamed.SignatureState
import unnamed.formatDigest
import unnamed.reportError
import fenbenor.me.core.TooManyEntities

/**
 * Checks the app's signing certificates against a pinned SHA-1 fingerprint. On API 28+ the
 * whole signing certificate history is checked and any match is accepted; on older versions
 * the `signatures` field is checked and more than one signer is rejected.
 */
class SignatureVerifier(private val sign: SignatureState) {

    companion object {
        /**
         * Hashes the encoded certificate, converts the expected IntArray to bytes, and compares
         * both through formatDigest, so the check relies on the two formatted strings being equal.
         */
        private fun matchesSignature(issuer: ExpectedFingerprint, signature: Signature): Boolean {
            val certificateBytes = signature.toByteArray()
            val messageDigest = MessageDigest.getInstance("SHA")
            messageDigest.update(certificateBytes)
            val digest = messageDigest.digest()
            val byteDigest = formatDigest(digest)
            // The cast throws if the value is not an IntArray; toByte keeps only the low 8 bits of
            // each int.
            val expected = issuer.value as IntArray
            val byteIssuerRef = ByteArray(expected.size)
            var index = 0
            while (index < expected.size) {
                byteIssuerRef[index] = expected[index].toByte()
                index++
            }
            // On a mismatch the certificate is parsed only to report its issuer; a parse failure
            // throws CertificateException, which the caller catches.
            if (formatDigest(byteIssuerRef) != byteDigest) {
                val byteArrayInputStream = ByteArrayInputStream(certificateBytes)
                val certFactoryInstance = CertificateFactory.getInstance("X.509")
                val generateCertificate = certFactoryInstance.generateCertificate(byteArrayInputStream)
                val certificateException =
                    "no match with issuer DN: ${(generateCertificate as X509Certificate).issuerDN}, fingerprint: $byteDigest"
                reportError("media", certificateException, SignatureMismatchError(certificateException))
                return false
            }
            return true

        }
    }

    fun verifySignature(context: Context) {
        val verified = sign
        val identity = ExpectedFingerprint(4)
        try {
            // The flag is set before any check so that returning early on a match leaves it valid.
            verified.isValid = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // API 28+: accept if any certificate in the signing history matches the pinned fingerprint.
                val packageManager = context.packageManager
                val flags = PackageManager.GET_SIGNING_CERTIFICATES
                val packageInfo = packageManager.getPackageInfo(context.packageName, flags)
                val signingInfo = packageInfo.signingInfo
                // When signingInfo is null, nothing is checked and control reaches the final line
                // that marks the flag invalid.
                if (signingInfo != null) {
                    val signatureArray: Array<Signature> = signingInfo.signingCertificateHistory
                    for (signature in signatureArray) {
                        // Returns on the first matching certificate; each earlier mismatch has
                        // already been reported.
                        if (!matchesSignature(identity, signature)) continue
                        return
                    }
                }
            } else {
                // Older APIs: a single signer is expected; more than one is rejected.
                val flags = PackageManager.GET_SIGNATURES
                val packageManager = context.packageManager
                val packageInfo = packageManager.getPackageInfo(context.packageName, flags)
                val signatureArray = packageInfo.signatures
                // A package with more than one signer throws here, and the TooManyEntities catch
                // marks the flag invalid.
                if (signatureArray != null && signatureArray.size > 1) {
                    val signaturesException = "entities number: ${signatureArray.size}"
                    throw TooManyEntities(signaturesException)
                }
                if (signatureArray != null) {
                    for (signature in signatureArray) {
                        if (!matchesSignature(identity, signature)) continue
                        return
                    }
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // The flag is not changed on this path and the next one, so it stays as set at the
            // start.
            reportError("media", "package not found", SomeMediaError(e, "package not found"))
            return
        } catch (e: NoSuchAlgorithmException) {
            reportError("media", "sha hashing not found", SomeMediaError(e, "sha hashing not found"))
            return
        } catch (e: TooManyEntities) {
            verified.isValid = false
            reportError("media", "2 entities", SomeMediaError(e, "2 entities"))
            return
        } catch (e: CertificateException) {
            // Reached when the issuer lookup in matchesSignature cannot decode the certificate.
            verified.isValid = false
            reportError("media", "cert decoding failed", SomeMediaError(e, "cert decoding failed"))
            return
        }
        // Reached only when no certificate matched or there were none to check.
        verified.isValid = false
    }

}
