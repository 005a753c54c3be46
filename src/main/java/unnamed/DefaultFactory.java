/*
 * Stateless factory that builds a DefaultLogger from the given logger state and persistent state.
 * Every instance equals every other instance, and all instances share one class-based hash.
 */
package unnamed;

public final class DefaultFactory implements LoggerFactory {
    @Override
    public final StatefulLogger create(LoggerState loggerState, PersistentState persistent) {
        return new DefaultLogger(loggerState, persistent);
    }

    public final boolean equals(Object other) {
        return other instanceof DefaultFactory;
    }

    public final int hashCode() {
        return DefaultFactory.class.hashCode();
    }
}
