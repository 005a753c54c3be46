/*
 * A TypeToken subclass fixed to ElementType; its Int constructor ignores the argument and calls
 * the no-argument one.
 */
package unnamed

class ValueTypeToken() : TypeToken<ElementType>() {
    constructor(marker: Int) : this()
}
