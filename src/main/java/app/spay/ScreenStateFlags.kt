/*
 * Records which of three screen events have arrived and answers conditions about them. onEvent
 * sets the matching flag and never clears one. Every condition is built only from ORs and ANDs of
 * those flags, so once a condition becomes true it stays true for this object.
 */
package app.spay

import unnamed.Errors

internal class ScreenStateFlags : ScreenState {

    var primaryReceived = false

    var secondaryReceived = false

    var tertiaryReceived = false

    override fun evaluate(query: StateQuery?): Boolean? {
        val condition = query as ScreenCondition?
        val i = if (condition == null) -1 else condition.ordinal + 1
        return if (i != -1) {
            if (i == 1) primaryReceived
            else if (i == 2) secondaryReceived
            else if (i == 3) tertiaryReceived
            else if (i == 4) primaryReceived && (secondaryReceived || tertiaryReceived)
            else if (i != 5) {
                // Any value outside 1 to 5 ends up here.
                Errors.noWhenBranchMatched()
                null
            } else primaryReceived || secondaryReceived || tertiaryReceived
        } else false
    }

    override fun onEvent(event: StateEvent?) {
        // A null event, or any other event, changes no flag.
        val screenEvent = event as ScreenEvent?
        if (screenEvent == ScreenEvent.Primary) {
            primaryReceived = true
        } else if (screenEvent == ScreenEvent.Secondary) {
            secondaryReceived = true
        } else if (screenEvent == ScreenEvent.Tertiary) {
            tertiaryReceived = true
        }
    }
}
