package spay.internal

/** An error the SPay SDK reports (the parent of DescriptionException). */
abstract class SdkError
