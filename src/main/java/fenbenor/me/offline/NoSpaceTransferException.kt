/*
 * Extends Exception rather than IOException, so IOException handlers don't catch it.
 */
package fenbenor.me.offline

class NoSpaceTransferException(message: String?, cause: Throwable?) : Exception(message, cause)
