package unnamed;

/** A state whose current value can be read; the value captured earlier tells whether it changed. */
public interface ObservedState extends ValueHolder {
}
