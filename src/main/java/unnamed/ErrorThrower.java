package unnamed;

/** A media loader's error check (media3's loader error thrower, the one member ServiceConfigRequest overrides): throws the error that stopped loading, if any. */
public interface ErrorThrower {
    void maybeThrowError();
}
