/*
 * BaseAdapter subclass for InjectedService; the Int constructor ignores its argument.
 */
package unnamed

class ObjectTypeTokenB() : BaseAdapter<InjectedService>() {
    constructor(i: Int) : this()
}
