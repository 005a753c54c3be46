package unnamed

/** The colour a line slot (ComposeSlotRenderer's variant 4) is drawn in, as a packed Color. */
class ColorSlot(@JvmField val color: Long)
