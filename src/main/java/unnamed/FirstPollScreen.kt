package unnamed

import androidx.compose.runtime.Composer
import fenbenor.me.presentation.fragments.dialog.startpoll.FirstPollDraft

/**
 * The first poll's screen (MultiLambda2's case 15 draws it; PollItemComposable calls it
 * PollComposablesKt.PollItem): FirstPollForm, a Compose source that this file reaches through
 * PollComposablesKt.form (Compose sources are compiled after this one). The status key is not shown.
 */
object FirstPollScreen {
    @JvmStatic
    fun Content(
        draft: FirstPollDraft, busy: Boolean, errorMessage: String?, onChange: Function1<Any?, Unit>,
        onSubmit: Function0<Unit>, editable: Boolean, statusMessage: String?, statusKey: String?,
        composer: Composer, changed: Int,
    ) {
        PollComposablesKt.form(draft, busy, errorMessage, onChange, onSubmit, editable, statusMessage, composer)
    }
}
