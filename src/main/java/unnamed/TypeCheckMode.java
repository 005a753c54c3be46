package unnamed;

/**
 * Three modes naming which of the lower and subtype checks to run.
 */
public enum TypeCheckMode {
    CHECK_ONLY_LOWER,
    CHECK_SUBTYPE_AND_LOWER,
    SKIP_LOWER;
}
