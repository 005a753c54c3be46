package unnamed

/**
 * DeferredAction's case 8: another version's sheet model that keeps three animation runners (SheetModel is
 * Material 3's sheet state, which has none); nothing implements it.
 */
interface SheetRunners {
    var firstRunner: AnimationRunner?
    var secondRunner: AnimationRunner?
    var thirdRunner: AnimationRunner?
}
