/*
 * Link annotation holding a URL with optional styles and listener. Equality and hashing use all
 * three fields, while toString shows only the URL.
 */
package unnamed

internal class LinkAnnotationUrl(
    val url: String,
    override val styles: wld?,
    override val listener: bz.a1?
) : LinkAnnotation() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinkAnnotationUrl) return false
        if (url != other.url) return false
        if (styles != other.styles) return false
        if (listener != other.listener) return false
        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        // A null styles or listener adds 0, which matches equals treating two nulls as equal.
        result = result * 31 + (styles?.hashCode() ?: 0)
        result = result * 31 + (listener?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LinkAnnotation.Url(url=$url)"
    }
}
