/*
 * Declares StateTracker as an AbstractTask over Any with no members.
 */
package unnamed

public class StateTracker : AbstractTask<Any>()
