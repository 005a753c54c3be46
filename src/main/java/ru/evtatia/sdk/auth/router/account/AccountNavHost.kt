/*
 * Hosts the account section's Compose navigation. AccountNavHost creates a navigation controller
 * and a NavigationActions wrapper, starts the graph at the passport profile route with the
 * optional account, and registers every screen through buildNavGraph. Routes are type-safe
 * classes, so any destination whose route carries custom-typed arguments declares a typeMap that
 * pairs each Kotlin type with a nav type from navTypeOf. In every entry here the boolean passed to
 * navTypeOf matches whether that type is nullable. Each screen receives the shared config, result
 * data, mappers, actions and DI component, and system back also goes through the same actions
 * object.
 */
package ru.evtatia.sdk.auth.router.account

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import unnamed.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import kotlin.reflect.typeOf
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.api.model.ProcessError
import ru.evtatia.sdk.auth.utils.navTypeOf
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.ProcessMapper
import ru.evtatia.sdk.auth.router.animation.defaultEnterTransition
import ru.evtatia.sdk.auth.router.animation.defaultExitTransition
import ru.evtatia.sdk.auth.router.animation.defaultPopEnterTransition
import ru.evtatia.sdk.auth.router.animation.defaultPopExitTransition
import ru.evtatia.sdk.auth.utils.ResourceMapper

@Composable
fun AccountNavHost(
    component: AccountEntryActivityComponent,
    config: Config,
    account: UserAccount?,
    resultData: ResultData,
    remoteConfig: RemoteConfig,
    processMapper: ProcessMapper,
    resourceMapper: ResourceMapper
) {
    val localContext: Context = LocalContext.current
    // Nullable because LocalActivity yields null when the composition is not hosted in an
    // activity, and NavigationActions accepts that null as is.
    val activity: Activity? = LocalActivity.current
    // rememberNavController keeps one controller, and so one back stack, across recompositions,
    // and NavigationActions wraps that same instance.
    val navController: NavHostController = rememberNavController()
    val actions: NavigationActions = NavigationActions(navController, processMapper, activity)

    // The start destination is a route instance, so the account is serialized into its arguments.
    // This only works because the PassportProfile entry below registers a nav type for
    // UserAccount?.
    NavHost(
        navController = navController,
        startDestination = AuthRoute.PassportProfile(account),
        enterTransition = defaultEnterTransition,
        exitTransition = defaultExitTransition,
        popEnterTransition = defaultPopEnterTransition,
        popExitTransition = defaultPopExitTransition,
    ) {
        buildNavGraph(config, remoteConfig, resultData, resourceMapper, actions, navController, component, localContext)
    }

    // Composed after NavHost, so this callback is registered later and takes priority over the
    // NavHost's own back handling. Every back press therefore goes through actions.back() instead
    // of a plain pop.
    BackHandler {
        actions.back()
    }
}

/**
 * Passes all dependencies explicitly to each screen rather than reading them from composition
 * locals. localContext is captured in AccountNavHost because LocalContext can only be read inside
 * a composable.
 */
private fun NavGraphBuilder.buildNavGraph(configData: Config, remoteConfig: RemoteConfig, resultData: ResultData, resourceMapper: ResourceMapper, actions: NavigationActions, navController: NavHostController, component: AccountEntryActivityComponent, localContext: Context) {
    composable<AuthRoute.PassportProfile>(
        typeMap = mapOf(typeOf<UserAccount?>() to navTypeOf<UserAccount?>(true))
    ) { backStackEntry ->
        PassportProfileContent(configData, remoteConfig, actions, resultData, resourceMapper, navController, backStackEntry, component)
    }

    composable<AuthRoute.Nickname> { backStackEntry ->
        NicknameContent(configData, resourceMapper, resultData, navController, actions, backStackEntry, component)
    }

    // PhoneEnter carries a non-null list of calling codes plus an optional selected code and
    // timestamp. Each of these needs its own entry, or navigating with this route fails to
    // serialize the arguments.
    composable<AuthRoute.PhoneEnter>(
        typeMap = mapOf(
            typeOf<List<CountryCallingCode>>() to navTypeOf<List<CountryCallingCode>>(false),
            typeOf<CountryCallingCode?>() to navTypeOf<CountryCallingCode?>(true),
            typeOf<WrappedOffsetDateTime?>() to navTypeOf<WrappedOffsetDateTime?>(true)
        )
    ) { backStackEntry ->
        PhoneEnterContent(resultData, configData, resourceMapper, navController, actions, backStackEntry, component)
    }

    // Destinations are invoked in three styles: constructed then called with (this,
    // backStackEntry), constructed then calling Content, or called directly with the scope first.
    // A new screen should follow whichever style its destination type uses.
    composable<AuthRoute.EmailEnter>(
        typeMap = mapOf(typeOf<WrappedOffsetDateTime?>() to navTypeOf<WrappedOffsetDateTime?>(true))
    ) { backStackEntry ->
        EmailEnterDestination(configData, remoteConfig, resourceMapper, actions, component)(this, backStackEntry)
    }

    // Unlike EmailEnter, this route declares WrappedOffsetDateTime as non-null, so navigating here
    // requires a concrete timestamp.
    composable<AuthRoute.EmailConfirm>(
        typeMap = mapOf(typeOf<WrappedOffsetDateTime>() to navTypeOf<WrappedOffsetDateTime>(false))
    ) { backStackEntry ->
        EmailConfirmDestination(resultData, remoteConfig, resourceMapper, configData, actions, navController, localContext, component)(this, backStackEntry)
    }

    composable<AuthRoute.PasswordCreate>(
        typeMap = mapOf(typeOf<WrappedOffsetDateTime?>() to navTypeOf<WrappedOffsetDateTime?>(true))
    ) { backStackEntry ->
        PasswordCreateDestination(resultData, remoteConfig, configData, resourceMapper, actions, component)(this, backStackEntry)
    }

    // PasswordEnter pairs an optional Account with a required timestamp, so both types need
    // entries.
    composable<AuthRoute.PasswordEnter>(
        typeMap = mapOf(
            typeOf<Account?>() to navTypeOf<Account?>(true),
            typeOf<WrappedOffsetDateTime>() to navTypeOf<WrappedOffsetDateTime>(false)
        )
    ) { backStackEntry ->
        PasswordEnterDestination(configData, resultData, resourceMapper, actions, component)(this, backStackEntry)
    }

    composable<AuthRoute.LoginEnter>(
        typeMap = mapOf(typeOf<WrappedOffsetDateTime>() to navTypeOf<WrappedOffsetDateTime>(false))
    ) { backStackEntry ->
        LoginEnterDestination(resultData, configData, resourceMapper, actions, component)(this, backStackEntry)
    }

    // Only PhoneConfirm and EmailConfirm receive navController and localContext in addition to the
    // actions object.
    composable<AuthRoute.PhoneConfirm>(
        typeMap = mapOf(typeOf<WrappedOffsetDateTime>() to navTypeOf<WrappedOffsetDateTime>(false))
    ) { backStackEntry ->
        PhoneConfirmDestination(resultData, configData, resourceMapper, actions, navController, localContext, component).Content(this, backStackEntry)
    }

    composable<AuthRoute.SelectAccount>(
        typeMap = mapOf(
            typeOf<List<Account>>() to navTypeOf<List<Account>>(false),
            typeOf<WrappedOffsetDateTime?>() to navTypeOf<WrappedOffsetDateTime?>(true)
        )
    ) { backStackEntry ->
        SelectAccountDestination(this, backStackEntry, configData, resourceMapper, actions, component)
    }

    // ProcessError is registered as non-null, so this failure screen is always opened with an
    // error value.
    composable<AuthRoute.AuthFinishingFailure>(
        typeMap = mapOf(typeOf<ProcessError>() to navTypeOf<ProcessError>(false))
    ) { backStackEntry ->
        AuthFinishingFailureDestination(this, backStackEntry, configData, resourceMapper, actions)
    }

    // Declared without a typeMap, so adding a custom-typed property to these routes would also
    // require registering a nav type here.
    composable<AuthRoute.ConfirmationHelp> { backStackEntry ->
        ConfirmationHelpDestination(this, backStackEntry, configData, actions)
    }

    composable<AuthRoute.OauthFailure> { backStackEntry ->
        OauthFailureDestination(this, backStackEntry, actions)
    }

    composable<AuthRoute.PasswordFinish> { backStackEntry ->
        PasswordFinishContent(configData, actions, backStackEntry, component)
    }
}
