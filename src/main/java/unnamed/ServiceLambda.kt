package unnamed

import android.app.Service
import org.kodein.di.android.closestDI

/**
 * The audio service's container, read on first use: the application's (AudioService's di is
 * lazy(ServiceLambda(this, 19))). [kind] names the call site.
 */
class ServiceLambda(val service: Service, val kind: Int) : () -> DI {
    override fun invoke(): DI = closestDI(service, service.applicationContext)
}
