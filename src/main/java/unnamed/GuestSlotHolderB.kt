/*
 * Declares an AbstractTask subclass typed to Any with no members.
 */
package unnamed

class GuestSlotHolderB() : AbstractTask<Any>()
