package unnamed

/** Another version's content screen model, as SwitchDispatchFunction's case 13 names it (an item opens while the model is active and its status is NONE); nothing implements it. */
interface ContentScreenModel {
    val repository: Lazy<Any?>

    fun isActive(): Boolean

    fun open(id: String)
}
