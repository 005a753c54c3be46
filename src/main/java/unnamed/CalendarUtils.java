package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The date picker's UTC calendars (Material's UtcDates, package-private in the library), as WeekdayAdapter reads them.
 */
public final class CalendarUtils {
    private CalendarUtils() {
    }

    /** A calendar in UTC: cleared when raw is null, else at raw's instant. */
    public static Calendar calendarOf(Calendar raw) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        if (raw == null) {
            utc.clear();
        } else {
            utc.setTimeInMillis(raw.getTimeInMillis());
        }
        return utc;
    }
}
