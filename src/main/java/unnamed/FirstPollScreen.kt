package unnamed

import androidx.compose.runtime.Composer
import fenbenor.me.presentation.fragments.dialog.startpoll.FirstPollDraft

/**
 * The first poll's screen (MultiLambda2's case 15 draws it; PollItemComposable calls it
 * PollComposablesKt.PollItem): the questions, the status and error lines and the save button. Its
 * body is not in the tree (lost); only its titles (PollTitleContent) and option rows (DraftListAction)
 * are. Nothing in the current program shows the poll dialog.
 */
object FirstPollScreen {
    @JvmStatic
    fun Content(
        draft: FirstPollDraft, busy: Boolean, errorMessage: String?, onChange: Function1<Any?, Unit>,
        onSubmit: Function0<Unit>, editable: Boolean, statusMessage: String?, statusKey: String?,
        composer: Composer, changed: Int,
    ) {
        throw NotImplementedError("lost: the first poll's screen")
    }
}
