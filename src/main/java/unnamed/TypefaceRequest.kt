package unnamed

/**
 * A merged holder class of the release build; SignatureChecker builds it (kind 0) for the pinned
 * signing fingerprint, the same one that ExpectedFingerprint holds for SignatureVerifier.
 */
class TypefaceRequest(val kind: Int) {
    val payload: Any get() = ExpectedFingerprint(kind).value
}
