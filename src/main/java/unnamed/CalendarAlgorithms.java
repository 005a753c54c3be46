package unnamed;

import net.time4j.history.HistoricDate;
import net.time4j.history.JulianCalculusAccess;

/** time4j's calendar rules as ServiceConfigRequest's day calendar reaches them: the Julian calendar's day numbers (modified Julian days) to dates and back, and whether a date exists. */
public enum CalendarAlgorithms {
    JULIAN;

    public HistoricDate toDate(long journalDay) {
        return JulianCalculusAccess.fromMJD(journalDay);
    }

    public long toDays(HistoricDate date) {
        return JulianCalculusAccess.toMJD(date);
    }

    public boolean isValid(HistoricDate date) {
        return JulianCalculusAccess.isValid(date);
    }
}
