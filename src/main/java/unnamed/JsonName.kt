package unnamed

/** The auth API models' name for a field's JSON name (their JSON is Gson's). */
typealias JsonName = com.google.gson.annotations.SerializedName
