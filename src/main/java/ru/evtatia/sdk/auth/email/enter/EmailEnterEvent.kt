// The e-mail entry screen's states as its state mapper (ResultMapper) reads them: the e-mail as typed with its
// validity (EmailEntered), or the same being sent (EmailEnteredWrapper).
package ru.evtatia.sdk.auth.email.enter

sealed class EmailEnterEvent

data class EmailEntered(
    @JvmField val email: String,
    @JvmField val emailIsValid: Boolean,
) : EmailEnterEvent()

/** The entered e-mail while it is being sent. */
data class EmailEnteredWrapper(@JvmField val entered: EmailEntered) : EmailEnterEvent()

/** Next on the e-mail entry: the entered e-mail, sent for the process [processId]. */
data class EmailSubmit(@JvmField val processId: String, @JvmField val entered: EmailEntered)
