// The two-factor entry point's start as its factory builds its view model (the merged StateMapper, whose kind 22 held
// it, stays out of the build): the given state is shown at once, and in Init the source j hands the business logic
// its LoadingContext.
package ru.evtatia.sdk.two_fa.entryPoint.impl

import ru.evtatia.sdk.auth.acceptTerms.impl.AcceptTermsLambda
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.OutBuilder
import ru.evtatia.sdk.march.RuntimeViewModelDependencies
import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint
import unnamed.CommonUtils

class EntryPointStart(
    private val state: EntryPoint.State,
    private val factory: EntryPointViewModelFactory,
) : (RuntimeViewModelDependencies) -> Out {
    override fun invoke(dependencies: RuntimeViewModelDependencies): Out {
        val builder = OutBuilder(state)
        CommonUtils.addWatcher(builder, AcceptTermsLambda(dependencies, builder, null, 29))
        if (state is EntryPoint.State.Init) {
            CommonUtils.addWatcher(builder, j(factory, null))
        }
        return Out(builder.state, builder.sources)
    }
}
