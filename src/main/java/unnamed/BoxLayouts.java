// Another name the screens give the Box measure policy helpers: the members are BoxPolicies's.
package unnamed;

public final class BoxLayouts extends BoxPolicies {
    private BoxLayouts() {}
}
