package ru.evtatia.sdk.auth.email.enter.presentation

data class EmailEnterContent(
    val isProgress: Boolean,
    val email: String = "",
    val emailIsValid: Boolean = false,
    val offersIsChecked: Boolean = false,
    val error: String? = null
) {
    /**
     * Prints as Content(...) instead of the class name, with the email shown in full.
     */
    override fun toString(): String =
        "Content(isProgress=$isProgress, email=$email, emailIsValid=$emailIsValid, " +
            "offersIsChecked=$offersIsChecked, error=$error)"
}
