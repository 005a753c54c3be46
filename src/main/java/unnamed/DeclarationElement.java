package unnamed;

/** A declaration of the type model (a class, member or parameter); the base of DataSource, HasVisibility and TypedElement. */
public interface DeclarationElement {
}
