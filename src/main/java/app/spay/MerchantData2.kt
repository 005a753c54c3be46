/*
 * Holds a merchant name and an optional logo; toString prints the name MerchantData.
 */
package app.spay

data class MerchantData2(val name:MerchantName,val logo:String?) {
    override fun toString(): String = "MerchantData(name=$name, logo=$logo)"
}
