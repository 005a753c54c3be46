/*
 * Two enum constants, READ_ONLY and MUTABLE, with no fields or behaviour.
 */
package unnamed;

public enum AccessMode {
    READ_ONLY,
    MUTABLE
}
