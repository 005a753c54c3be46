package unnamed

/** A way to sign in; [authType] is the provider's key in the Parse user's authData. */
enum class AuthMethod(val authType: String) {
    GOOGLE("google"),
    VK("vkontakte"),
    YANDEX("yandex"),
    EMAIL("email");

    /** The provider key, as the migration route stores it. */
    val key: String get() = authType
}
