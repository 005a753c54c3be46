package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.NavType;
import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder;

import java.util.Collections;
import java.util.Map;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KType;
import kotlinx.serialization.json.Json;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.api.model.Failure;
import ru.evtatia.sdk.auth.api.signIn.SignInRequest;
import ru.evtatia.sdk.auth.qrAuth.navigation.FailureNavType;
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthFailureContent;
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthRoute;
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthRouteContent;
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthSuccessContent;
import ru.evtatia.sdk.auth.utils.AuthErrorMessages;

/**
 * The QR sign-in's navigation graph as AuthScreensKt's QR host builds it (Navigation Compose's composable<T> for each
 * route, which Kotlin outside a Compose compile cannot call): the information screen (QrAuthRouteContent's kind 0,
 * the start), the failure screen (its route carries a Failure, through FailureNavType) and the done screen.
 */
public final class QrAuthGraphCalls {
    private QrAuthGraphCalls() {
    }

    public static void qrAuthGraph(NavGraphBuilder builder, Config config, AuthErrorMessages errorMapper,
                                   NavHostController navController, SignInRequest signIn) {
        destination(builder, QrAuthRoute.AuthInfo.class, Collections.emptyMap(), 1,
                new QrAuthRouteContent(config, errorMapper, navController, signIn, 0));
        Map<KType, NavType<?>> failureTypes = Collections.singletonMap(
                Reflection.nullableTypeOf(Failure.class), new FailureNavType(Json.Default));
        destination(builder, QrAuthRoute.AuthFailure.class, failureTypes, 2, new QrAuthFailureContent());
        destination(builder, QrAuthRoute.AuthSuccess.class, Collections.emptyMap(), 3,
                new QrAuthSuccessContent(config, signIn));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void destination(NavGraphBuilder builder, Class<?> route, Map<KType, NavType<?>> typeMap, int key,
                                    Function4 content) {
        ComposeNavigator navigator = builder.getProvider().getNavigator(ComposeNavigator.class);
        builder.destination(new ComposeNavigatorDestinationBuilder(navigator, Reflection.getOrCreateKotlinClass(route),
                typeMap, (Function4) ComposableLambdaKt.composableLambdaInstance(key, true, content)));
    }
}
