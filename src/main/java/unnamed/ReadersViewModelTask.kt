/*
 * Declares a task typed to ReadersViewModel; its Int constructor ignores the marker.
 */
package unnamed

class ReadersViewModelTask() : AbstractTask<ReadersViewModel>() {

    constructor(marker: Int) : this()
}
