package ru.fp.sdk.corext

/** The host that the auth screens' navigation graph is built for (passed on to the graph only). */
interface AuthHost
