package unnamed

/** Another version's holder whose value ScreenActionThunk case 21 drops; nothing implements it. */
interface ClearableHolder {
    var held: Any?
}
