/*
 * Thrown when guest credential storage is unavailable; it carries no cause.
 */
package fenbenor.me.services

internal class GuestCredentialAccessException :
    IllegalStateException("Guest credential storage is unavailable; retry or recover access")
