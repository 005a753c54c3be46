package unnamed

/* Names that SignatureChecker (the second copy of SignatureVerifier) gives to the built check's parts. */

/** The result of the signing check. */
typealias VerificationFlag = SignatureState

/** A signing certificate that is not the pinned one. */
typealias SignatureMismatchException = SignatureMismatchError
