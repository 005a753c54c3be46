// Another name the screens give the Row measure policy helpers: the members are RowPolicies's.
package unnamed;

public final class RowLayouts extends RowPolicies {
    private RowLayouts() {}
}
