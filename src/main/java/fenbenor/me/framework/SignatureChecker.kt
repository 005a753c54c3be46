/*
 * Checks whether the running app's signing certificates match one expected fingerprint and records
 * the outcome in a shared VerificationFlag. verifySignature reads the package's certificates from
 * PackageManager, picking the API depending on the platform level, and hands each one to
 * matchesSignature. matchesSignature hashes the certificate, compares it with the expected value
 * and logs any mismatch. The flag starts as true and is cleared on most failures.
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
import unnamed.DateFormats2
import unnamed.Logger2
import unnamed.SignatureMismatchException
import unnamed.TypefaceRequest
import unnamed.VerificationFlag
import fenbenor.me.core.TooManyEntities

/**
 * verified is both the output and the only state; callers read its value after verifySignature
 * returns.
 */
class SignatureChecker(val verified: VerificationFlag) {

    // compares the SHA digest of a signing certificate with the expected fingerprint
    private fun matchesSignature(
        hash: TypefaceRequest,
        signature: Signature
    ): Boolean {
        val certificateBytes = signature.toByteArray()
        val actualDigest = MessageDigest.getInstance("SHA").digest(certificateBytes)
        val actualFingerprint = DateFormats2.toHex(actualDigest)
        val expectedDigest = hash.payload as IntArray
        // Each Int keeps only its low 8 bits, so 255 and -1 both become byte -1 and hex-encode the
        // same way.
        val expectedBytes = ByteArray(expectedDigest.size) { expectedDigest[it].toByte() }
        val expectedFingerprint = DateFormats2.toHex(expectedBytes)
        if (expectedFingerprint != actualFingerprint) {
            // The certificate is parsed only to put its issuer into the log; a
            // CertificateException thrown here propagates to verifySignature, which clears the
            // flag.
            val certificateInputStream = ByteArrayInputStream(certificateBytes)
            val certificate = with(CertificateFactory.getInstance("X.509")) {
                generateCertificate(certificateInputStream)
            } as X509Certificate
            val msg = "no match with issuer DN: ${certificate.issuerDN}, fingerprint: ${actualFingerprint}"
            Logger2.report(
                "media", msg,
                SignatureMismatchException(msg)
            )
            return false
        }
        return true
    }

    fun verifySignature(context: Context) {
        // The flag stays true only on an early return: a matching certificate, a missing package
        // or a missing SHA algorithm.
        verified.value = true

        val hash = TypefaceRequest(0)

        try {
            // From API 28 the whole signing history is checked, so a certificate from before a key
            // rotation also passes.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                context.packageManager.getPackageInfo(
                    context.packageName, PackageManager.GET_SIGNING_CERTIFICATES
                ).signingInfo?.run {
                    for (signature in signingCertificateHistory) {
                        if (matchesSignature(hash, signature)) return // if only 1 matches, that's okay
                    }
                }
            } else {
                context.packageManager.getPackageInfo(
                    context.packageName, PackageManager.GET_SIGNATURES
                ).signatures?.run {
                    // On older platforms more than one signer is rejected before any certificate
                    // is compared.
                    if (size > 1) throw TooManyEntities("entities number: $size")
                    for (signature in this)
                        if (matchesSignature(hash, signature)) return // if only 1 matches, that's okay
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Logger2.report(
                "media", "package not found",
                SomeMediaError(e, "package not found")
            )
            return
        } catch (e: NoSuchAlgorithmException) {
            Logger2.report("media", "sha hashing not found", SomeMediaError(e, "sha hashing not found"))
            return
        } catch (e: TooManyEntities) {
            verified.value = false
            Logger2.report("media", "2 entities", SomeMediaError(e, "2 entities"))
            return
        } catch (e: CertificateException) {
            verified.value = false
            Logger2.report("media", "cert decoding failed", SomeMediaError(e, "cert decoding failed"))
            return
        }

        // This line is also reached when signingInfo or signatures is null, because run is then
        // skipped.
        verified.value = false // could not find verifiable entity
    }
}
