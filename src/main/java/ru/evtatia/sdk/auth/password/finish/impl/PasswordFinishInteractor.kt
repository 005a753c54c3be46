package ru.evtatia.sdk.auth.password.finish.impl

import ru.evtatia.sdk.auth.events.BusinessLogicEventSender

/** The password finish screen's work: it sends the sign-in's business events (the password changed) through [sender]. */
class PasswordFinishInteractor(@JvmField val sender: BusinessLogicEventSender)
