/*
 * Serializes values for a Jackson-style writer, with one class whose behaviour is picked by the
 * integer kind. The kinds cover null output, Kotlin sequences, tree nodes, Kotlin unsigned
 * numbers, value classes unwrapped through an unbox-impl method, byte and char arrays, a null map
 * key error, toString text, field names and empty objects. serialize, serializeWithType, isEmpty
 * and acceptJsonFormatVisitor each switch on kind and hand unlisted kinds to BaseSerializer.
 * Checked exceptions from reflection or writing leave through rethrow without being wrapped.
 */
package unnamed;

import com.fasterxml.jackson.databind.JsonMappingException;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;

import kotlin.sequences.Sequence;

public class KindSerializer extends BaseSerializer {
    public static final KindSerializer NULL;
    public static final KindSerializer SEQUENCE;
    public static final KindSerializer JSON_NODE;
    public static final KindSerializer UBYTE;
    public static final KindSerializer UINT;
    public static final KindSerializer ULONG;
    public static final KindSerializer USHORT;
    public static final KindSerializer UNBOXED;
    public static final KindSerializer UNBOXED_DYNAMIC;

    /**
     * Set once by a constructor: 0 to 13 through the int constructors, 14 through the JavaType
     * constructor.
     */
    public final int kind;

    /**
     * Gives the handled type passed to BaseSerializer for the int constructor; kinds with no
     * specific type, including unknown ones, map to Object.
     */
    private static Class<?> baseType(int kind) {
        switch (kind) {
            case 0:
                return Object.class;
            case 1:
                return Sequence.class;
            case 2:
                return JsonNode.class;
            case 3:
                return UByte.class;
            case 4:
                return UInt.class;
            case 5:
                return ULong.class;
            case 6:
                return UShort.class;
            case 7:
                return Object.class;
            case 8:
                return Object.class;
            case 9:
                return byte[].class;
            case 10:
                return Object.class;
            case 11:
            default:
                return Object.class;
            case 12:
                return char[].class;
            case 13:
                return String.class;
        }
    }

    @Override
    public void serialize(Object value, JsonWriter writer, SerializationContext context) {
        try {
            switch (this.kind) {
                case 0:
                    // Kind 0 writes null whatever value is passed.
                    writer.writeNull();
                    return;
                case 1:
                    Sequence sequence = (Sequence) value;
                    // These getClass calls only throw NullPointerException when writer or context
                    // is null; the same pattern recurs in the cases below.
                    writer.getClass();
                    context.getClass();
                    // The sequence is drained into a list, then written by whatever serializer the
                    // context finds for that list's class; a null list goes to the writer's null
                    // or the context's configured null serializer.
                    List list = Sequences.toList(sequence);
                    if (list == null) {
                        if (context.usesStandardNullSerializer) {
                            writer.writeNull();
                        } else {
                            context.nullValueSerializer.serialize((Object) null, writer, context);
                        }
                    } else {
                        context.findValueSerializer(list.getClass()).serialize(list, writer, context);
                    }

                    return;
                case 2:
                    ((JsonNode) value).serialize(writer, context);
                    return;
                case 3:
                    byte byteValue = ((UByte) value).value;
                    writer.getClass();
                    context.getClass();
                    // Masking with 255 reads the byte as unsigned, so a stored -1 is written as
                    // 255.
                    writer.writeShort((short) (byteValue & 255));
                    return;
                case 4:
                    int intValue = ((UInt) value).value;
                    writer.getClass();
                    context.getClass();
                    // Masking with 4294967295L widens the int as unsigned, so a stored -1 is
                    // written as 4294967295.
                    writer.writeLong(intValue & 4294967295L);
                    return;
                case 5:
                    long longValue = ((ULong) value).value;
                    writer.getClass();
                    context.getClass();
                    // A negative long means the top bit is set, so the unsigned value exceeds
                    // Long.MAX_VALUE and cannot be written as a long.
                    if (longValue < 0L) {
                        // above Long.MAX_VALUE: print the bits as an unsigned decimal
                        String digits;
                        if (longValue == 0L) {
                            digits = "0";
                        } else if (longValue > 0L) {
                            digits = Long.toString(longValue, 10);
                        } else {
                            char[] buffer = new char[64];
                            int start = 63;
                            // Shifting right without sign and then dividing by 5 gives the
                            // unsigned value divided by 10; for -1 (unsigned 18446744073709551615)
                            // the quotient is 1844674407370955161.
                            long quotient = (longValue >>> 1) / 5L;

                            // The last digit is the value minus ten times the quotient in wrapping
                            // arithmetic, 5 in the -1 example; the remaining digits fill the
                            // buffer leftward while start tracks the leftmost one.
                            for (buffer[63] = Character.forDigit((int) (longValue - quotient * 10L), 10); quotient > 0L; start = start - 1) {
                                buffer[start - 1] = Character.forDigit((int) (quotient % 10L), 10);
                                quotient /= 10L;
                            }

                            // Takes the 64 - start filled characters, which hold the full unsigned
                            // decimal text.
                            digits = new String(buffer, start, 64 - start);
                        }

                        writer.writeBigInteger(new BigInteger(digits));
                        return;
                    }

                    writer.writeLong(longValue);
                    return;
                case 6:
                    short shortValue = ((UShort) value).value;
                    writer.getClass();
                    context.getClass();
                    // Masking with 0xFFFF reads the short as unsigned, so -1 becomes 65535.
                    writer.writeInt(shortValue & '\uffff');
                    return;
                case 7:
                    value.getClass();
                    writer.getClass();
                    context.getClass();
                    // Calls the public no-argument method named unbox-impl on the runtime class to
                    // get the wrapped value.
                    Method unboxMethod = value.getClass().getMethod("unbox-impl");
                    Object unboxed = unboxMethod.invoke(value);
                    if (unboxed == null) {
                        context.getTypeFactory().constructType(unboxMethod.getGenericReturnType());
                        // A null wrapped value is written by the context's fallbackSerializer,
                        // whereas kind 8 uses nullValueSerializer.
                        context.fallbackSerializer.serialize((Object) null, writer, context);
                        return;
                    }

                    Class unboxedClass = unboxed.getClass();
                    // A non-null wrapped value is written by the serializer found for its runtime
                    // class after the config resolves that class to a type.
                    context.findTypedSerializer(context.config.resolveType(unboxedClass), null).serialize(unboxed, writer, context);
                    return;
                case 8:
                    value.getClass();
                    writer.getClass();
                    context.getClass();
                    Object unboxedValue = value.getClass().getMethod("unbox-impl").invoke(value);
                    if (unboxedValue == null) {
                        context.nullValueSerializer.serialize((Object) null, writer, context);
                    } else {
                        // Kind 8 looks up the serializer by the wrapped value's runtime class on
                        // every call.
                        context.findRuntimeSerializer(unboxedValue.getClass()).serialize(unboxedValue, writer, context);
                    }

                    return;
                case 9:
                    byte[] bytes = (byte[]) value;
                    // Bytes are written as binary text using the base64 variant from the config
                    // settings.
                    writer.writeBinary(context.config.settings.base64Variant, bytes, 0, bytes.length);
                    return;
                case 10:
                    context.getClass();
                    JsonWriter contextWriter = ((DefaultSerializerContext) context).writer;
                    // Kind 10 always fails; the exception carries the context's own writer, not
                    // the writer argument.
                    throw new JsonMappingException(contextWriter, "Null key for a Map not allowed in JSON (use a converting NullKeySerializer?)", (Throwable) null);
                case 11:
                    writer.writeString(value.toString());
                    return;
                case 12:
                    char[] chars = (char[]) value;
                    // With the feature on, each char becomes its own one-character element of a
                    // JSON array; otherwise the whole array is one string.
                    if (context.config.isEnabled(SerializationFeature.WRITE_CHAR_ARRAYS_AS_JSON_ARRAYS)) {
                        int count = chars.length;
                        writer.writeStartArray(chars);
                        count = chars.length;

                        for (int index = 0; index < count; ++index) {
                            writer.writeChars(chars, index, 1);
                        }

                        writer.writeEndArray();
                    } else {
                        writer.writeChars(chars, 0, chars.length);
                    }

                    return;
                case 13:
                    // Kind 13 writes the value as a field name, so the value must be a String.
                    writer.writeFieldName((String) value);
                    return;
                default:
                    // Every other kind, including 14, writes an empty object with the value set as
                    // the current value.
                    writer.writeStartObject(value);
                    writer.writeEndObject();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void serializeWithType(Object value, JsonWriter writer, SerializationContext context, TypeSerializer typeSerializer) {
        try {
            int kind = this.kind;
            if (kind != 0) {
                byte[] bytes;
                int length;
                WritableTypeId typeId;
                switch (kind) {
                    case 2:
                        ((JsonNode) value).serializeWithType(writer, context, typeSerializer);
                        return;
                    case 9:
                        bytes = (byte[]) value;
                        // Bytes are tagged as an embedded object before the base64 text is
                        // written.
                        typeId = typeSerializer.writeTypePrefix(writer, typeSerializer.typeId(JsonToken.VALUE_EMBEDDED_OBJECT, bytes));
                        writer.writeBinary(context.config.settings.base64Variant, bytes, 0, bytes.length);
                        typeSerializer.writeTypeSuffix(writer, typeId);
                        return;
                    case 11:
                        typeId = typeSerializer.writeTypePrefix(writer, typeSerializer.typeId(JsonToken.VALUE_EMBEDDED_OBJECT, value));
                        // Kind 11 reuses serialize for the toString text between prefix and
                        // suffix.
                        this.serialize(value, writer, context);
                        typeSerializer.writeTypeSuffix(writer, typeId);
                        return;
                    case 12:
                        char[] chars = (char[]) value;
                        SerializationFeature feature = SerializationFeature.WRITE_CHAR_ARRAYS_AS_JSON_ARRAYS;
                        if (context.config.isEnabled(feature)) {
                            // In array mode the type id uses the START_ARRAY shape, and no
                            // separate start or end array call is made here; the elements are
                            // written between prefix and suffix.
                            typeId = typeSerializer.writeTypePrefix(writer, typeSerializer.typeId(JsonToken.START_ARRAY, chars));
                            length = chars.length;

                            for (int index = 0; index < length; ++index) {
                                writer.writeChars(chars, index, 1);
                            }
                        } else {
                            typeId = typeSerializer.writeTypePrefix(writer, typeSerializer.typeId(JsonToken.VALUE_STRING, chars));
                            writer.writeChars(chars, 0, chars.length);
                        }

                        typeSerializer.writeTypeSuffix(writer, typeId);
                        return;
                    case 14:
                        // Kind 14 writes only the prefix and suffix with the START_OBJECT shape,
                        // which gives an empty object carrying its type id.
                        typeSerializer.writeTypeSuffix(writer, typeSerializer.writeTypePrefix(writer, typeSerializer.typeId(JsonToken.START_OBJECT, value)));
                        return;
                    default:
                        super.serializeWithType(value, writer, context, typeSerializer);
                        return;
                }
            }

            writer.writeNull();
            return;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public boolean isEmpty(SerializationContext context, Object value) {
        boolean empty;
        switch (this.kind) {
            case 2:
                JsonNode node = (JsonNode) value;
                // A node counts as empty only if it is a TreeNode that reports itself empty; any
                // other node is never empty.
                empty = node instanceof TreeNode && ((TreeNode) node).isEmpty();
                break;
            case 9:
                if (((byte[]) value).length == 0) {
                    empty = true;
                } else {
                    empty = false;
                }
                break;
            case 12:
                if (((char[]) value).length == 0) {
                    empty = true;
                } else {
                    empty = false;
                }
                break;
            case 14:
                // Kind 14 always writes an empty object, so it is always empty.
                empty = true;
                break;
            default:
                empty = super.isEmpty(context, value);
        }

        return empty;
    }

    @Override
    public void acceptJsonFormatVisitor(JsonFormatVisitorWrapper visitor, JavaType typeHint) throws JsonMappingException {
        // For kinds 0, 2, 9, 11, 12 and 14 the only effect is the null check on the visitor, and
        // nothing is reported; other kinds defer to BaseSerializer.
        switch (this.kind) {
            case 0:
                visitor.getClass();
                break;
            case 2:
                visitor.getClass();
                break;
            case 9:
                visitor.getClass();
                break;
            case 11:
                visitor.getClass();
                break;
            case 12:
                HashMap formatTypes = FormatTypes.lookup;
                visitor.getClass();
                break;
            case 14:
                visitor.getClass();
                break;
            default:
                super.acceptJsonFormatVisitor(visitor, typeHint);
                return;
        }

    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never fails and the original exception
        // keeps its class; the RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Kind 14 writes empty objects, and its handled type comes from the given JavaType.
     */
    public KindSerializer(JavaType type) {
        super(type);
        this.kind = 14;
    }

    public KindSerializer(int kind) {
        super(baseType(kind));
        this.kind = kind;
    }

    /**
     * Takes the handled type directly instead of deriving it through baseType.
     */
    public KindSerializer(Class handledType, int flag, int kind) {
        super(handledType, flag);
        this.kind = kind;
    }

    static {
        // One shared instance is kept for each kind from 0 to 8; kinds 9 to 13 are built through
        // the constructors.
        KindSerializer serializer = new KindSerializer(0);
        NULL = serializer;
        serializer = new KindSerializer(1);
        SEQUENCE = serializer;
        serializer = new KindSerializer(2);
        JSON_NODE = serializer;
        serializer = new KindSerializer(3);
        UBYTE = serializer;
        serializer = new KindSerializer(4);
        UINT = serializer;
        serializer = new KindSerializer(5);
        ULONG = serializer;
        serializer = new KindSerializer(6);
        USHORT = serializer;
        serializer = new KindSerializer(7);
        UNBOXED = serializer;
        serializer = new KindSerializer(8);
        UNBOXED_DYNAMIC = serializer;
    }
}
