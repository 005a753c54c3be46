/*
 * Binds SharedService as the type argument of TypeCapture, and the Int constructor ignores its
 * argument.
 */
package unnamed

class SharedServiceFactory() : TypeCapture<SharedService>() {
    constructor(i: Int) : this()
}
