/*
 * TypedAdapter for ItemModel; both constructors call the no-argument super constructor.
 */
package unnamed

class ItemModelAdapterA : TypedAdapter<ItemModel> {
    constructor() : super()

    constructor(marker: Int) : super()
}
