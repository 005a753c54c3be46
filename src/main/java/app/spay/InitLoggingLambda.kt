/*
 * Zero-argument lambda whose kind field picks its action. Kind 0 logs the tag through OkHttp's
 * Platform logger, but only when the settings are not disabled, the config enables logging, and
 * the stage is one of the two sandbox stages. Any other kind builds a CoreTask from the owner's
 * environment, the config and the listener.
 */
package app.spay

import kotlin.jvm.internal.Lambda
import okhttp3.internal.platform.Platform
import ru.fp.sdk.corext.CoreTask
import ru.fp.sdk.corext.CoreTaskFactory
import ru.fp.sdk.corext.TaskConfig
import ru.fp.sdk.corext.TaskListener
import spay.sdk.api.SPaySdkInitConfig
import spay.sdk.api.SPayStage

class InitLoggingLambda(
    val owner: Any?,
    val config: Any?,
    val tag: Any?,
    val kind: Int
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val sdkConfig = config as SPaySdkInitConfig
            val settings = (owner as LoggingOwner).logSettings as LogSettingsImpl
            if (settings.disabled.not() && sdkConfig.enableLogging) {
                // For example, a config with logging enabled but a non-sandbox stage logs nothing.
                val isSandbox = sdkConfig.stage == SPayStage.SandboxRealBankApp || sdkConfig.stage == SPayStage.SandBoxWithoutBankApp
                if (isSandbox) {
                    Platform.get().log(tag as String)
                }
            }
            Unit
        }
        else -> CoreTask((owner as CoreTaskFactory).environment, config as TaskConfig, tag as TaskListener)
    }
}
