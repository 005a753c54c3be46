/*
 * Subclass of njf fixed to PlayerStore; its Int constructor ignores the argument.
 */
package unnamed

class ActionTypeToken : njf<PlayerStore>() {
    constructor(initialisationMarker: Int) : this()
}
