/*
 * AbstractTask over Any, declaring no members of its own.
 */
package unnamed

class ObjectHolderOne : AbstractTask<Any>()
