/*
 * Serializes Calendar values for Jackson, as epoch milliseconds or as a formatted date string,
 * depending on what the base class decides for the current provider. withFormat returns a new
 * instance for each timestamp and format pair instead of changing this one.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Calendar;

public final class CalendarSerializer extends DateTimeSerializerBase {
   /**
    * Default instance: a null flag and a null format leave both choices to the base class.
    */
   public static final CalendarSerializer h = new CalendarSerializer((Boolean)null, (DateFormat)null);

   public CalendarSerializer(Boolean useTimestamp, DateFormat customFormat) {
      super(Calendar.class, useTimestamp, customFormat);
   }

   @Override
   public DateTimeSerializerBase withFormat(Boolean useTimestamp, DateFormat customFormat) {
      return new CalendarSerializer(useTimestamp, customFormat);
   }

   @Override
   public final void serialize(Object value, JsonGenerator gen, SerializerProvider provider) throws IOException {
      Calendar calendar = (Calendar)value;
      if (_asTimestamp(provider)) {
         if (calendar == null) {
            // In timestamp mode a null calendar is written as the number 0.
            gen.writeNumber(0L);
         } else {
            gen.writeNumber(calendar.getTimeInMillis());
         }
      } else {
         // String mode passes the Date from getTime to the base class for formatting.
         _serializeAsString(calendar.getTime(), gen, provider);
      }

   }
}
