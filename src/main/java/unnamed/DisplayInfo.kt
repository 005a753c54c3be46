package unnamed

/** A display besides the device's own (TaggedAdapter.getDisplays): its id and name. */
data class DisplayInfo(val displayId: Int, val name: String)
