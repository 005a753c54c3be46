package unnamed;

/** Something that is locked and unlocked around a piece of work. */
public interface Lockable {
    void lock();

    void unlock();
}
