/*
 * Data class pairing a VectorIcon with an Int of configuration flags.
 */
package unnamed

data class ImageVectorEntry(val imageVector: VectorIcon, val configFlags: Int)
