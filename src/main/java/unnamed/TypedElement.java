package unnamed;

/**
 * A declaration element that also exposes its type argument.
 */
public interface TypedElement extends DeclarationElement {
    TypeArgument getType();
}
