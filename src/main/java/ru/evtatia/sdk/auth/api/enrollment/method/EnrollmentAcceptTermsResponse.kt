package ru.evtatia.sdk.auth.api.enrollment.method

/** The answer to accepting the terms during an enrollment: the next step, or the process's error. */
sealed class EnrollmentAcceptTermsResponse
