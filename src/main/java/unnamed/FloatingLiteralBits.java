/*
 * Produces raw IEEE 754 bit patterns for a floating-point literal parser. Kind 0 yields double
 * bits, and any other kind yields float bits returned in a long. The three special-value methods
 * give fixed patterns for NaN and the two infinities. The two literal methods build a value from
 * the parsed sign, significand and exponents, and reparse the text when that build gives NaN.
 */
package unnamed;

public final class FloatingLiteralBits extends FloatBitsParser {
    public final int kind;

    public FloatingLiteralBits(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final long nanBits() {
        switch (this.kind) {
            case 0:
                return Double.doubleToRawLongBits(Double.NaN);
            default:
                // Float bits are an int widened to long, so a negative pattern is sign-extended.
                // The float's bits sit in the low 32 bits, and for negative infinity the upper 32
                // bits are all ones.
                return Float.floatToRawIntBits(Float.NaN);
        }
    }

    @Override
    public final long negativeInfinityBits() {
        switch (this.kind) {
            case 0:
                return Double.doubleToRawLongBits(Double.NEGATIVE_INFINITY);
            default:
                return Float.floatToRawIntBits(Float.NEGATIVE_INFINITY);
        }
    }

    @Override
    public final long positiveInfinityBits() {
        switch (this.kind) {
            case 0:
                return Double.doubleToRawLongBits(Double.POSITIVE_INFINITY);
            default:
                return Float.floatToRawIntBits(Float.POSITIVE_INFINITY);
        }
    }

    // Falls back to the platform parser when the fast path yields NaN.
    @Override
    public final long literalBits(String text, int end, boolean negative, long significand, int exponent, boolean truncated, int truncatedExponent) {
        switch (this.kind) {
            case 0:
                {
                    double value = LazyUtilsKt.doubleFromParts(negative, significand, exponent, truncated, truncatedExponent);
                    // The fallback reparses only the text from index 0 up to end, so end must be
                    // the literal's exclusive end within text.
                    return Double.doubleToRawLongBits(Double.isNaN(value)
                            ? Double.parseDouble(text.subSequence(0, end).toString()) : value);
                }
            default:
                {
                    float value = CoroutineBuilders.floatFromParts(negative, significand, exponent, truncated, truncatedExponent);
                    return Float.floatToRawIntBits(Float.isNaN(value) ? Float.parseFloat(text.subSequence(0, end).toString())
                            : value);
                }
        }
    }

    // Falls back to the platform parser when the fast path yields NaN.
    @Override
    public final long alternateLiteralBits(String text, int end, boolean negative, long significand, int exponent, boolean truncated, int truncatedExponent) {
        switch (this.kind) {
            case 0:
                {
                    // The double helper takes its arguments in a different order from both this
                    // method's parameters and the float helper, so keep this order when editing.
                    double value = LazyUtilsKt.doubleFromAlternateParts(significand, exponent, truncatedExponent, negative, truncated);
                    return Double.doubleToRawLongBits(Double.isNaN(value)
                            ? Double.parseDouble(text.subSequence(0, end).toString()) : value);
                }
            default:
                {
                    float value = CoroutineBuilders.floatFromAlternateParts(negative, significand, exponent, truncated, truncatedExponent);
                    return Float.floatToRawIntBits(Float.isNaN(value) ? Float.parseFloat(text.subSequence(0, end).toString())
                            : value);
                }
        }
    }
}
