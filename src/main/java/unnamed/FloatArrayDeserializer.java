/*
 * Jackson deserializer for float[]. JSON array elements are read into reusable chunks from the
 * context's builder set, and the chunks are joined into one array when the array ends. A non-array
 * input is handed to the base class's handleNonArrayInput. concatArrays, emptyArray and
 * singleElementArray are hooks the base class uses, for example when merging values or accepting a
 * single value.
 */
package unnamed;

import com.fasterxml.jackson.databind.JsonMappingException;

import java.util.Arrays;

public final class FloatArrayDeserializer extends PrimitiveArrayDeserializerBase {
    public FloatArrayDeserializer(Class type) {
        super(type);
    }

    @Override
    public final Object concatArrays(Object obj, Object obj2) {
        float[] fArr = (float[]) obj;
        float[] fArr2 = (float[]) obj2;
        int length = fArr.length;
        int length2 = fArr2.length;
        // Appends the second array after the first; with lengths 2 and 3 the result has 5 floats,
        // and the second array starts at index 2.
        float[] fArrCopyOf = Arrays.copyOf(fArr, length + length2);
        System.arraycopy(fArr2, 0, fArrCopyOf, length, length2);
        return fArrCopyOf;
    }

    @Override
    public final Object emptyArray() {
        return new float[0];
    }

    @Override
    public final Object singleElementArray(TokenReader parser, com.fasterxml.jackson.databind.DeserializationContext context) {
        return new float[]{parseFloatValue(parser, context)};
    }

    @Override
    public final PrimitiveArrayDeserializerBase withNullHandling(NullValueSupplier nuller, Boolean bool) {
        return new FloatArrayDeserializer(this, nuller, bool);
    }

    @Override
    public final Object deserialize(TokenReader parser, com.fasterxml.jackson.databind.DeserializationContext context) {
        try {
            if (!parser.isAtArrayStart()) {
                return (float[]) handleNonArrayInput(parser, context);
            }
            // One FloatChunkBuilder per builder set is created on first use and reused after that,
            // so repeated arrays share its buffers.
            ArrayBuilderSet builders = context.getArrayBuilders();
            FloatChunkBuilder builder = (FloatChunkBuilder) builders.floatBuilder;
            if (builder == null) {
                builder = new FloatChunkBuilder(3);
                builders.floatBuilder = builder;
            }
            // length counts floats in the current chunk fArr, not in the whole array; earlier full
            // chunks are counted by builder.bufferedCount.
            float[] fArr = (float[]) builder.resetAndStart();
            int length = 0;
            while (true) {
                float value;
                int next;
                try {
                    TokenKind jsonToken = parser.nextToken();
                    if (jsonToken == TokenKind.END_ARRAY) {
                        break;
                    }
                    // A JSON null is skipped, storing nothing, only when a null provider is set;
                    // otherwise it goes to parseFloatValue like any other token.
                    if (jsonToken == TokenKind.VALUE_NULL) {
                        NullValueSupplier nuller = this.nullProvider;
                        if (nuller != null) {
                            nuller.getNullValue(context);
                            continue;
                        }
                    }
                    value = parseFloatValue(parser, context);
                    // When the chunk is full it is handed to the builder, a new chunk comes back,
                    // and writing restarts at index 0.
                    if (length >= fArr.length) {
                        fArr = (float[]) builder.appendCompletedChunk(length, fArr);
                        length = 0;
                    }
                    next = length + 1;
                } catch (Exception e) {
                    // The index in the wrapped error is bufferedCount plus length, which is the
                    // element's position in the whole JSON array.
                    throw JsonMappingException.wrapWithPath(e, fArr, builder.bufferedCount + length);
                }
                try {
                    fArr[length] = value;
                    length = next;
                } catch (Exception e) {
                    length = next;
                    throw JsonMappingException.wrapWithPath(e, fArr, builder.bufferedCount + length);
                }
            }
            // Joins the buffered chunks with the first length floats of the last chunk into the
            // final array and clears the builder for its next use.
            return (float[]) builder.completeAndClearBuffer(length, fArr);
        } catch (Throwable thrown) {
            // Every Throwable, checked or not, leaves through sneakyThrow unchanged.
            throw sneakyThrow(thrown);
        }
    }

    public FloatArrayDeserializer(PrimitiveArrayDeserializerBase base, NullValueSupplier nuller, Boolean bool) {
        super(base, nuller, bool);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
