/*
 * TypeHolder bound to Analytics; the Int constructor ignores its argument.
 */
package unnamed

internal class TypeHolderSubclassAnalytics() : TypeHolder<Analytics>() {
    constructor(marker: Int) : this()
}
