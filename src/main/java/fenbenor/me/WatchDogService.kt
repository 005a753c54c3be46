/*
 * Runs as a service that cannot be bound, since onBind returns null, and that stops itself as soon
 * as a task from its app is removed.
 */
package fenbenor.me

import android.app.Service
import android.content.Intent
import android.os.IBinder
import unnamed.DIAware
import org.kodein.di.instance
import unnamed.LazyFactory
import unnamed.SharedDataStore

class WatchDogService : Service(), DIAware {

    override val di by LazyFactory { this }

    private val sharedData: SharedDataStore by instance()

    override fun onTaskRemoved(rootIntent: Intent?) {
        stopSelf()
        super.onTaskRemoved(rootIntent)
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
