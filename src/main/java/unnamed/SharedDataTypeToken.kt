/*
 * Subclasses njf with SharedData as its fixed type argument.
 */
package unnamed

class SharedDataTypeToken() : njf<SharedData>() {
    constructor(i: Int) : this()
}
