/*
 * Three placement choices: centered, at the start, or at the end.
 */
package unnamed;

public enum Alignment {
    Center,
    Start,
    End
}
