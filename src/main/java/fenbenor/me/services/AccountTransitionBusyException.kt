/*
 * Thrown when an account transition starts while another one is still running.
 */
package fenbenor.me.services

internal class AccountTransitionBusyException :
    IllegalStateException("An account transition is already in progress")
