package ru.evtatia.sdk.auth.api.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.api.Process

/** The terms were accepted; process is the enrollment's next step. */
data class EnrollmentAcceptTermsSuccessResponse(
    @SerializedName("process")
    val process: Process
) : EnrollmentAcceptTermsResponse()
