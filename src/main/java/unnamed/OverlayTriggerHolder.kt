/*
 * Subclasses TypeHolder for nullable OverlayTrigger; both constructors call super().
 */
package unnamed

class OverlayTriggerHolder : TypeHolder<OverlayTrigger?> {
    constructor() : super()

    constructor(i: Int) : super()
}
