package unnamed

/* Wave 21b (unnamed1): names that the near-compiling files of package unnamed use and no file declared. */

/** The mark of a combined flow's slot whose flow has not emitted yet (null is a value it may emit). */
internal object Unfilled
