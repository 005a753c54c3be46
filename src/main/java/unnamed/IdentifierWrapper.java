package unnamed;

/** A crash report session's user: an identifier only (IdentifierEncoder writes it). Its one form is {@link IdentifierSource}. */
public abstract class IdentifierWrapper {
}
