package unnamed;

public abstract class TransformUtils {
    /**
     * Only the top-left and bottom-right corners are transformed, and the result is rebuilt from
     * those two points.
     */
    public static final FloatRect transformRect(TransformScope scope) {
        FloatRect m = JsonPutters.bounds(scope, true);
        long d = scope.transform(m.topLeft());
        float f = m.right;
        float f2 = m.bottom;
        // packs the two floats into one long, x in the high and y in the low 32 bits
        long A = scope.transform((Float.floatToRawIntBits(f2) & 4294967295L) | ((long) Float.floatToRawIntBits(f) << 32));
        // Unpacks each long into x from the high 32 bits and y from the low 32 bits.
        return new FloatRect(Float.intBitsToFloat((int) (d >> 32)), Float.intBitsToFloat((int) (d & 4294967295L)), Float.intBitsToFloat((int) (A >> 32)), Float.intBitsToFloat((int) (A & 4294967295L)));
    }
}
