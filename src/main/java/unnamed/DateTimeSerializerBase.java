package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The base of CalendarSerializer, Jackson's DateTimeSerializerBase under the names that the
 * app's shrunk copy of Jackson gives its members: {@code i} is {@code _asTimestamp} (write as a number?),
 * {@code j} is {@code _serializeAsString}. The copy lost its {@code _timestamp}; it is the epoch
 * milliseconds of the Calendar or Date (0 for null), as Jackson's date and calendar serializers give it.
 */
public abstract class DateTimeSerializerBase<T> extends com.fasterxml.jackson.databind.ser.std.DateTimeSerializerBase<T> {

    protected DateTimeSerializerBase(Class<T> type, Boolean useTimestamp, DateFormat customFormat) {
        super(type, useTimestamp, customFormat);
    }

    @Override
    public abstract DateTimeSerializerBase<T> withFormat(Boolean useTimestamp, DateFormat customFormat);

    /** Whether the value is written as a timestamp. */
    protected boolean i(SerializerProvider provider) {
        return _asTimestamp(provider);
    }

    /** Writes the date as text, in the custom or the provider's format. */
    protected void j(Date value, JsonGenerator gen, SerializerProvider provider) throws IOException {
        _serializeAsString(value, gen, provider);
    }

    @Override
    protected long _timestamp(T value) {
        if (value instanceof Calendar) {
            return ((Calendar) value).getTimeInMillis();
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        return 0L;
    }
}
