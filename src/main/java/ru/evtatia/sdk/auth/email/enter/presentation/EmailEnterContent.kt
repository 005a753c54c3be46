package ru.evtatia.sdk.auth.email.enter.presentation

data class EmailEnterContent(
    val isProgress: Boolean,
    val email: String = "",
    val emailIsValid: Boolean = false,
    val offersIsChecked: Boolean = false,
    val error: String? = null
) {
    /** The form ResultMapper builds it in: the e-mail, the error, whether it is being sent, the defaults' mask, the validity. */
    @Suppress("UNUSED_PARAMETER")
    constructor(email: String, error: String?, isProgress: Boolean, mask: Int, emailIsValid: Boolean) :
        this(isProgress, email, emailIsValid, false, error)

    /**
     * Prints as Content(...) instead of the class name, with the email shown in full.
     */
    override fun toString(): String =
        "Content(isProgress=$isProgress, email=$email, emailIsValid=$emailIsValid, " +
            "offersIsChecked=$offersIsChecked, error=$error)"
}
