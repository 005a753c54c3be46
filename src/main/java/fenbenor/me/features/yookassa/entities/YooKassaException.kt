/*
 * Plain exception with an optional message and no constructor that takes a cause.
 */
package fenbenor.me.features.yookassa.entities

class YooKassaException : Exception {
    constructor() : super()
    constructor(messageText: String) : super(messageText)
}
