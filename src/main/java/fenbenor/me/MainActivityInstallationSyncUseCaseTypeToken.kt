/*
 * Declares an empty class fixing AbstractTask's type argument to InstallationSyncUseCase.
 */
package fenbenor.me

import unnamed.AbstractTask
import unnamed.InstallationSyncUseCase

class MainActivityInstallationSyncUseCaseTypeToken : AbstractTask<InstallationSyncUseCase>()
