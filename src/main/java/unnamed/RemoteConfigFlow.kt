package unnamed

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** SearchViewModel's source of the remote config: the app's remote config instance. */
object RemoteConfigFlow {
    val remoteConfig: FirebaseRemoteConfig get() = FirebaseRemoteConfig.getInstance()
}
