/*
 * TypeToken subclass fixed to StringFlowSource; the Int constructor argument is ignored.
 */
package unnamed

class ModelTypeToken() : TypeToken<StringFlowSource>() {
    constructor(variant: Int) : this()
}
