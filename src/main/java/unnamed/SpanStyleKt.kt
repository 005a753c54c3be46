/*
 * Defines default text-style values along with merge and interpolation helpers for span styles.
 * merge returns the receiver when every argument is unspecified or equal to the current value.
 * Otherwise it resolves the incoming color or fill into a paint, reconciles that paint with the
 * current one, and builds a new SpanStyle field by field. lerpTextUnit interpolates two typed
 * units of the same type and otherwise falls back to lerpDiscrete.
 */
package unnamed

val DefaultFontSize: Long = TextUnits.sp(14)

val ZeroSize: Long = TextUnits.sp(0)

val DefaultColor: Long = Colors.defaultText

// 16L is the unspecified color value
val DefaultBrush: Brush = run {
    val brushColor = Colors.defaultBrush
    // Any other default brush color is wrapped as a solid ColorBrush.
    if (brushColor != 16L) ColorBrush(brushColor) else UnspecifiedBrush
}

/**
 * Returns this style when no argument changes it, otherwise a new style with every
 * specified argument applied over this style's values.
 * The bits 0xff00000000L of a text unit hold its type; 0 means unspecified.
 */
fun SpanStyle.merge(
    color: Long,
    brush: Fill?,
    alpha: Float,
    fontSize: Long,
    fontWeight: FontWeight?,
    fontStyle: FontStyle?,
    fontSynthesis: FontSynthesis?,
    fontFamily: FontFamily?,
    fontFeatureSettings: String?,
    letterSpacing: Long,
    baselineShift: BaselineShift?,
    textGeometricTransform: TextGeometricTransform?,
    localeList: LocaleList?,
    background: Long,
    textDecoration: TextDecoration?,
    shadow: Shadow?,
    platformStyle: PlatformSpanStyle?,
    drawStyle: DrawStyle?
): SpanStyle? {
    // Example: a fontSize whose type bits are 0 leaves this.fontSize in place, both in the
    // equality test and in the new style.
    val fontSizeType = fontSize and 0xff00000000L
    // fontFamily is compared by identity, and alpha is only compared when a brush is given.
    if ((fontSizeType == 0L || TextUnit.areEqual(fontSize, this.fontSize)) &&
        (brush != null || color == 16L || TypographyUtils.valuesEqual(color, this.paint.color())) &&
        (fontStyle == null || fontStyle == this.fontStyle) &&
        (fontWeight == null || fontWeight == this.fontWeight) &&
        (fontFamily == null || fontFamily === this.fontFamily) &&
        ((letterSpacing and 0xff00000000L) == 0L || TextUnit.areEqual(letterSpacing, this.letterSpacing)) &&
        (textDecoration == null || textDecoration == this.textDecoration) &&
        brush == this.paint.brush() && (brush == null || alpha == this.paint.alpha()) &&
        (fontSynthesis == null || fontSynthesis == this.fontSynthesis) &&
        (fontFeatureSettings == null || fontFeatureSettings == this.fontFeatureSettings) &&
        (baselineShift == null || baselineShift == this.baselineShift) &&
        (textGeometricTransform == null || textGeometricTransform == this.textGeometricTransform) &&
        (localeList == null || localeList == this.localeList) &&
        (background == 16L || TypographyUtils.valuesEqual(background, this.background)) &&
        (shadow == null || shadow == this.shadow) &&
        (platformStyle == null || platformStyle == this.platformStyle) &&
        (drawStyle == null || drawStyle == this.drawStyle)
    ) {
        return this
    }
    val unspecified = UnspecifiedBrush
    var paint: Brush
    if (brush != null) {
        // A Fill that is neither a SolidFill nor a ShaderFill goes to Errors.noWhenBranchMatched
        // and yields null.
        if (brush !is SolidFill) {
            if (brush !is ShaderFill) {
                Errors.noWhenBranchMatched()
                return null
            }
            paint = FillBrush(brush, alpha)
        } else {
            // A solid fill is folded into a plain color with alpha applied; if the result is 16L,
            // the paint is unspecified.
            val tinted = ColorMath.modulateAlpha(alpha, brush.color)
            paint = if (tinted != 16L) ColorBrush(tinted) else unspecified
        }
    } else if (color != 16L) {
        paint = ColorBrush(color)
    } else {
        paint = unspecified
    }
    val current = this.paint
    val isFillBrush = paint is FillBrush
    // When both paints are FillBrush, the incoming fill wins, and a NaN incoming alpha keeps the
    // current alpha.
    if (isFillBrush && current is FillBrush) {
        val incoming = paint as FillBrush
        paint = FillBrush(incoming.fill, if (incoming.alpha.isNaN()) current.alpha else incoming.alpha)
    } else if ((!isFillBrush || current is FillBrush) &&
        (!isFillBrush && current is FillBrush || paint == unspecified)
    ) {
        // Reached when the new paint is not a FillBrush and either the current paint is one or the
        // new paint is unspecified. For example, color 16L with no brush keeps the current paint.
        paint = current
    }
    // Each nullable argument overrides only when it is non-null, except platformStyle, where this
    // style's value wins and the argument only fills in a null.
    return SpanStyle(
        paint,
        if (fontSizeType == 0L) this.fontSize else fontSize,
        fontWeight ?: this.fontWeight,
        fontStyle ?: this.fontStyle,
        fontSynthesis ?: this.fontSynthesis,
        fontFamily ?: this.fontFamily,
        fontFeatureSettings ?: this.fontFeatureSettings,
        if ((letterSpacing and 0xff00000000L) == 0L) this.letterSpacing else letterSpacing,
        baselineShift ?: this.baselineShift,
        textGeometricTransform ?: this.textGeometricTransform,
        localeList ?: this.localeList,
        if (background == 16L) this.background else background,
        textDecoration ?: this.textDecoration,
        shadow ?: this.shadow,
        this.platformStyle ?: platformStyle,
        drawStyle ?: this.drawStyle
    )
}

/**
 * Example: fraction 0.3 returns start, while 0.5 already returns stop.
 */
fun <T> lerpDiscrete(fraction: Float, start: T, stop: T): T {
    return if (fraction < 0.5f) start else stop
}

fun lerpTextUnit(a: Long, b: Long, t: Float): Long {
    val typeA = a and 0xff00000000L
    // Interpolation happens only when both units carry type bits; otherwise control drops to the
    // discrete fallback below.
    if (typeA != 0L) {
        val typeB = 0xff00000000L and b
        if (typeB != 0L) {
            if (typeA == 0L || typeB == 0L) {
                Checks.fail("Cannot perform operation for Unspecified type.")
            }
            // Two typed units of different types are passed to Checks.fail along with both type
            // names.
            if (!TextUnitType.areEqual(TextUnit.typeOf(a), TextUnit.typeOf(b))) {
                Checks.fail(
                    "Cannot perform operation for " + TextUnitType.describe(TextUnit.typeOf(a)) +
                        " and " + TextUnitType.describe(TextUnit.typeOf(b))
                )
            }
            // The interpolated value is packed with a's type.
            return TextUnits.pack(MathUtils.lerp(TextUnit.valueOf(a), TextUnit.valueOf(b), t), typeA)
        }
    }
    // Units without a type switch from start to stop at the midpoint
    return lerpDiscrete(t, TextUnit(a), TextUnit(b)).packed
}
