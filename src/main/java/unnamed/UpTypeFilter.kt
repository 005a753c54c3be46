/*
 * Accepts a candidate that is AnyRoute.instance, or one that isAssignableFrom reports as
 * assignable from type.
 */
package unnamed

public data class UpTypeFilter(val type: Route2) : TypeFilterBase() {
    public override fun matches(candidate: Route2): Boolean {
        return candidate == AnyRoute.instance || candidate.isAssignableFrom(this.type)
    }

    public override fun toString(): String = "Up(type=$type)"
}
