/*
 * TypeToken subclass for JsFactory; the Int constructor ignores its argument.
 */
package unnamed

class JsFactoryAdapter(): TypeToken<JsFactory>() {
    constructor(i: Int) : this()
}
