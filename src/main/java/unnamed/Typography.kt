/*
 * Builds sixteen fixed t0f text styles from one font family and one color, both defaulted. Each
 * style hard-codes its own size, weight, spacing and line height. Every style is computed once,
 * when the object is constructed, so a different font or color needs a new instance. equals,
 * hashCode and toString cover the two parameters and every style, with color compared through
 * lmf.a and printed through ld2.h.
 */
package unnamed

public class Typography(
    public val fontFamily: hl6 = qlf.a,
    public val color: Long = fif.k.a,
) {
    /**
     * header, display2 and title1 pass no letterSpacing, so t0f's default applies; header's line
     * height equals its font size, 50 each.
     */
    public val header: t0f = t0f(
        color = color,
        fontSize = z0f.h(50),
        fontWeight = km6.l,
        fontFamily = fontFamily,
        lineHeight = z0f.h(50),
    )
    /**
     * display1 is the largest style, size 60 over line height 64, with spacing 0.82 given through
     * z0f.g.
     */
    public val display1: t0f = t0f(
        color = color,
        fontSize = z0f.h(60),
        fontWeight = km6.l,
        fontFamily = fontFamily,
        letterSpacing = z0f.g(.82),
        lineHeight = z0f.h(64),
    )
    public val display2: t0f = t0f(
        color = color,
        fontSize = z0f.h(48),
        fontWeight = km6.l,
        fontFamily = fontFamily,
        lineHeight = z0f.h(52),
    )
    public val title1: t0f = t0f(
        color = color,
        fontSize = z0f.h(34),
        fontWeight = km6.l,
        fontFamily = fontFamily,
        lineHeight = z0f.h(40),
    )
    public val title2: t0f = t0f(
        color = color,
        fontSize = z0f.h(25),
        fontWeight = km6.l,
        fontFamily = fontFamily,
        letterSpacing = z0f.g(.36),
        lineHeight = z0f.h(28),
    )
    public val title3: t0f = t0f(
        color = color,
        fontSize = z0f.h(19),
        fontWeight = km6.l,
        fontFamily = fontFamily,
        letterSpacing = z0f.g(.38),
        lineHeight = z0f.h(24),
    )
    public val headline1: t0f = t0f(
        color = color,
        fontSize = z0f.h(13),
        fontWeight = km6.l,
        fontFamily = fontFamily,
        letterSpacing = z0f.g(.2),
        lineHeight = z0f.h(18),
    )
    /**
     * headline2 is the only headline with weight km6.i instead of km6.l, and it has the widest
     * spacing of the two, 0.4.
     */
    public val headline2: t0f = t0f(
        color = color,
        fontSize = z0f.h(12),
        fontWeight = km6.i,
        fontFamily = fontFamily,
        letterSpacing = z0f.g(0.4),
        lineHeight = z0f.h(16),
    )
    public val body: t0f = t0f(
        color = color,
        fontSize = z0f.h(16),
        fontWeight = km6.i,
        fontFamily = fontFamily,
        letterSpacing = z0f.g(.2),
        lineHeight = z0f.h(22),
    )
    /**
     * Differs from body only in weight, km6.j against km6.i. bodyBold16 below also takes km6.l and
     * shortens the line height from 22 to 20.
     */
    public val bodyMedium: t0f = t0f(
        color = color,
        fontSize = z0f.h(16),
        fontWeight = km6.j,
        fontFamily = fontFamily,
        letterSpacing = z0f.g(.2),
        lineHeight = z0f.h(22),
    )
    public val bodyBold16: t0f = t0f(
        color = color,
        fontSize = z0f.h(16),
        fontWeight = km6.l,
        fontFamily = fontFamily,
        letterSpacing = z0f.g(.2),
        lineHeight = z0f.h(20),
    )
    /**
     * caption1, caption1Medium and captionBar share negative spacing of -0.08 and line height 16.
     * They differ only in size, 13 or 12, and weight.
     */
    public val caption1: t0f = t0f(
        color = color,
        fontSize = z0f.h(13),
        fontWeight = km6.i,
        fontFamily = fontFamily,
        letterSpacing = z0f.g(-0.08),
        lineHeight = z0f.h(16),
    )
    public val caption1Medium: t0f = t0f(
        color = color,
        fontSize = z0f.h(13),
        fontWeight = km6.j,
        fontFamily = fontFamily,
        letterSpacing = z0f.g(-0.08),
        lineHeight = z0f.h(16),
    )
    /**
     * Smallest style here: size 11 over line height 13, with a slight positive spacing of 0.07.
     */
    public val caption2: t0f = t0f(
        color = color,
        fontSize = z0f.h(11),
        fontWeight = km6.i,
        fontFamily = fontFamily,
        letterSpacing = z0f.g(0.07),
        lineHeight = z0f.h(13),
    )
    public val captionBar: t0f = t0f(
        color = color,
        fontSize = z0f.h(12),
        fontWeight = km6.j,
        fontFamily = fontFamily,
        letterSpacing = z0f.g(-0.08),
        lineHeight = z0f.h(16),
    )
    public val caption14: t0f = t0f(
        color = color,
        fontSize = z0f.h(14),
        fontWeight = km6.i,
        fontFamily = fontFamily,
        letterSpacing = z0f.g(0.2),
        lineHeight = z0f.h(20),
    )

    /**
     * Checks fontFamily, then color through lmf.a rather than ==, then each style in declaration
     * order. It returns false at the first mismatch.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Typography) return false
        if (fontFamily != other.fontFamily) return false
        if (!lmf.a(color, other.color)) return false
        if (header != other.header) return false
        if (display1 != other.display1) return false
        if (display2 != other.display2) return false
        if (title1 != other.title1) return false
        if (title2 != other.title2) return false
        if (title3 != other.title3) return false
        if (headline1 != other.headline1) return false
        if (headline2 != other.headline2) return false
        if (body != other.body) return false
        if (bodyMedium != other.bodyMedium) return false
        if (bodyBold16 != other.bodyBold16) return false
        if (caption1 != other.caption1) return false
        if (caption1Medium != other.caption1Medium) return false
        if (caption2 != other.caption2) return false
        if (captionBar != other.captionBar) return false
        if (caption14 != other.caption14) return false
        return true
    }

    /**
     * Folds the same eighteen fields that equals compares, in the same order, multiplying by 31 at
     * each step. For example, fields hashing to 1 and 2 give 31 * 1 + 2 = 33.
     */
    public override fun hashCode(): Int {
        var result = fontFamily.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + header.hashCode()
        result = 31 * result + display1.hashCode()
        result = 31 * result + display2.hashCode()
        result = 31 * result + title1.hashCode()
        result = 31 * result + title2.hashCode()
        result = 31 * result + title3.hashCode()
        result = 31 * result + headline1.hashCode()
        result = 31 * result + headline2.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + bodyMedium.hashCode()
        result = 31 * result + bodyBold16.hashCode()
        result = 31 * result + caption1.hashCode()
        result = 31 * result + caption1Medium.hashCode()
        result = 31 * result + caption2.hashCode()
        result = 31 * result + captionBar.hashCode()
        result = 31 * result + caption14.hashCode()
        return result
    }

    /**
     * Color is printed through ld2.h rather than as the raw Long; each style uses its own
     * toString.
     */
    public override fun toString(): String {
        return "Typography(fontFamily=$fontFamily, color=${ld2.h(color)}, " +
            "header=$header, display1=$display1, display2=$display2, title1=$title1, title2=$title2, " +
            "title3=$title3, headline1=$headline1, headline2=$headline2, body=$body, bodyMedium=$bodyMedium, " +
            "bodyBold16=$bodyBold16, caption1=$caption1, caption1Medium=$caption1Medium, caption2=$caption2, " +
            "captionBar=$captionBar, caption14=$caption14)"
    }
}
