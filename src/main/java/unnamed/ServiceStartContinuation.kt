/*
 * Suspend wrappers that pass a Context to AccountSessionHolder's startServices and
 * refreshServices.
 */
package unnamed

import android.content.Context

suspend fun startAccountServices(context: Context) {
    AccountSessionHolder.startServices(context)
}

suspend fun startAccountServicesAlt(context: Context) {
    AccountSessionHolder.refreshServices(context)
}
