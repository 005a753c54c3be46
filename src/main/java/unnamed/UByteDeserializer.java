/*
 * Jackson deserializer that reads the current token as a short and accepts only 0–255, returning a
 * UByte or throwing an InputCoercionException that quotes the text read.
 */
package unnamed;

import com.fasterxml.jackson.core.exc.InputCoercionException;

import java.math.BigInteger;

public final class UByteDeserializer extends ScalarDeserializer {
    public static final UByteDeserializer instance = new UByteDeserializer(UByte.class);

    public UByteDeserializer(Class<?> cls) {
        super(cls);
    }

    @Override
    public final Object deserialize(JsonParser2 jsonParser2, DeserializationContext deserializationContext) {
        try {
            UByte uByte;
            short shortValue = jsonParser2.getShortValue();
            BigInteger bigInteger = UnsignedNumbers.limit;
            // The range check runs on the short before the narrowing cast. For example, 200 passes
            // and is stored as byte -56, while 256 or -1 are rejected.
            if (shortValue < 0 || shortValue > 255) {
                uByte = null;
            } else {
                uByte = new UByte((byte) shortValue);
            }
            if (uByte == null) {
                String message = "Numeric value (" + jsonParser2.getText() + ") out of range of UByte (0 - 255).";
                TokenType tokenType = TokenType.NOT_AVAILABLE;
                throw new InputCoercionException(jsonParser2, message);
            }
            return uByte;
        } catch (Throwable throwable) {
            // Any throwable, including the coercion exception, leaves unchanged and unwrapped,
            // even though the method declares no checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
