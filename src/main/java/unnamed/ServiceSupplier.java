/*
 * Wraps many unrelated value producers in one Function0, with kind, fixed at construction,
 * choosing which body invoke() runs. Most cases return an existing shared value or a new instance,
 * such as an OkHttpClient or wrappers built from values like mke.a. Other cases return serializers
 * for the episode paywall status, reflectively found SQLite methods, an AccountSession resolved
 * through the Injector container, or Unit for no-op callbacks. Case 11 logs before returning Unit,
 * and case 13 always throws. Kind 0 leaves the switch and reaches the final return.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import java.lang.reflect.Method;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

import fenbenor.me.features.episodePaywall.EpisodePaywallGateState;
import fenbenor.me.offline.DownloadedStoryManifest;
import fenbenor.me.presentation.fragments.dialog.startpoll.FirstPollDraft;
import fenbenor.me.presentation.prose.EndEpisodeFragmentParams;
import fenbenor.me.services.FirstPollAnswers;
import fenbenor.me.services.Injector;

public final class ServiceSupplier
implements Function0 {
    // Selects which body invoke() runs
    public final int kind;

    public ServiceSupplier(int kind) {
        this.kind = kind;
    }

    /**
     * The object argument is discarded, so this behaves exactly like the single-argument
     * constructor.
     */
    public ServiceSupplier(Object object, int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        // Starts as null so the two reflective cases return null whenever their lookup throws.
        Method method = null;
        // Kinds with no case label, including negative ones, reach default and return Unit.
        switch (kind) {
            default: {
                return Unit.INSTANCE;
            }
            case 28: {
                AccountSessionHolder.Companion.getClass();
                // Resolves an AccountSession through the Injector container and a delegated
                // property read. The cast throws ClassCastException if the resolved value is of
                // another type.
                return (AccountSession) ((cre) dl2.b(Injector.container(),
                        new hv6(Objects.requireNonNull(dkf.c(new zo8(0).a)), AccountSession.class), null)
                        .a(null, SessionPropertyOwner.delegatedProperties[0]))
                        .getValue();
            }
            case 27: {
                return new zf8(0, 0);
            }
            case 26: {
                return bw7.b;
            }
            case 25: {
                return vy7.b;
            }
            case 24: {
                return dy7.b;
            }
            case 23: {
                return sy7.b;
            }
            case 22: {
                return zz7.b;
            }
            case 21: {
                return Unit.INSTANCE;
            }
            case 20: {
                return Unit.INSTANCE;
            }
            case 19: {
                return new cg5(48.0f);
            }
            case 18: {
                return null;
            }
            case 17: {
                return Unit.INSTANCE;
            }
            case 16: {
                fl5 current = lh7.a;
                return zl3.a;
            }
            case 15: {
                return null;
            }
            case 14: {
                return new OkHttpClient();
            }
            case 13: {
                // Invoking with kind 13 always throws, reporting that the LocalHostDefaultProvider
                // composition local is absent.
                throw new IllegalStateException("CompositionLocal " + "LocalHostDefaultProvider" + " not present");
            }
            case 12: {
                return Unit.INSTANCE;
            }
            case 11: {
                // Only logs that the password-status check was skipped for lack of network, then
                // returns Unit.
                AppLogger.info("GoogleUserPasswordSetupUseCase", "Password-status check skipped: network unavailable");
                return Unit.INSTANCE;
            }
            case 10: {
                // Looks up beginTransaction on the session type; null when unavailable
                try {
                    // Takes the Method held lazily by vq6.e and searches its return type for a
                    // four-argument beginTransaction taking int, SQLiteTransactionListener, int
                    // and CancellationSignal.
                    Method baseMethod = (Method)vq6.e.getValue();
                    Class<?> returnType;
                    // getDeclaredMethod sees only methods declared on that exact class, not
                    // inherited ones. A NoSuchMethodException lands in the catch and leaves method
                    // null.
                    method = baseMethod != null && (returnType = baseMethod.getReturnType()) != null ? returnType.getDeclaredMethod("beginTransaction", Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class) : null;
                }
                catch (Throwable throwable) {}
                return method;
            }
            case 9: {
                // Hidden SQLiteDatabase API; null when unavailable
                try {
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    declaredMethod.setAccessible(true);
                    // Assigned only after setAccessible succeeds, so a failure at either step
                    // returns null rather than an inaccessible method.
                    method = declaredMethod;
                }
                catch (Throwable throwable) {}
                return method;
            }
            case 8: {
                FirstPollDraft.Companion.getClass();
                return new w40(mke.a, 0);
            }
            case 7: {
                FirstPollAnswers.Companion.getClass();
                return new w40(mke.a, 0);
            }
            case 6: {
                EpisodePaywallGateStatus[] episodePaywallGateStatusArray = EpisodePaywallGateStatus.values();
                // Passes the qualified name of the nested Status type together with every
                // EpisodePaywallGateStatus constant, in the declaration order that values()
                // returns.
                return new y03("fenbenor.me.features.episodePaywall.EpisodePaywallGateState.Status", episodePaywallGateStatusArray);
            }
            case 5: {
                EpisodePaywallGateState.Companion.getClass();
                return EpisodePaywallGateStatus.Companion.serializer();
            }
            case 4: {
                EndEpisodeFragmentParams.Companion.getClass();
                return new w40(uj1.a, 0);
            }
            case 3: {
                return Unit.INSTANCE;
            }
            case 2: {
                // Autoboxed, so the caller receives Boolean.TRUE as an Object.
                return true;
            }
            case 1: {
                DownloadedStoryManifest.Companion.getClass();
                return new w40(mke.a, 0);
            }
            case 0: 
        }
        // Reached only from case 0, because every other case returns or throws inside the switch.
        DownloadedStoryManifest.Companion.getClass();
        return new y17(hm7.a, mke.a, 1);
    }
}
