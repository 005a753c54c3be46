/*
 * Pins TypeToken's type argument to CallbackHolder in this subclass's generic superclass.
 */
package unnamed

class CallbackHolderToken : TypeToken<CallbackHolder>() {}
