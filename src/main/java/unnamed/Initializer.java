/*
 * Callback contract through which an implementor receives an ItemList of initialization
 * parameters.
 */
package unnamed;

public interface Initializer {
  void initialize(ItemList initParams);
}
