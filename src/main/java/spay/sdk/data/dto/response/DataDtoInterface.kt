package spay.sdk.data.dto.response

/** A SPay response DTO that maps itself to its domain model (DataDtoToModelMapper calls toModel). */
interface DataDtoInterface {
    fun toModel(): Any?
}
