// Stands in for the payment and sign-in SDKs' network answer (ApiResponse) that their shrunk mappers (kassa.payments.api.a) read; ResultWrapper boxes the mapped answer as the kotlin.Result their suspend lambdas return.
package unnamed

typealias ApiResponse = Any

@Suppress("FunctionName")
fun ResultWrapper(value: Any?): Result<Any?> = Result.success(value)
