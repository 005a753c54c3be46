/*
 * Declares an i4e over uda; the Int constructor ignores its argument.
 */
package unnamed

class DataSerializer : i4e<uda> {
	constructor() : super()

	constructor(variant: Int) : super()
}
