package unnamed;

/** A counter of events that only ever goes up by one (AtomicCounter2 keeps its count in an AtomicLong). */
public interface EventCounter {
    void increment();
}
