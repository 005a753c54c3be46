/*
 * JSON numeric node that wraps one float. It writes the float as a JSON number and reports a float
 * token. Conversions to int and long cast the value, and conversions to the big types go through
 * BigDecimal. Equality uses Float.compare and the hash uses floatToIntBits, so the two agree: NaN
 * equals NaN, while 0.0f and -0.0f are different.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

public final class FloatValueNode extends com.fasterxml.jackson.databind.node.NumericNode {
    public final float value;

    public FloatValueNode(float f) {
        this.value = f;
    }

    @Override
    public final void serialize(JsonWriter jsonWriter, SerializationContext serializationContext) {
        jsonWriter.writeNumber(value);
    }

    @Override
    public final int typeId() {
        return 4;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        } else {
            if (object != null) {
                if (object instanceof FloatValueNode) {
                    float f = ((FloatValueNode) object).value;
                    // Float.compare returns 0 for two NaNs and tells the zeros apart, unlike the
                    // == operator.
                    if (Float.compare(value, f) == 0) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
            return false;
        }
    }

    @Override
    public final JsonToken getTokenType() {
        return JsonToken.VALUE_NUMBER_FLOAT;
    }

    @Override
    public final String asText() {
        String result = NumberStrings.defaultText;
        // Float.toString gives the shortest decimal that maps back to the same float; for example,
        // 0.1f becomes "0.1".
        return Float.toString(value);
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(value);
    }

    @Override
    public final BigInteger toBigInteger() {
        // The BigDecimal is truncated toward zero, so 2.7f gives 2 and -2.7f gives -2.
        return toBigDecimal().toBigInteger();
    }

    @Override
    public final BigDecimal toBigDecimal() {
        // The float is widened to double before conversion, so 0.1f becomes 0.10000000149011612
        // rather than 0.1.
        return BigDecimal.valueOf(value);
    }

    @Override
    public final double doubleValue() {
        return value;
    }

    @Override
    public final Number numberValue() {
        // The float is autoboxed to a Float.
        return value;
    }

    @Override
    public final boolean fitsInt() {
        float f = this.value;
        // NaN fails both comparisons, so a NaN value reports false.
        if (f >= -2.14748365E9f && f <= 2.14748365E9f) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean fitsLong() {
        float f = this.value;
        if (f >= -9.223372E18f && f <= 9.223372E18f) {
            return true;
        }
        return false;
    }

    @Override
    public final int intValue() {
        // A Java narrowing cast truncates the fraction, turns NaN into 0 and clamps out-of-range
        // values to Integer.MIN_VALUE or Integer.MAX_VALUE.
        return (int) this.value;
    }

    @Override
    public final boolean isSpecial() {
        float f = this.value;
        // Returns true for NaN and for both infinities, and false for every finite value.
        return Float.isNaN(f) || Float.isInfinite(f);
    }

    @Override
    public final long longValue() {
        // This follows the same cast rules as intValue, but clamps to the long range.
        return (long) value;
    }
}
