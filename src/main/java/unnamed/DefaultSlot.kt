/*
 * Declares an empty AbstractTask over BottomSheetController with an extra Int constructor.
 */
package unnamed

class DefaultSlot() : AbstractTask<BottomSheetController>() {
    constructor(marker: Int) : this()
}
