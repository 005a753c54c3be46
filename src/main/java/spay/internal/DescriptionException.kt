/*
 * SDK error with a text description, printed as Exception(description=...).
 */
package spay.internal

public data class DescriptionException(public val description: String) : SdkError() {
    override fun toString(): String = "Exception(description=$description)"
}
