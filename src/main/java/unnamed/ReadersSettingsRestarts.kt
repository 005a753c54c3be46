package unnamed

import androidx.compose.runtime.Composer

/** ReaderSettingsRow's restart block: calls it again with the same arguments. */
class ReaderSettingsRowRecompose(
    private val lang: String,
    private val type: StoryType?,
    private val trigger: ValueState,
    private val onClick: () -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        ReaderSettingsRow(lang, type, trigger, onClick, composer, ComposeFlags.updateChangedFlags(changed or 1))
}

/** ReaderSettingsSheet's restart block (the shared restart class's case 11): calls it again with the same arguments. */
class SheetRecompose(
    private val state: ReadyState,
    private val content: ComposableContent,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        ReaderSettingsSheet(state, content, composer, ComposeFlags.updateChangedFlags(changed or 1))
}
