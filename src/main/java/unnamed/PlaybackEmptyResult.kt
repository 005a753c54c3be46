/*
 * Declares PlaybackEmptyResult, an njf subclass over Any that adds no members.
 */
package unnamed

class PlaybackEmptyResult : njf<Any>()
