/*
 * Holds the three parts of a decoded cryptogram: a session ticket, an initialization vector and
 * the encrypted JSON bytes. It overrides equality and hashing so the two byte arrays compare by
 * content rather than by reference.
 */
package ru.evtatia.sdk.auth.utils

/**
 * Decoded cryptogram data.
 */
data class DecodedCryptogram(
    val sessionTicket: String,
    val initialVector: ByteArray,
    val encryptedJson: ByteArray,
) {

    /**
     * Data class defaults would compare the ByteArray fields by reference; this compares them
     * element by element, so two instances built from equal bytes are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class check rejects null and other types, so the cast below cannot fail.
        if (javaClass != other?.javaClass) return false
        other as DecodedCryptogram
        return sessionTicket == other.sessionTicket &&
            initialVector.contentEquals(other.initialVector) &&
            encryptedJson.contentEquals(other.encryptedJson)
    }

    /**
     * Mirrors equals by hashing array contents, so equal instances get equal hashes; two separate
     * arrays holding the same bytes give the same contentHashCode.
     */
    override fun hashCode(): Int {
        var result = sessionTicket.hashCode()
        // Each step multiplies the running result by 31 before adding the next field's hash, so
        // field order affects the result.
        result = 31 * result + initialVector.contentHashCode()
        result = 31 * result + encryptedJson.contentHashCode()
        return result
    }
}
