package unnamed;

/**
 * One value, read as a boolean, a double, a placeholder, or resolved through a continuation.
 */
public interface ValueSource {
    Boolean asBoolean();

    Double asDouble();

    Object resolve(Continuation2 continuation2);

    PlaceholderValue asPlaceholder();
}
