/*
 * Declares EventTracker as an AbstractTask over Any with no members.
 */
package unnamed

public class EventTracker : AbstractTask<Any>()
