package unnamed

class ItemSerializer : i4e<Item> {
    /**
     * Both constructors call the same super constructor, and the Int argument is ignored.
     */
    constructor() : super()

    constructor(value: Int) : super()
}
