package unnamed

/** Whether the signed-in user has a password, as the cloud's checkPasswordStatus answers. */
class PasswordStatusResult(val isPasswordSet: Boolean)
