/*
 * Password-entry contract data holding only an email, compared by value.
 */
package unnamed

data class RequiredPasswordAfterGoogle(val email: String) : EnterPasswordContractData
