/*
 * Declares PassThroughQueue as an AbstractTask over Any with no members.
 */
package unnamed

public class PassThroughQueue : AbstractTask<Any>()
