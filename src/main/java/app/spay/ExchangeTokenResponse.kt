/*
 * Holds an exchange token response; every field, including the untyped scope list, is nullable.
 */
package app.spay

data class ExchangeTokenResponse(val exchangeToken:String?,val scope:List<*>?,val tokenType:String?,val expiresIn:Int?)
