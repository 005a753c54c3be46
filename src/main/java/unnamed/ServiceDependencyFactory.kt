/*
 * Declares an njf subclass typed to ServiceDependency, whose Int constructor ignores its argument.
 */
package unnamed

class ServiceDependencyFactory() : njf<ServiceDependency>() {
    constructor(i: Int) : this()
}
