/*
 * Single-method contract for objects that set themselves up through initialize().
 */
package unnamed;

public interface Initializable {
    void initialize();
}
