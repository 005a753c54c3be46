package unnamed;

/**
 * An enum of a serialized message whose constants carry their wire number (the Kotlin metadata's
 * member kinds and severities): getNumber is the number written, independent of declaration order.
 */
public interface NumberedEnum {
    int getNumber();
}
