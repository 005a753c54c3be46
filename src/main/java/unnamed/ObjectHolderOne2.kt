/*
 * An AbstractTask over Any that declares no members of its own.
 */
package unnamed

class ObjectHolderOne2(): AbstractTask<Any>()
