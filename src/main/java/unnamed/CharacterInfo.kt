/*
 * Holds a character's name, optional avatar URL and ordering value, and its toString labels order
 * as orderValue.
 */
package unnamed

data class CharacterInfo(
    val name: String,
    val avatarUrl: String?,
    val order: Double,
) {
    override fun toString(): String =
        "Character(name=$name, avatarUrl=$avatarUrl, orderValue=$order)"

    companion object {}
}
