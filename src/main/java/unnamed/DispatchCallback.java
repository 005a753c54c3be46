package unnamed;

/** A callback type that SwitchDispatcher implements; none of its callers calls a member of its own through it. */
public interface DispatchCallback {
}
