/*
 * Declares an i4e over xec; the Int constructor ignores its argument.
 */
package unnamed

class EntrySerializer : i4e<xec> {
	constructor() : super()

	constructor(variant: Int) : super()
}
