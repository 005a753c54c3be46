/*
 * A TextAnnotation that carries one URL string, with data-class equality.
 */
package unnamed

data class UrlAnnotation(
  val url: String
) : TextAnnotation
