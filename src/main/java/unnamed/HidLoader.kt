/*
 * TypeToken subclass whose type argument is fixed to HidValue.
 */
package unnamed

class HidLoader : TypeToken<HidValue> {
    constructor() : super()

    constructor(flag: Int) : super()
}
