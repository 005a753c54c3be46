/*
 * Declares an empty class extending TypeToken with Any as its type argument.
 */
package unnamed

class CommentRepositoryTyped : TypeToken<Any>()
