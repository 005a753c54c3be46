package ru.evtatia.sdk.auth.api

import ru.evtatia.sdk.auth.Config

/** The screens name the flow's process from the api package; it is the one in the settings. */
typealias ProcessType = Config.ProcessType
