// Another name the screens give the Column measure policy helpers: the members are ColumnPolicies's.
package unnamed;

public final class ColumnLayouts extends ColumnPolicies {
    private ColumnLayouts() {}
}
