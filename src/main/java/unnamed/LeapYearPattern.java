package unnamed;

import net.time4j.history.HistoricDate;
import net.time4j.history.HistoricEra;

/**
 * The leap years of the early Julian calendar (proleptic years, ascending) that ServiceConfigRequest's
 * day calendar counts with: from AD 8 the regular Julian rule applies, and no date before 45 BC exists.
 */
public final class LeapYearPattern {
    public static final HistoricDate REGULAR_START = HistoricDate.of(HistoricEra.AD, 8, 1, 1);
    public static final HistoricDate EARLIEST = HistoricDate.of(HistoricEra.BC, 45, 1, 1);

    public final int[] leapYears;

    public LeapYearPattern(int... leapYears) {
        this.leapYears = leapYears;
    }
}
