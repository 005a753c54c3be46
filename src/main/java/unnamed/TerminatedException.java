package unnamed;

/**
 * ExceptionHelper's TERMINATED sentinel: the Throwable stored once an error holder is terminated. It is a
 * marker, not a failure, so it keeps no stack trace.
 */
final class TerminatedException extends Throwable {
    private static final long serialVersionUID = -4649703670690200604L;

    TerminatedException(String message) {
        super(message);
    }

    @Override
    public Throwable fillInStackTrace() {
        return this;
    }
}
