package ru.evtatia.sdk.auth.api.enrollment

import ru.evtatia.sdk.auth.api.enrollment.method.EnrollmentAcceptTermsResponse

/** The enrollment's requests, by the process they belong to (failures as Result's exception). */
interface EnrollmentRepository {
    suspend fun acceptTerms(processId: String): Result<EnrollmentAcceptTermsResponse>
}
