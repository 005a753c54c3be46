package app.spay

/** An event of the SPay sign-in flow (the parent of StartSdkAuth). */
abstract class AuthEvent
