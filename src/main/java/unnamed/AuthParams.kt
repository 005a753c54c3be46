package unnamed

/** The auth data of a social sign-in, as [AuthService] hands it to Parse. */
object AuthParams {
    /** The provider's access [token] and its user's [userId] (Parse's "access_token" and "id" keys). */
    @JvmStatic
    fun buildParams(token: String, userId: String): Map<String, String> = mapOf("id" to userId, "access_token" to token)
}
