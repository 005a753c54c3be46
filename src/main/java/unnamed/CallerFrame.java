/*
 * Each frame can return another CallerFrame, letting frames form a chain.
 */
package unnamed;

public interface CallerFrame {
    CallerFrame getCallerFrame();
}
