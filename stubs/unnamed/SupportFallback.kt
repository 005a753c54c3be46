// Stand-in for the help screen's fallback when no app opens the support chat (another version's, not in the tree): what it shows instead.
package unnamed

fun interface SupportFallback {
    fun invoke()
}
