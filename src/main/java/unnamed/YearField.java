/*
 * Named field whose getName always returns "Year".
 */
package unnamed;

public final class YearField extends BaseNamedField {
  @Override
  public final String getName() {
    return "Year";
  }
}
