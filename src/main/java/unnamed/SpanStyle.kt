/*
 * Holds one text span's visual attributes as immutable values, with colour, brush and alpha kept
 * together in paint. The two secondary constructors turn a colour into a paint and leave drawStyle
 * null, while the primary constructor stores everything as given. Equality is split into two field
 * groups that equals requires both of, and hashCode folds the same fields, reading paint through
 * its parts. merge hands this style plus every field of another style to g8e.a.
 */
package unnamed

import java.lang.StringBuilder

/**
 * Only this primary constructor can set a non-null drawStyle or accept a ready-made paint.
 */
class SpanStyle constructor(
    val paint: pye,
    val fontSize: Long,
    fontWeight: km6?,
    fontStyle: gm6?,
    fontSynthesis: hm6?,
    fontFamily: hl6?,
    fontFeatureSettings: String?,
    letterSpacing: Long,
    baselineShift: jr0?,
    textGeometricTransform: sye?,
    localeList: sr8?,
    background: Long,
    textDecoration: owe?,
    shadow: uwd?,
    platformStyle: jyb?,
    drawStyle: hi5?
) : kt {
    /**
     * Each of these fields is assigned once in init from the constructor parameter of the same
     * name.
     */
    val fontWeight: km6?

    val fontStyle: gm6?

    val fontSynthesis: hm6?

    val fontFamily: hl6?

    val fontFeatureSettings: String?

    val letterSpacing: Long

    val baselineShift: jr0?

    val textGeometricTransform: sye?

    val localeList: sr8?

    val background: Long

    val textDecoration: owe?

    val shadow: uwd?

    val platformStyle: jyb?

    val drawStyle: hi5?

    constructor(
        color: Long = ld2.j,
        fontSize: Long = y0f.c,
        fontWeight: km6? = null,
        fontStyle: gm6? = null,
        fontSynthesis: hm6? = null,
        fontFamily: hl6? = null,
        fontFeatureSettings: String? = null,
        letterSpacing: Long = y0f.c,
        baselineShift: jr0? = null,
        textGeometricTransform: sye? = null,
        localeList: sr8? = null,
        background: Long = ld2.j,
        textDecoration: owe? = null,
        shadow: uwd? = null
    ) : this(
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontStyle = fontStyle,
        fontSynthesis = fontSynthesis,
        fontFamily = fontFamily,
        fontFeatureSettings = fontFeatureSettings,
        letterSpacing = letterSpacing,
        baselineShift = baselineShift,
        textGeometricTransform = textGeometricTransform,
        localeList = localeList,
        background = background,
        textDecoration = textDecoration,
        shadow = shadow,
        platformStyle = null
    )

    /**
     * The defaulted constructor above forwards here with platformStyle set to null, and this one
     * forwards with drawStyle set to null.
     */
    constructor(
        color: Long,
        fontSize: Long,
        fontWeight: km6?,
        fontStyle: gm6?,
        fontSynthesis: hm6?,
        fontFamily: hl6?,
        fontFeatureSettings: String?,
        letterSpacing: Long,
        baselineShift: jr0?,
        textGeometricTransform: sye?,
        localeList: sr8?,
        background: Long,
        textDecoration: owe?,
        shadow: uwd?,
        platformStyle: jyb?
    ) : this(
        // a colour value of 16L takes the shared default style
        paint = if (color != 16L) yd2(color) else oye.a,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontStyle = fontStyle,
        fontSynthesis = fontSynthesis,
        fontFamily = fontFamily,
        fontFeatureSettings = fontFeatureSettings,
        letterSpacing = letterSpacing,
        baselineShift = baselineShift,
        textGeometricTransform = textGeometricTransform,
        localeList = localeList,
        background = background,
        textDecoration = textDecoration,
        shadow = shadow,
        platformStyle = platformStyle,
        drawStyle = null
    )

    init {
        this.fontWeight = fontWeight
        this.fontStyle = fontStyle
        this.fontSynthesis = fontSynthesis
        this.fontFamily = fontFamily
        this.fontFeatureSettings = fontFeatureSettings
        this.letterSpacing = letterSpacing
        this.baselineShift = baselineShift
        this.textGeometricTransform = textGeometricTransform
        this.localeList = localeList
        this.background = background
        this.textDecoration = textDecoration
        this.shadow = shadow
        this.platformStyle = platformStyle
        this.drawStyle = drawStyle
    }

    /**
     * Helper method for equality check. It leaves out [paint], [textDecoration], [shadow]
     * and [drawStyle].
     */
    fun equalsStyleFields(other: SpanStyle): Boolean {
        if (this === other) return true

        // fontSize and letterSpacing are compared through y0f.a and background through lmf.a, not
        // with !=.
        if (!y0f.a(fontSize, other.fontSize)) return false
        if (fontWeight != other.fontWeight) return false
        if (fontStyle != other.fontStyle) return false
        if (fontSynthesis != other.fontSynthesis) return false
        if (fontFamily != other.fontFamily) return false
        if (fontFeatureSettings != other.fontFeatureSettings) return false
        if (!y0f.a(letterSpacing, other.letterSpacing)) return false
        if (baselineShift != other.baselineShift) return false
        if (textGeometricTransform != other.textGeometricTransform) return false
        if (localeList != other.localeList) return false
        if (!lmf.a(
                background,
                other.background
            )
        ) return false
        if (platformStyle != other.platformStyle) return false

        return true
    }

    /**
     * Helper method for equality check to check the fields that [equalsStyleFields] leaves out.
     * This doesn't include things such as [fontSize], and [fontWeight].
     */
    fun equalsDecorationFields(other: SpanStyle): Boolean {
        if (paint != other.paint) return false
        if (textDecoration != other.textDecoration) return false
        if (shadow != other.shadow) return false
        if (drawStyle != other.drawStyle) return false

        return true
    }

    fun merge(other: SpanStyle?): SpanStyle {
        // A null other returns this unchanged. Otherwise g8e.a receives this, the b, c and a parts
        // of other's paint, and every other field of other, and it decides how they combine.
        if (other == null) return this

        val otherPaint = other.paint
        return g8e.a(
            this,
            otherPaint.b(),
            otherPaint.c(),
            otherPaint.a(),
            other.fontSize,
            other.fontWeight,
            other.fontStyle,
            other.fontSynthesis,
            other.fontFamily,
            other.fontFeatureSettings,
            other.letterSpacing,
            other.baselineShift,
            other.textGeometricTransform,
            other.localeList,
            other.background,
            other.textDecoration,
            other.shadow,
            other.platformStyle,
            other.drawStyle
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpanStyle) return false

        // Identity short-circuits; otherwise both field groups must match, so two styles that
        // differ only in shadow are unequal.
        if (!equalsStyleFields(other)) return false

        return equalsDecorationFields(other)
    }

    override fun hashCode(): Int {
        // Multiplies by 31 after each field. fontWeight contributes its b, fontStyle and
        // fontSynthesis their a, baselineShift its float a, localeList its b and textDecoration
        // its a, and any null field contributes 0.
        var result = java.lang.Long.hashCode(paint.b()) * 31
        result = (result + (paint.c()?.hashCode() ?: 0)) * 31
        result = (java.lang.Float.hashCode(paint.a()) + result) * 31
        result = nbd.f(result, 31, fontSize)
        result = (result + (fontWeight?.b ?: 0)) * 31
        result = (result + (fontStyle?.let { Integer.hashCode(it.a) } ?: 0)) * 31
        result = (result + (fontSynthesis?.let { Integer.hashCode(it.a) } ?: 0)) * 31
        result = (result + (fontFamily?.hashCode() ?: 0)) * 31
        result = nbd.f((result + (fontFeatureSettings?.hashCode() ?: 0)) * 31, 31, letterSpacing)
        result = (result + (baselineShift?.let { java.lang.Float.hashCode(it.a) } ?: 0)) * 31
        result = (result + (textGeometricTransform?.hashCode() ?: 0)) * 31
        result = nbd.f((result + (localeList?.b?.hashCode() ?: 0)) * 31, 31, background)
        result = (result + (textDecoration?.a ?: 0)) * 31
        result = (result + (shadow?.hashCode() ?: 0)) * 31
        result = (result + (platformStyle?.hashCode() ?: 0)) * 31
        return result + (drawStyle?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // Paint is printed as its colour, brush and alpha, and fontSize and letterSpacing go
        // through y0f.d. background is handed to vwa.v together with the builder and the following
        // label.
        val builder = StringBuilder("SpanStyle(color=")
        builder.append(ld2.h(paint.b()))
        builder.append(", brush=")
        builder.append(paint.c())
        builder.append(", alpha=")
        builder.append(paint.a())
        builder.append(", fontSize=")
        builder.append(y0f.d(fontSize))
        builder.append(", fontWeight=")
        builder.append(fontWeight)
        builder.append(", fontStyle=")
        builder.append(fontStyle)
        builder.append(", fontSynthesis=")
        builder.append(fontSynthesis)
        builder.append(", fontFamily=")
        builder.append(fontFamily)
        builder.append(", fontFeatureSettings=")
        builder.append(fontFeatureSettings)
        builder.append(", letterSpacing=")
        builder.append(y0f.d(letterSpacing))
        builder.append(", baselineShift=")
        builder.append(baselineShift)
        builder.append(", textGeometricTransform=")
        builder.append(textGeometricTransform)
        builder.append(", localeList=")
        builder.append(localeList)
        builder.append(", background=")
        vwa.v(background, ", textDecoration=", builder)
        return builder.append(textDecoration).append(", shadow=").append(shadow)
            .append(", platformStyle=").append(platformStyle)
            .append(", drawStyle=").append(drawStyle).append(')').toString()
    }
}
