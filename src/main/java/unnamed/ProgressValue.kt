package unnamed

/** Another version's progress, in percent, that ScreenActionThunk case 28 turns into a fraction; nothing implements it. */
interface ProgressValue {
    val percent: Number
}
