/*
 * Base whose subclasses all construct BaseHolder with a null argument.
 */
package unnamed;

public abstract class DefaultBase extends BaseHolder {
    protected DefaultBase() {
        super(null);
    }
}
