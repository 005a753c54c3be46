/*
 * Shared singleton CommonUtils built with argument 0 and no members of its own.
 */
package unnamed;

public final class ShimmerOwnerStub extends CommonUtils {
    public static final ShimmerOwnerStub INSTANCE = new ShimmerOwnerStub();

    public ShimmerOwnerStub() {
        super(0);
    }
}
