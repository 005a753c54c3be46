package adapters

import ru.evtatia.sdk.auth.api.Process

/** The e-mail entry screen's server calls: the process's e-mail, answered with the process's next step. */
interface AdapterInteractor {
    suspend fun setEmail(processId: String, email: String): Result<Process>
}
