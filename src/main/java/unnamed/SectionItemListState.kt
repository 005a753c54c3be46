/*
 * Declares an AbstractTask over SectionItem whose Int constructor ignores its argument.
 */
package unnamed

class SectionItemListState() : AbstractTask<SectionItem>() {
    constructor(flags: Int) : this()
}
