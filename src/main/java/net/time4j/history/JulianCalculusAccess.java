package net.time4j.history;

/** Reaches time4j's package-private Julian calendar arithmetic (modified Julian days to dates and back, month lengths) for the app's copy of the ancient leap-year calculus. */
public final class JulianCalculusAccess {
    private JulianCalculusAccess() {
    }

    public static HistoricDate fromMJD(long mjd) {
        return CalendarAlgorithm.JULIAN.fromMJD(mjd);
    }

    public static long toMJD(HistoricDate date) {
        return CalendarAlgorithm.JULIAN.toMJD(date);
    }

    public static boolean isValid(HistoricDate date) {
        return CalendarAlgorithm.JULIAN.isValid(date);
    }

    /** The length of a month of a proleptic Julian year. */
    public static int lengthOfMonth(int prolepticYear, int month) {
        return JulianMath.getLengthOfMonth(prolepticYear, month);
    }
}
