package unnamed

class ReaderSettingsDescriptor() : BaseAdapter<ReaderSettingsHolder>() {

    /**
     * The Int argument is ignored; this builds the same as the no-argument constructor.
     */
    constructor(i: Int) : this()
}
