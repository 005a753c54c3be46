/*
 * Reports an account deletion that went through but whose guest session restore failed, keeping
 * the cause.
 */
package fenbenor.me.services

internal class AccountDeletionFinalizationException(cause: Exception) :
    IllegalStateException("Account deleted; guest session could not be restored", cause)
