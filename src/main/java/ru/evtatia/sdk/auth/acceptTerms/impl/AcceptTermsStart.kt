// The accept-terms screen's start as AuthViewModelFactory builds its view model (the merged function that held it,
// com.vk.id's Function1Dispatcher, stays out of the build): the terms not yet being sent, shown at once.
package ru.evtatia.sdk.auth.acceptTerms.impl

import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.OutBuilder
import ru.evtatia.sdk.march.RuntimeViewModelDependencies
import unnamed.CommonUtils

object AcceptTermsStart : (RuntimeViewModelDependencies) -> Out {
    override fun invoke(dependencies: RuntimeViewModelDependencies): Out {
        val builder = OutBuilder(AcceptTerms.State(false))
        CommonUtils.addWatcher(builder, AcceptTermsLambda(dependencies, builder, null, 0))
        return Out(builder.state, builder.sources)
    }
}
