package unnamed;

/** Something holding one current value. */
public interface ValueHolder {
    Object getValue();
}
