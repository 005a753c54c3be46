package unnamed;

import net.time4j.history.HistoricDate;

/** time4j's calendar arithmetic of a historic calendar (package-private in its history package): a day number to a date and back, the month's length and whether a date exists. */
public interface DayCalendar {
    HistoricDate toDate(long journalDay);

    long toDays(HistoricDate date);

    int lengthOfMonth(HistoricDate date);

    boolean isValid(HistoricDate date);
}
