/*
 * Declares ErrorTracker as an AbstractTask over Any with no members.
 */
package unnamed

public class ErrorTracker : AbstractTask<Any>()
