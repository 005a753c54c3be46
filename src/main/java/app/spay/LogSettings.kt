package app.spay

/** The SPay SDK's log settings: a muted log drops each line. */
interface LogSettings {
    val muted: Boolean
}
