/*
 * Represents a failed category load as a CategoryLoadState value that carries the error, whether
 * sections exist, the attempt id and an optional category id. Equality and hashing use all four
 * fields, so failures from different attempts are never equal.
 */
package unnamed

import fenbenor.me.core.AppError

class CategoryLoadFailed (

  val error : AppError,

  val hasSections : Boolean,

  val attemptId : Long,

  val categoryId : String?

) : CategoryLoadState ( ) {

  override fun equals ( other : Any? ) : Boolean {

    if (this === other) return true

    if (other !is CategoryLoadFailed) return false

    if (error != other.error) return false

    if (hasSections != other.hasSections) return false

    if (attemptId != other.attemptId) return false

    if (categoryId != other.categoryId) return false

    return true
  }

  override fun hashCode ( ) : Int {

    var result = error.hashCode()

    result = 31 * result + hasSections.hashCode()

    result = 31 * result + attemptId.hashCode()

    // A null categoryId hashes as 0, which matches equals treating two nulls as equal.
    result = 31 * result + (categoryId?.hashCode() ?: 0)

    return result
  }

  override fun toString ( ) =
    "Failed(error=$error, hasSections=$hasSections, attemptId=$attemptId, categoryId=$categoryId)"
}
