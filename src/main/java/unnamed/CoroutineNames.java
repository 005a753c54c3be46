/*
 * Holds one qualified-name constant for the experimental Continuation type, built once during
 * static initialization.
 */
package unnamed;

public abstract class CoroutineNames {

    public static final QualifiedName CONTINUATION;

    static {
        CONTINUATION = new QualifiedName("kotlin.coroutines.experimental.Continuation");
    }
}
