/*
 * Holds one Parameter, fixed at construction, in a ParameterBase subtype.
 */
package unnamed;

public final class ParameterHolder extends ParameterBase {
  public final Parameter parameter;

  public ParameterHolder(Parameter parameter) {
    this.parameter = parameter;
  }
}
