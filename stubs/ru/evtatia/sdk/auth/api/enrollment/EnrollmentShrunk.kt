// Stand-in for the sign-in SDK's shrunk enrollment API (its code is not in the tree, there is no server): the sign-in host
// hands the sign-in service stand-in's accept-terms request through it (AuthEntryScreens).
package ru.evtatia.sdk.auth.api.enrollment

interface po {
    /** The accept-terms request for the process (an EnrollmentAcceptTermsResponse). */
    suspend fun c(processId: String): Result<Any>
}
