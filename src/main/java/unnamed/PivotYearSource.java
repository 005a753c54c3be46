package unnamed;

/** The pivot year that two-digit years are read against (time4j's default). */
public interface PivotYearSource {
    int pivotYear();
}
