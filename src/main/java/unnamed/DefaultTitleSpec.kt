/*
 * Holds a title and its TitleType as a TitleSpec value that is compared by both fields.
 */
package unnamed

class DefaultTitleSpec (

  val title : String,

  val titleType : TitleType

) : TitleSpec ( ) {

  override fun equals ( other : Any? ) : Boolean {

    if ( this === other ) return true

    if ( other is DefaultTitleSpec
      && title == other.title
      && titleType == other.titleType
    ) return true

    return false
  }

  override fun hashCode ( ) : Int {

    var result = title.hashCode ( )

    result = 31 * result + titleType.hashCode ( )

    // Mixes in a constant false to match the htmlTextEnabled=false that toString prints, so
    // equality is not affected.
    result = 31 * result + false.hashCode ( )

    return result
  }

  override fun toString ( ) =
    "Default(title=$title, titleType=$titleType, htmlTextEnabled=false)"
}
