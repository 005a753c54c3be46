/*
 * Subclasses i4e for CategorySource, and both constructors call the no-argument super constructor.
 */
package unnamed

class CategorySourceSerializer : i4e<CategorySource> {
    constructor() : super()

    constructor(value: Int) : super()
}
