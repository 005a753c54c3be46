/*
 * Implements one Function1 whose behaviour is chosen by kind, keeping up to eight captured objects
 * in untyped slots that each branch casts to its own types. Kind 0 draws a rounded square onto a
 * DrawHelper, either filled or filled plus outlined when two colours differ, then a three-point
 * polyline trimmed to a progress fraction. Kind 1 validates a text input and either reports an
 * error or launches a task. Kind 2 registers fourteen authentication routes on a
 * RouteGraphBuilder. Kind 3 and every other kind build payment objects from a CheckoutComponent.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.api.account.model.UserAccount;
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime;
import ru.evtatia.sdk.auth.api.model.Account;
import ru.evtatia.sdk.auth.api.model.CountryCallingCode;
import ru.evtatia.sdk.auth.api.model.ProcessError;
import ru.evtatia.sdk.auth.router.AuthRoute$AuthFinishingFailure;
import ru.evtatia.sdk.auth.router.AuthRoute$ConfirmationHelp;
import ru.evtatia.sdk.auth.router.AuthRoute$EmailConfirm;
import ru.evtatia.sdk.auth.router.AuthRoute$EmailEnter;
import ru.evtatia.sdk.auth.router.AuthRoute$LoginEnter;
import ru.evtatia.sdk.auth.router.AuthRoute$Nickname;
import ru.evtatia.sdk.auth.router.AuthRoute$OauthFailure;
import ru.evtatia.sdk.auth.router.AuthRoute$PassportProfile;
import ru.evtatia.sdk.auth.router.AuthRoute$PasswordCreate;
import ru.evtatia.sdk.auth.router.AuthRoute$PasswordEnter;
import ru.evtatia.sdk.auth.router.AuthRoute$PasswordFinish;
import ru.evtatia.sdk.auth.router.AuthRoute$PhoneConfirm;
import ru.evtatia.sdk.auth.router.AuthRoute$PhoneEnter;
import ru.evtatia.sdk.auth.router.AuthRoute$SelectAccount;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.UiParameters;
import androidx.compose.runtime.MutableState;

public final class SwitchLambda3 implements Function1 {
    /**
     * Selects the branch in invoke: 0, 1, 2 and 3 have their own cases, and any other value falls
     * to the default payment branch.
     */
    public final int kind;
    /**
     * Untyped slots whose meaning depends on kind; invoke casts each one to the type its branch
     * expects, so a slot holding the wrong type fails with ClassCastException only when invoke
     * runs, not at construction.
     */
    public final Object state, value5, value4, value3, value2, offset, size, value1;
    /**
     * Typed constructor for the drawing branch: it always sets kind to 0 and puts each argument in
     * the slot the kind 0 branch reads it from, for example size holds the outline stroke style
     * and state holds the path cache.
     */
    public SwitchLambda3(BooleanFlag value1, BooleanFlag value2, StrokeStyle size, BooleanFlag value3, FloatFlag value4, FloatFlag value5, StrokeStyle offset, PathCache state) {
        this.kind = 0;
        this.value1 = value1;
        this.value2 = value2;
        this.size = size;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.offset = offset;
        this.state = state;
    }
    /**
     * General constructor used for any kind, with kind passed last; the caller must place each
     * object in the slot its branch casts, because the slot order here is the only link between
     * arguments and meaning.
     */
    public SwitchLambda3(Object value1, Object value2, Object value3, Object value4, Object value5, Object size, Object offset, Object state, int kind) {
        this.kind = kind;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.size = size;
        this.offset = offset;
        this.state = state;
    }
    @Override
    public final Object invoke(Object input) {
        int kind = this.kind;
        Object state = this.state;
        Object offset = this.offset;
        Object size = this.size;
        Object value5 = this.value5;
        Object value4 = this.value4;
        Object value3 = this.value3;
        Object value2 = this.value2;
        Object value1 = this.value1;
        switch (kind) {
            case 0:
                // Kind 0 unpacks its drawing state: colour and animation delegates, the stroke
                // style for the outline, the paint for the trimmed path and the reusable
                // PathCache.
                BooleanFlag startColor$delegate = (BooleanFlag) value1;
                BooleanFlag endColor$delegate = (BooleanFlag) value2;
                StrokeStyle strokeInfo = (StrokeStyle) size;
                BooleanFlag alphaColor$delegate = (BooleanFlag) value3;
                BooleanFlag progressLazy$delegate = (BooleanFlag) value4;
                BooleanFlag phaseLazy$delegate = (BooleanFlag) value5;
                StrokeStyle paint = (StrokeStyle) offset;
                PathCache paths = (PathCache) state;
                DrawHelper drawHelper = (DrawHelper) input;
                // Both colours are read from the captured delegates on every call, so a change in
                // them shows on the next draw.
                long startColor = ((Colors) startColor$delegate.getValue()).value;
                long endColor = ((Colors) endColor$delegate.getValue()).value;
                // spacing is 2 converted to pixels by the helper; it serves as both halves of the
                // corner pair below.
                float spacing = drawHelper.toPx(2.0f);
                float strokeWidth = strokeInfo.width;
                float halfStroke = strokeWidth / 2.0f;
                // Takes the first float of the packed size from its high 32 bits, so a packed size
                // of 120 by 80 gives a density of 120, and the square below is sized by that
                // value.
                float density = Float.intBitsToFloat((int) (drawHelper.getPackedSize() >> 32));
                int stableFlags = Colors.stableFlags;
                // With equal colours a single filled round rect is enough; with different colours
                // the fill and an outline are drawn separately.
                boolean sameColors = ColorValue.same(startColor, endColor);
                FillStyle fill = FillStyle.INSTANCE;
                // Each long argument packs two floats: the first in the high 32 bits, the second in the low 32 bits.
                if (sameColors) {
                    // One filled square of side density at offset 0L, which packs two 0.0f halves,
                    // with corner pair (spacing, spacing).
                    DrawHelper.drawRoundRect(drawHelper, startColor, 0L,
                            (long) Float.floatToRawIntBits(density) << 32 | Float.floatToRawIntBits(density) & 0xffffffffL,
                            (long) Float.floatToRawIntBits(spacing) << 32 | Float.floatToRawIntBits(spacing) & 0xffffffffL,
                            fill, 226);
                } else {
                    // The fill is offset by strokeWidth and its side reduced by twice that,
                    // leaving an equal margin on both sides; for example density 100, strokeWidth
                    // 4 and spacing 6 give a 92 square with radius 2.
                    float innerSize = density - (2.0f * strokeWidth);
                    // Math.max keeps the radius from going negative when strokeWidth exceeds
                    // spacing, so spacing 6 with strokeWidth 8 yields 0 instead of -2.
                    float innerRadius = Math.max(0.0f, spacing - strokeWidth);
                    DrawHelper.drawRoundRect(drawHelper, startColor,
                            (long) Float.floatToRawIntBits(strokeWidth) << 32 | Float.floatToRawIntBits(strokeWidth) & 0xffffffffL,
                            (long) Float.floatToRawIntBits(innerSize) << 32 | Float.floatToRawIntBits(innerSize) & 0xffffffffL,
                            (long) Float.floatToRawIntBits(innerRadius) << 32 | Float.floatToRawIntBits(innerRadius) & 0xffffffffL,
                            fill, 224);
                    // The outline sits at halfStroke with side density - strokeWidth and radius
                    // spacing - halfStroke; with the numbers above that is offset 2, side 96 and
                    // radius 4. It is drawn with strokeInfo instead of the fill style.
                    float outlineSize = density - strokeWidth;
                    float outlineRadius = spacing - halfStroke;
                    DrawHelper.drawRoundRect(drawHelper, endColor,
                            (long) Float.floatToRawIntBits(halfStroke) << 32 | Float.floatToRawIntBits(halfStroke) & 0xffffffffL,
                            (long) Float.floatToRawIntBits(outlineSize) << 32 | Float.floatToRawIntBits(outlineSize) & 0xffffffffL,
                            (long) Float.floatToRawIntBits(outlineRadius) << 32 | Float.floatToRawIntBits(outlineRadius) & 0xffffffffL,
                            strokeInfo, 224);
                }
                // The polyline part reads its colour, progress and phase afresh from the
                // delegates; progress decides how much of the path is shown, and phase feeds the
                // point positions.
                long alphaColor = ((Colors) alphaColor$delegate.getValue()).value;
                float progress = ((Number) progressLazy$delegate.getValue()).floatValue();
                float phase = ((Number) phaseLazy$delegate.getValue()).floatValue();
                // Reads the first packed float again to scale the polyline points.
                float density2 = Float.intBitsToFloat((int) (drawHelper.getPackedSize() >> 32));
                // Each amplitude is AppUtils.lerpFloat of a fixed first value and 0.5 by phase;
                // amplitude3 gets 0.5 for both values.
                float amplitude1 = AppUtils.lerpFloat(0.4f, 0.5f, phase);
                float amplitude2 = AppUtils.lerpFloat(0.7f, 0.5f, phase);
                float amplitude3 = AppUtils.lerpFloat(0.5f, 0.5f, phase);
                float amplitude4 = AppUtils.lerpFloat(0.3f, 0.5f, phase);
                DrawState pathState2 = paths.fullPath;
                DrawState segmentState = paths.segmentPath;
                // fullPath is rewound before rebuilding so each call starts a fresh path instead
                // of appending to the previous one; pathState2 and pathState3 refer to the same
                // fullPath object.
                pathState2.path.rewind();
                DrawState pathState3 = paths.fullPath;
                Path path = pathState3.path;
                // Points are fractions of density2: x is 0.2, amplitude1 and 0.8, and y is
                // amplitude3, amplitude2 and amplitude4. For example, density2 100 with amplitudes
                // 0.4, 0.7, 0.5 and 0.3 gives (20,50), (40,70) and (80,30).
                path.moveTo(0.2f * density2, amplitude3 * density2);
                pathState3.lineTo(amplitude1 * density2, amplitude2 * density2);
                pathState3.lineTo(density2 * 0.8f, density2 * amplitude4);
                SegmentMeasurer segmentMeasurer = paths.measurer;
                PathMeasure pathMeasure = segmentMeasurer.pathMeasure;
                // The path must be set on the measurer before getLength is read; false leaves it
                // open, so the length covers only the two line segments and no closing edge back
                // to the start.
                pathMeasure.setPath(path, false);
                // segmentPath is cleared before extraction so the drawn path holds only this
                // call's segment.
                segmentState.path.rewind();
                // Keeps the part of the path from its start to progress times its length; progress
                // 0.25 on a 100-pixel path keeps the first 25 pixels. This trimmed segment, not
                // the full path, is drawn with paint.
                segmentMeasurer.extractSegment(0.0f, pathMeasure.getLength() * progress, segmentState);
                drawHelper.drawPath(segmentState, alphaColor, paint);
                return Unit.INSTANCE;
            case 1:
                MutableState resultState = (MutableState) value1;
                String invalidText = (String) value2;
                Function0 onValid = (Function0) value3;
                String label = (String) value4;
                MutableState progressState = (MutableState) value5;
                CoroutineScope scope = (CoroutineScope) size;
                String firstMessage = (String) offset;
                String secondMessage = (String) state;
                // The input is passed through StringsKt.k0, and that result, not the raw input, is
                // what gets validated and handed to the task.
                String trimmed = StringsKt.k0((String) input).toString();
                Regex pattern = InputPatterns.INPUT_REGEX;
                Unit result;
                // When INPUT_REGEX.e returns false, the error text goes into resultState and no
                // task starts.
                if (!InputPatterns.INPUT_REGEX.e(trimmed)) {
                    resultState.setValue(invalidText);
                    result = Unit.INSTANCE;
                } else {
                    // Otherwise TaskLauncher receives the progress and result states, the scope,
                    // both messages and a ValidatedInputTask carrying the processed text, onValid,
                    // resultState and label.
                    TaskLauncher.launchTask(progressState, scope, resultState, firstMessage, secondMessage, new ValidatedInputTask(trimmed, onValid, resultState, label, null, 3));
                    result = Unit.INSTANCE;
                }
                return result;
            case 2:
                Config config = (Config) value1;
                RemoteConfig remoteConfig = (RemoteConfig) value2;
                ResultData resultData = (ResultData) value3;
                ru.evtatia.sdk.auth.utils.h authErrorMessages = (ru.evtatia.sdk.auth.utils.h) value4;
                ru.evtatia.sdk.auth.router.account.b accountAuthRouter = (ru.evtatia.sdk.auth.router.account.b) value5;
                RouteNavigator navigator = (RouteNavigator) size;
                AuthDependencies dependencies = (AuthDependencies) offset;
                Context context = (Context) state;
                RouteGraphBuilder graphBuilder = (RouteGraphBuilder) input;
                // One shared JsonFormats.DEFAULT instance backs every argument-type converter
                // created below.
                JsonFormat format = JsonFormats.DEFAULT;
                // Each route gets a map from the Kotlin types of its arguments to a navigation.f
                // converter. Nullable types use the two-argument constructor, non-null types pass
                // false as a third argument, and the numbers 1 to 14 are each used once across all
                // the routes.
                Map passportProfileTypes = SingleEntryMaps.of(new Pair<>(Reflection.nullableTypeOf(UserAccount.class), new ru.evtatia.sdk.auth.qrAuth.navigation.f(format, 9)));
                // Route content is an object built from the captured dependencies and wrapped in a
                // ComposableProvider with a fixed integer and true; different routes capture
                // different subsets of those dependencies.
                ru.evtatia.sdk.auth.router.account.f passportProfileContent = new ru.evtatia.sdk.auth.router.account.f(config, remoteConfig, resultData, authErrorMessages, accountAuthRouter, navigator, dependencies);
                UiHelpers.registerMetricsCollector(graphBuilder, Reflection.getOrCreateKotlinClass(AuthRoute$PassportProfile.class), passportProfileTypes, StoryFilter.INSTANCE, null, null, null, new ComposableProvider(-2044910854, passportProfileContent, true));
                // Routes with no typed arguments pass EmptyTypeMap, while routes with several
                // typed arguments use PairArrayMaps with one Pair per type.
                UiHelpers.registerMetricsCollector(graphBuilder, Reflection.getOrCreateKotlinClass(AuthRoute$Nickname.class), EmptyTypeMap.INSTANCE, StoryFilter.INSTANCE, null, null, null, new ComposableProvider(-668701853, new ru.evtatia.sdk.auth.router.account.g(navigator, config, resultData, dependencies, accountAuthRouter, authErrorMessages), true));
                UiHelpers.registerMetricsCollector(graphBuilder, Reflection.getOrCreateKotlinClass(AuthRoute$PhoneEnter.class), PairArrayMaps.of(new Pair[]{new Pair<>(Reflection.typeOf(List.class, ProjectionFactory.invariant(Reflection.typeOf(CountryCallingCode.class))), new ru.evtatia.sdk.auth.qrAuth.navigation.f(format, 10, false)), new Pair<>(Reflection.nullableTypeOf(CountryCallingCode.class), new ru.evtatia.sdk.auth.qrAuth.navigation.f(format, 11)), new Pair<>(Reflection.nullableTypeOf(WrappedOffsetDateTime.class), new ru.evtatia.sdk.auth.qrAuth.navigation.f(format, 12))}), StoryFilter.INSTANCE, null, null, null, new ComposableProvider(1128748610, new ru.evtatia.sdk.auth.router.account.h(navigator, config, resultData, dependencies, accountAuthRouter, authErrorMessages), true));
                UiHelpers.registerMetricsCollector(graphBuilder, Reflection.getOrCreateKotlinClass(AuthRoute$EmailEnter.class), SingleEntryMaps.of(new Pair<>(Reflection.nullableTypeOf(WrappedOffsetDateTime.class), new ru.evtatia.sdk.auth.qrAuth.navigation.f(format, 13))), StoryFilter.INSTANCE, null, null, null, new ComposableProvider(-1368768223, new ru.evtatia.sdk.auth.router.account.i(config, remoteConfig, authErrorMessages, accountAuthRouter, dependencies, 0), true));
                UiHelpers.registerMetricsCollector(graphBuilder, Reflection.getOrCreateKotlinClass(AuthRoute$EmailConfirm.class), SingleEntryMaps.of(new Pair<>(Reflection.typeOf(WrappedOffsetDateTime.class), new ru.evtatia.sdk.auth.qrAuth.navigation.f(format, 14, false))), StoryFilter.INSTANCE, null, null, null, new ComposableProvider(428682240, new ru.evtatia.sdk.auth.router.account.k(resultData, remoteConfig, authErrorMessages, config, accountAuthRouter, navigator, context, dependencies), true));
                UiHelpers.registerMetricsCollector(graphBuilder, Reflection.getOrCreateKotlinClass(AuthRoute$PasswordCreate.class), SingleEntryMaps.of(new Pair<>(Reflection.nullableTypeOf(WrappedOffsetDateTime.class), new ru.evtatia.sdk.auth.qrAuth.navigation.f(format, 1))), StoryFilter.INSTANCE, null, null, null, new ComposableProvider(-2068834593, new ru.evtatia.sdk.auth.router.account.l(resultData, remoteConfig, config, authErrorMessages, accountAuthRouter, dependencies), true));
                // PasswordEnter and LoginEnter both use account.m with the same captured objects,
                // differing only in its last integer (0 or 1), so changing m affects both routes.
                UiHelpers.registerMetricsCollector(graphBuilder, Reflection.getOrCreateKotlinClass(AuthRoute$PasswordEnter.class), PairArrayMaps.of(new Pair[]{new Pair<>(Reflection.nullableTypeOf(Account.class), new ru.evtatia.sdk.auth.qrAuth.navigation.f(format, 2)), new Pair<>(Reflection.typeOf(WrappedOffsetDateTime.class), new ru.evtatia.sdk.auth.qrAuth.navigation.f(format, 3, false))}), StoryFilter.INSTANCE, null, null, null, new ComposableProvider(-271384130, new ru.evtatia.sdk.auth.router.account.m(config, resultData, dependencies, accountAuthRouter, authErrorMessages, 0), true));
                UiHelpers.registerMetricsCollector(graphBuilder, Reflection.getOrCreateKotlinClass(AuthRoute$LoginEnter.class), SingleEntryMaps.of(new Pair<>(Reflection.typeOf(WrappedOffsetDateTime.class), new ru.evtatia.sdk.auth.qrAuth.navigation.f(format, 4, false))), StoryFilter.INSTANCE, null, null, null, new ComposableProvider(1526066333, new ru.evtatia.sdk.auth.router.account.m(config, resultData, dependencies, accountAuthRouter, authErrorMessages, 1), true));
                UiHelpers.registerMetricsCollector(graphBuilder, Reflection.getOrCreateKotlinClass(AuthRoute$PhoneConfirm.class), SingleEntryMaps.of(new Pair<>(Reflection.typeOf(WrappedOffsetDateTime.class), new ru.evtatia.sdk.auth.qrAuth.navigation.f(format, 5, false))), StoryFilter.INSTANCE, null, null, null, new ComposableProvider(-971450500, new ru.evtatia.sdk.auth.router.account.n(resultData, config, authErrorMessages, accountAuthRouter, navigator, context, dependencies), true));
                UiHelpers.registerMetricsCollector(graphBuilder, Reflection.getOrCreateKotlinClass(AuthRoute$SelectAccount.class), PairArrayMaps.of(new Pair[]{new Pair<>(Reflection.typeOf(List.class, ProjectionFactory.invariant(Reflection.typeOf(Account.class))), new ru.evtatia.sdk.auth.qrAuth.navigation.f(format, 6, false)), new Pair<>(Reflection.nullableTypeOf(WrappedOffsetDateTime.class), new ru.evtatia.sdk.auth.qrAuth.navigation.f(format, 7))}), StoryFilter.INSTANCE, null, null, null, new ComposableProvider(825999963, new ru.evtatia.sdk.auth.qrAuth.navigation.c(config, authErrorMessages, accountAuthRouter, dependencies, 1), true));
                // account.d is built in two forms: here with error messages and the router, and
                // for PasswordFinish with the router and dependencies instead.
                UiHelpers.registerMetricsCollector(graphBuilder, Reflection.getOrCreateKotlinClass(AuthRoute$AuthFinishingFailure.class), SingleEntryMaps.of(new Pair<>(Reflection.typeOf(ProcessError.class), new ru.evtatia.sdk.auth.qrAuth.navigation.f(format, 8, false))), StoryFilter.INSTANCE, null, null, null, new ComposableProvider(1179895629, new ru.evtatia.sdk.auth.router.account.d(config, authErrorMessages, accountAuthRouter, 0), true));
                UiHelpers.registerMetricsCollector(graphBuilder, Reflection.getOrCreateKotlinClass(AuthRoute$ConfirmationHelp.class), EmptyTypeMap.INSTANCE, StoryFilter.INSTANCE, null, null, null, new ComposableProvider(-1317621204, new ru.evtatia.sdk.auth.router.account.e(config, accountAuthRouter, 0), true));
                UiHelpers.registerMetricsCollector(graphBuilder, Reflection.getOrCreateKotlinClass(AuthRoute$OauthFailure.class), EmptyTypeMap.INSTANCE, StoryFilter.INSTANCE, null, null, null, new ComposableProvider(479829259, new ru.evtatia.sdk.auth.qrAuth.navigation.e(accountAuthRouter), true));
                UiHelpers.registerMetricsCollector(graphBuilder, Reflection.getOrCreateKotlinClass(AuthRoute$PasswordFinish.class), EmptyTypeMap.INSTANCE, StoryFilter.INSTANCE, null, null, null, new ComposableProvider(-2017687574, new ru.evtatia.sdk.auth.router.account.d(config, accountAuthRouter, dependencies), true));
                // Registration returns Unit; the builder argument is only mutated.
                return Unit.INSTANCE;
            case 3:
                ru.evtatia.sdk.kassa.payments.metrics.i errorReporter = (ru.evtatia.sdk.kassa.payments.metrics.i) value1;
                ru.evtatia.sdk.kassa.payments.metrics.b0 metricsReporter = (ru.evtatia.sdk.kassa.payments.metrics.b0) value2;
                ru.evtatia.sdk.kassa.payments.tokenize.c iTokenizeProvider = (ru.evtatia.sdk.kassa.payments.tokenize.c) value3;
                ru.evtatia.sdk.kassa.payments.metrics.w metricsReporter2 = (ru.evtatia.sdk.kassa.payments.metrics.w) value4;
                ru.evtatia.sdk.kassa.payments.secure.g secureManager = (ru.evtatia.sdk.kassa.payments.secure.g) value5;
                ru.evtatia.sdk.kassa.payments.metrics.q yandexMetricaReporter = (ru.evtatia.sdk.kassa.payments.metrics.q) size;
                PaymentParameters paymentParameters = (PaymentParameters) offset;
                UiParameters uiParameters = (UiParameters) state;
                // Kind 3 combines the component's API client, repository and data store with the
                // captured tokenize provider into an auxToken.impl.c. It passes that, together
                // with the reporters, secure manager and parameters, to tokenize.d, which is
                // returned.
                CheckoutComponent fastCheckoutComponent = (CheckoutComponent) input;
                // getClass() dereferences the input, so a null component fails here with a
                // NullPointerException before any field is read.
                fastCheckoutComponent.getClass();
                SuspendBlock merchantApiClient = fastCheckoutComponent.apiClient;
                BillingQueryContinuation googlePayRepository = fastCheckoutComponent.repository;
                ResumableAction linkedCardsDataStore = fastCheckoutComponent.dataStore;
                return new ru.evtatia.sdk.kassa.payments.tokenize.d(errorReporter, metricsReporter, new ru.evtatia.sdk.auth.auxToken.impl.c(merchantApiClient, googlePayRepository, linkedCardsDataStore, iTokenizeProvider, 8), metricsReporter2, secureManager, yandexMetricaReporter, paymentParameters, uiParameters);
            // Every kind other than 0 to 3 lands here, so a kind outside that range fails on the
            // casts below when the captured objects are of other types.
            default:
                ru.evtatia.sdk.kassa.payments.metrics.i errorReporter2 = (ru.evtatia.sdk.kassa.payments.metrics.i) value1;
                ru.evtatia.sdk.kassa.payments.tmx.a getTmxSidUseCase = (ru.evtatia.sdk.kassa.payments.tmx.a) value2;
                ru.evtatia.sdk.kassa.payments.payment.b getUserAuthTypeUseCase = (ru.evtatia.sdk.kassa.payments.payment.b) value3;
                ru.evtatia.sdk.kassa.payments.secure.g secureManager2 = (ru.evtatia.sdk.kassa.payments.secure.g) value4;
                PaymentFlowHolder paymentFlowHolder = (PaymentFlowHolder) value5;
                ru.evtatia.sdk.kassa.payments.userAuth.f transferDataHolder = (ru.evtatia.sdk.kassa.payments.userAuth.f) size;
                PaymentParameters paymentParameters2 = (PaymentParameters) offset;
                ru.evtatia.sdk.kassa.payments.payment.c saveAuthCredentialsUseCase = (ru.evtatia.sdk.kassa.payments.payment.c) state;
                // Builds a userAuth.b from the component's API client and data store plus the
                // seven captured objects other than the error reporter. It returns that object
                // wrapped in auth.f along with the error reporter.
                CheckoutComponent updateAuxTokenComponent = (CheckoutComponent) input;
                // Same null check as in the kind 3 branch, made before the component's fields are
                // read.
                updateAuxTokenComponent.getClass();
                SuspendBlock merchantApiClient2 = updateAuxTokenComponent.apiClient;
                ResumableAction linkedCardsDataStore2 = updateAuxTokenComponent.dataStore;
                return new ru.evtatia.sdk.auth.f(6, errorReporter2, new ru.evtatia.sdk.kassa.payments.userAuth.b(merchantApiClient2, linkedCardsDataStore2, getTmxSidUseCase, getUserAuthTypeUseCase, secureManager2, paymentFlowHolder, transferDataHolder, paymentParameters2, saveAuthCredentialsUseCase));
        }
    }
}
