/*
 * A WrapperDrawable over the given state that always reports itself as stateful, so the framework
 * passes it view state changes.
 */
package unnamed;

public final class StatefulDrawable extends WrapperDrawable {
    @Override
    public final boolean isStateful() {
        return true;
    }

    public StatefulDrawable(ResourceHolder4 blurDrawableState) {
        super(blurDrawableState);
    }
}
