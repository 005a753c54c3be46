// Stand-in for the older VK SDK's access token under its short name: read from the token data the log-in returns
// (a missing access token or user id makes it throw).
package vd

class VkAccessToken(data: Map<String, String?>) {
    val accessToken: String = data["access_token"] ?: throw IllegalArgumentException("no access_token")
    val userId: Long = data["user_id"]?.toLong() ?: throw IllegalArgumentException("no user_id")
    val secret: String? = data["secret"]
    val httpsRequired: Boolean = data["https_required"] == "1"
    val created: Long = data["created"]?.toLongOrNull() ?: System.currentTimeMillis()
    val expiresIn: Int = data["expires_in"]?.toIntOrNull() ?: -1
    val email: String? = data["email"]
    val phone: String? = data["phone"]
    val phoneAccessKey: String? = data["phone_access_key"]
}
