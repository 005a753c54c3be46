/*
 * Type token for Array<List<String>>; both constructors pass 0 upward.
 */
package unnamed

class StringListArrayTypeToken : GenericTypeToken<Array<List<String>>> {
    constructor() : super(0)

    constructor(i: Int) : super(0)
}
