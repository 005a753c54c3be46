package unnamed;

/**
 * The saved-state registry that SavedStateController hands out over its SavedStateRestarter (savedstate's
 * SavedStateRegistry over its registry implementation); no caller reads a member of it yet.
 */
public final class SavedStateRecorder {
    public final SavedStateRestarter restarter;

    public SavedStateRecorder(SavedStateRestarter restarter) {
        this.restarter = restarter;
    }
}
