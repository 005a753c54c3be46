package unnamed

import fenbenor.me.services.PConfig

/**
 * The account screen's rate-the-app action (kind 0, the only kind made): opens the store page of [packageName];
 * with no package name nothing opens. The language config is not read.
 */
class PackageAction(@JvmField val kind: Int, @JvmField val packageName: String?, @JvmField val model: ProfileScreenModel) :
    (PConfig.Language?) -> Any? {
    override fun invoke(language: PConfig.Language?): Any? {
        if (packageName != null) model.linkOpener.openUrl("market://details?id=$packageName")
        return Unit
    }
}
