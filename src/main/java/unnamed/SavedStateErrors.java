package unnamed;

/** The saved-state reader's failure for a key whose value is absent or null (savedstate's keyOrValueNotFoundError). */
public final class SavedStateErrors {
    private SavedStateErrors() {
    }

    public static void keyNotFound(String key) {
        throw new IllegalArgumentException("No valid saved state was found for the key '" + key
                + "'. It may be missing, null, or not of the expected type. This can occur if the value was saved"
                + " with a different type or if the saved state was modified unexpectedly.");
    }
}
