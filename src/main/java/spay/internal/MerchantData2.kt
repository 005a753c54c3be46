/*
 * Merchant name and optional logo.
 */
package spay.internal

data class MerchantData2(
    val name: MerchantName,
    val logo: String?,
) {
    /**
     * A null logo gives the name value's hash times 31.
     */
    override fun hashCode(): Int = name.value.hashCode() * 31 + (logo?.hashCode() ?: 0)

    override fun toString(): String = "MerchantData(name=$name, logo=$logo)"
}
