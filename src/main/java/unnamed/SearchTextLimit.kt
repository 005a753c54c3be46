package unnamed

/*
 * The search query's length cap: SearchFragment calls it limitLength, SearchViewModel truncate.
 */

/** text cut to its first max characters (a shorter text stays as it is). */
fun limitLength(max: Int, text: String): String = text.take(max)

fun truncate(max: Int, text: String): String = limitLength(max, text)
