/*
 * Declares a single accessor that returns a label string.
 */
package unnamed;

public interface Labeled {

	String getLabel();
}
