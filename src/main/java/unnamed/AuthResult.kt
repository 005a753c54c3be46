package unnamed

/** The outcome of a Yandex ID sign-in (AuthFailure is the failed one). */
interface AuthResult
