/*
 * Declares a bodiless task type extending AbstractTask with Any? result.
 */
package unnamed

class OnboardingPlaceholder : AbstractTask<Any?>()
