/*
 * AbstractTask over nullable Any with nothing beyond the base class.
 */
package unnamed

class DefaultTaskE : AbstractTask<Any?>()
