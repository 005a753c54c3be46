/*
 * AbstractTask over non-null Any with an empty body, so the base behavior applies.
 */
package unnamed

class DefaultTaskI : AbstractTask<Any>()
