package unnamed

import com.parse.ParseConfig

/**
 * The remote config as LambdaDispatcher's cases 20 and 21 read it: the config at hand (null before
 * it loads) and the active one, which case 21 asks for only once the config has loaded.
 */
object ConfigAccess {
    @JvmStatic
    fun snapshot(): ParseConfig? = RemoteConfig.config

    @JvmStatic
    fun activeValue(): ParseConfig? = RemoteConfig.config
}
