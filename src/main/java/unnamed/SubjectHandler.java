package unnamed;

/**
 * Handler operations on a HandlerSubject; process also takes a value.
 */
public interface SubjectHandler {
    Object getResult(HandlerSubject instance);

    boolean isAccepted(HandlerSubject instance);

    Object process(HandlerSubject instance, Object value);
}
