/*
 * Declares RetryPolicy as an AbstractTask over Any with no members.
 */
package unnamed

public class RetryPolicy : AbstractTask<Any>()
