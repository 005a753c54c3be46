/*
 * A declaration element that reports its visibility kind.
 */
package unnamed;

public interface HasVisibility extends DeclarationElement {
    VisibilityKind getVisibility();
}
