/*
 * Answers the four edge queries from whatever value the observable state currently holds, which
 * starts as a fixed spacing of all zeros; each getter reads the state at call time, so replacing
 * the held value changes every later result.
 */
package unnamed;

public final class MutableSpacing implements ComposeTypography {

    public final ObservableState state = androidx.compose.runtime.e.e(new FixedSpacing(0.0F, 0.0F, 0.0F, 0.0F));

    @Override
    public float top() {
        return ((ComposeTypography) ((SnapshotBackedState) state).getValue()).top();
    }

    @Override
    public float start(Direction direction) {
        return ((ComposeTypography) ((SnapshotBackedState) state).getValue()).start(direction);
    }

    @Override
    public float end(Direction direction) {
        return ((ComposeTypography) ((SnapshotBackedState) state).getValue()).end(direction);
    }

    @Override
    public float bottom() {
        return ((ComposeTypography) ((SnapshotBackedState) state).getValue()).bottom();
    }
}
