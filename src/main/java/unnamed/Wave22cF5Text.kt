// Wave 22c (f5): the standard library's text calls as the minified copies name them (LocalPushUtils):
// contains with ignoreCase (L, as FunctionClassContributor's "Function" check also calls it), isBlank (U) and
// split on chars (d0).
package unnamed

fun CharSequence.L(other: CharSequence, ignoreCase: Boolean): Boolean = contains(other, ignoreCase)

fun CharSequence.U(): Boolean = isBlank()

fun CharSequence.d0(vararg delimiters: Char): List<String> = split(*delimiters)
