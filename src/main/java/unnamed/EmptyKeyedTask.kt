/*
 * Adds to BaseAdapter2 only the ShareUseCase type and an Int constructor that ignores its value.
 */
package unnamed

internal class EmptyKeyedTask() : BaseAdapter2<ShareUseCase>() {
    constructor(value: Int) : this()
}
