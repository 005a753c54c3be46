/*
 * TypedAdapter for ContentModel; both constructors call the no-argument super constructor.
 */
package unnamed

class ContentModelAdapter : TypedAdapter<ContentModel> {
    constructor() : super()

    constructor(marker: Int) : super()
}
