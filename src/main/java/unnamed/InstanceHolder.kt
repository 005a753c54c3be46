package unnamed

/** Another version's holder whose instance ScreenActionThunk case 24 hands out; nothing implements it. */
interface InstanceHolder {
    val instance: Any?
}
