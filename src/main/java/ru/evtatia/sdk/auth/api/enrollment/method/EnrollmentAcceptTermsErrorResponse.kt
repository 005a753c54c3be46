package ru.evtatia.sdk.auth.api.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.api.model.ProcessError

/** The process's error for the accept-terms request (ErrorProcessingRequest: ask again later). */
data class EnrollmentAcceptTermsErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : EnrollmentAcceptTermsResponse()
