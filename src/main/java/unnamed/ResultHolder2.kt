/*
 * Declares an AbstractTask subclass typed to ResultPayload; its Int constructor ignores the
 * argument.
 */
package unnamed

class ResultHolder2() : AbstractTask<ResultPayload>() {
    constructor(i: Int) : this()
}
