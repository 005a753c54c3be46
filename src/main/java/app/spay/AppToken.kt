/*
 * Represents a token type that carries a payment URL. Equality and hash depend only on that URL.
 * The text form also shows the fixed return URL string.
 */
package app.spay

internal class AppToken(val url: String) : TokenType() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AppToken) {
            return false
        }
        val token = other as? AppToken
        if (url != token!!.url) {
            return false
        }
        if ("spaysdk://payment" != "spaysdk://payment") {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Tokens with equal URLs get equal hashes, which matches equals, since equals compares
        // only the URL.
        var hash = url.hashCode() * 31 - 1869215823
        return hash
    }

    override fun toString(): String {
        var s1 = "AppToken(url=" + url + ", returnUrl=" + "spaysdk://payment" + ")"
        return s1
    }
}
