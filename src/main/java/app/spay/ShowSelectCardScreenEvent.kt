/*
 * Carries a card mode and a card list as an Action, with equality and hashing over both fields, so
 * two events with equal contents compare equal.
 */
package app.spay

internal class ShowSelectCardScreenEvent(
    val mode: CardsMode, val listOfCards: ListOfCards,
) : Action() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowSelectCardScreenEvent) return false

        val otherEvent = other

        if (mode != otherEvent.mode) return false
        if (listOfCards != otherEvent.listOfCards) return false

        return true
    }

    override fun hashCode(): Int = mode.hashCode() * 31 + listOfCards.hashCode()

    override fun toString(): String = "ShowSelectCardScreenEvent(mode=$mode, listOfCards=$listOfCards)"
}
