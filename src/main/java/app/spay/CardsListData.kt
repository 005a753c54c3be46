/*
 * Holds a card list of unspecified element type and the selected card's index.
 */
package app.spay

data class CardsListData(
    val cardsList: ArrayList<*>,
    val selectedCardPosition: Int
)
