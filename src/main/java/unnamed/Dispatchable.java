package unnamed;

/** A function over one value: the AppLovin mapping that ServiceDispatcher's apply serves. */
public interface Dispatchable {
    Object apply(Object input);
}
