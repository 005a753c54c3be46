package unnamed;

/**
 * Whether a piece of text can be edited.
 */
public enum TextType {

    /** Some Text that can be potentially edited. */
    EditableText,

    /** Some Text that cannot be edited. */
    StaticText;

}
