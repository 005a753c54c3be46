// Stand-in for the sign-in SDK's shrunk web-authorization API (its code is not in the tree).
package ru.evtatia.sdk.auth.api.webAuthorization

/** The Retrofit service; its endpoints are not in the tree. */
interface a
