package app.spay

/** The SPay SDK's logger as DispatchLambda's case 19 reads it (another version's type: its settings); nothing implements it. */
interface LoggerHolder {
    val settings: Any?
}
