// Stands in for DivKit's value validators (not served), a merged lambda class by kind, as MediaUtils and the div default values make them; nothing validates with them here.
package unnamed

class ValueValidator2(@JvmField val kind: Int)
