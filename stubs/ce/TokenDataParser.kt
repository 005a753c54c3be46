// Stand-in for the older VK SDK's token data parser under its short name: "key=value&key=value" as a map (a key
// without "=" maps to null).
package ce

object TokenDataParser {
    @JvmStatic
    fun parse(data: String?): Map<String, String?>? {
        if (data == null) return null
        val values = HashMap<String, String?>()
        for (pair in data.split('&')) {
            if (pair.isEmpty()) continue
            val i = pair.indexOf('=')
            if (i < 0) values[pair] = null else values[pair.substring(0, i)] = pair.substring(i + 1)
        }
        return values
    }
}
