/*
 * Binds Analytics as the type argument of TypeCapture, and the Int constructor ignores its
 * argument.
 */
package unnamed

class AnalyticsFactory() : TypeCapture<Analytics>() {
    constructor(i: Int) : this()
}
