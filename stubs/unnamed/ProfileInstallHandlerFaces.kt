// Stand-in for the library pieces that the merged ProfileInstallHandler implements and calls under the shrinker's names (Glide's model-loader factory, a listener registry's groups and service, a subject check, date-time styles): only the members called; the app makes none of them, so nothing here loads, registers or refreshes anything.
package unnamed

import android.content.Context

/** An entry of the shared defaults ([Defaults.ENTRY]). */
class DefaultsEntry

/** The shared default preset. */
enum class Preset { DEFAULT }

/** Where submitted items go (never read). */
interface ItemSink

/** Glide's model loader, as the merged factory returns it. */
interface DataLoader

/** Glide's multi-model loader factory: the loader for a model class and a data class. */
interface MultiLoaderFactory {
    fun build(modelClass: Class<*>, dataClass: Class<*>): DataLoader
}

/** Glide's model-loader factory. */
interface LoaderFactory {
    fun build(factory: MultiLoaderFactory): DataLoader
}

/** A loader that hands its models to [inner]; [kind] 0 for local Uris, 1 for remote URLs. */
class DelegatingLoader(@JvmField val inner: DataLoader, @JvmField val kind: Int) : DataLoader

/** A remote URL as a loader's model. */
class RemoteUrl

/** Whoever registers listeners: an id to group them by and a tag. */
interface Registrant {
    fun getId(): Any?
    fun getTag(): Any?
}

/** A listener registered with a [Registrant]. */
interface StateListener

/** The listeners of one registrant. */
class ListenerGroup(@JvmField val context: Context, @JvmField val registrant: Registrant) {
    @JvmField val listeners: MutableList<StateListener> = java.util.concurrent.CopyOnWriteArrayList()

    fun add(listener: StateListener) {
        listeners.add(listener)
    }
}

/** The registry's service. */
interface Service

/** The running service, when one exists (none here). */
object ServiceHolder {
    @JvmField var instance: Service? = null
}

/** A service that refreshes its registrations. */
interface ServiceImpl : Service {
    fun refresh()
}

/** The value an instance supplier makes. */
class SuppliedValue

/** A value checked by the merged validator. */
interface Subject

/** A [Subject] on Android. */
interface AndroidSubject : Subject

/** A date or time style: the platform's date-format styles. */
class StyleMode private constructor(@JvmField val style: Int) {
    companion object {
        @JvmField val FULL = StyleMode(java.text.DateFormat.FULL)
        @JvmStatic fun defaultStyle(): StyleMode = StyleMode(java.text.DateFormat.DEFAULT)
    }
}
