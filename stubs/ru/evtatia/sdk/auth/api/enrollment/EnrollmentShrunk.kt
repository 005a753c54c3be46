// Stand-in for the sign-in SDK's shrunk enrollment API (its code is not in the tree): nothing implements it, there is no server.
package ru.evtatia.sdk.auth.api.enrollment

interface po {
    /** The accept-terms request for the process (an EnrollmentAcceptTermsResponse). */
    suspend fun c(processId: String): Result<Any>
}
