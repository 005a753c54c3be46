/*
 * Declares a task typed to SearchStatus; its Int constructor ignores the marker.
 */
package unnamed

class SearchStatusTask() : AbstractTask<SearchStatus>() {

    constructor(marker: Int) : this()
}
