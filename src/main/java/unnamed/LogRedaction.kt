package unnamed

/**
 * The patterns HttpLogAuthenticator.log runs over each OkHttp log line before it is written, so
 * that passwords, tokens and keys never reach the log. The tree lost the original patterns; these
 * cover the JSON fields, the header lines and the query or form parameters that carry them.
 * Each keeps the text around the secret in its groups ("$1[REDACTED]$2", "$1[REDACTED]").
 */
object LogRedaction {
    private const val SECRET_KEYS =
        "password|passwd|access_token|accessToken|refresh_token|refreshToken|session_token|sessionToken|id_token|token|api_key|apiKey|secret"

    /** A JSON field: "password":"abc" -> "password":"[REDACTED]". */
    @JvmField
    val REDACT_ENCLOSED = Regex("(\"(?:$SECRET_KEYS)\"\\s*:\\s*\")[^\"]*(\")", RegexOption.IGNORE_CASE)

    /** A header line: "Authorization: Bearer abc" -> "Authorization: Bearer [REDACTED]". */
    @JvmField
    val REDACT_AFTER_PREFIX = Regex(
        "((?:Authorization|Proxy-Authorization|Cookie|Set-Cookie|X-Parse-Session-Token|X-Api-Key)\\s*:\\s*(?:Bearer\\s+|Basic\\s+)?)[^\\r\\n]+",
        RegexOption.IGNORE_CASE
    )

    /** A query or form parameter: "password=abc&x=1" -> "password=[REDACTED]&x=1". */
    @JvmField
    val REDACT_AFTER_KEY = Regex("((?:^|[?&\\s])(?:$SECRET_KEYS)=)[^&\\s]+", RegexOption.IGNORE_CASE)
}
