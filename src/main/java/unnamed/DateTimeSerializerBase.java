package unnamed;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The base of CalendarSerializer, Jackson's DateTimeSerializerBase. The app's shrunk copy of Jackson lost its
 * {@code _timestamp}; it is the epoch milliseconds of the Calendar or Date (0 for null), as Jackson's date and
 * calendar serializers give it.
 */
public abstract class DateTimeSerializerBase<T> extends com.fasterxml.jackson.databind.ser.std.DateTimeSerializerBase<T> {

    protected DateTimeSerializerBase(Class<T> type, Boolean useTimestamp, DateFormat customFormat) {
        super(type, useTimestamp, customFormat);
    }

    @Override
    public abstract DateTimeSerializerBase<T> withFormat(Boolean useTimestamp, DateFormat customFormat);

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
