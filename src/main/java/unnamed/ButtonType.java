package unnamed;

/** A button of the profile screen whose click is tracked; its name in lower case is the "bt" param. */
public enum ButtonType {
    FEEDBACK
}
