/*
 * Declares CacheEntryQueue as an AbstractTask over Any with no members.
 */
package unnamed

public class CacheEntryQueue : AbstractTask<Any>()
