package unnamed

/**
 * What the enter-password step is handed after a sign-in step (fetchCoroutine2 sets
 * `RequiredPasswordAfterGoogle(email)` as its result); its users call no member, so it names the kind only.
 */
interface EnterPasswordContractData

/** The flow collector as the obfuscated copies name it (`emit(value, continuation)`): kotlinx's FlowCollector. */
typealias je6<T> = kotlinx.coroutines.flow.FlowCollector<T>
