/*
 * Fixes AbstractTask's type argument to ComponentDependency; the Int constructor ignores its
 * argument.
 */
package unnamed

class ComponentDependencyTypeToken() : AbstractTask<ComponentDependency>() {
    constructor(variant: Int) : this()
}
