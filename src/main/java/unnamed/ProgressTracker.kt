/*
 * Declares ProgressTracker as an AbstractTask over Any with no members.
 */
package unnamed

public class ProgressTracker : AbstractTask<Any>()
