/*
 * A single action whose execute call returns some result object.
 */
package unnamed;

public interface Executable {
   Object execute();
}
