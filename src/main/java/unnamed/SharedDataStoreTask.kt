/*
 * AbstractTask for SharedDataStore; both constructors call the same no-argument base constructor.
 */
package unnamed

class SharedDataStoreTask : AbstractTask<SharedDataStore> {
    constructor() : super()

    constructor(i: Int) : super()
}
