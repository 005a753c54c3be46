/*
 * Four vertical alignment constants, each with a lowercase label. The enum also holds shared start
 * and end AlignmentResolver values.
 */
package unnamed;

public enum VerticalAlignment {
  TOP("top"),
  CENTER("center"),
  BOTTOM("bottom"),
  BASELINE("baseline");

  public static final AlignmentResolver startAlignment = AlignmentResolver.START;
  public static final AlignmentResolver endAlignment = AlignmentResolver.END;
  public final String label;

  VerticalAlignment(String label) {
    this.label = label;
  }
}
