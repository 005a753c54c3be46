package unnamed

/** Another version's chapter loader, as ScreenActionThunk case 5 reads its remembered image request; nothing implements it. */
interface ChapterLoader {
    val imageRequestHolder: Any?

    /** The loader's state, awaited by CompositeHandler.asFlow. */
    val state: kotlinx.coroutines.flow.MutableStateFlow<*>
}
