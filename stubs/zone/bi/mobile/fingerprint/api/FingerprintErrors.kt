// Stand-in for the device-fingerprint SDK's public types (not served): a source of a failure (c) and its errors.
package zone.bi.mobile.fingerprint.api

interface c

open class FingerprintError(message: String? = null) : Exception(message)

class CriticalFingerprintError(message: String? = null) : FingerprintError(message)

class FatalFingerprintError(message: String? = null) : FingerprintError(message)
