package ru.evtatia.sdk.auth.password.finish.impl

/** The password finish screen's work: it sends the sign-in's business events through [sender]. */
class PasswordFinishInteractor(@JvmField val sender: Any?)
