/*
 * Value type pairing an author name with its search click context.
 */
package unnamed

data class LegacyAuthor(val name: String, override val clickContext: SearchClickContext) : Author
