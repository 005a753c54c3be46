/*
 * Process-wide cache that hands out one OnboardingRepository per key derived from the application
 * context. The first request for a key builds the repository with a config rooted at the no-backup
 * "onboarding" directory and with the shared scope. Later requests for that key return the stored
 * instance.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.LinkedHashMap;

public final class OnboardingStoreCache {
    public static final OnboardingStoreCache INSTANCE;
    public static final ManagerScope scope;
    public static final LinkedHashMap<StoreKey, OnboardingRepository> stores;

    static {
        INSTANCE = new OnboardingStoreCache();
        stores = new LinkedHashMap<StoreKey, OnboardingRepository>();
        // A SupervisorJob keeps a failed child job of one repository from cancelling the scope
        // that all repositories share.
        kotlinx.coroutines.CompletableJob job = kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
        // makes sure the dispatcher defaults are initialized first
        CoroutineContext2 defaultDispatcher = Defaults3.defaultOptions;
        scope = Scopes.scopeOf(job.plus(IoPool.instance));
    }

    /** The repository of the app's context (the onboarding controller's name). */
    public static OnboardingRepository get(Context context) {
        return INSTANCE.getOrCreateStore(context);
    }

    /**
     * Synchronized, so two threads asking for the same key cannot both build and store a
     * repository. Callers may pass any context; only its application context is used, both for the
     * key and for the directory.
     */
    public final synchronized OnboardingRepository getOrCreateStore(Context context) {
        context.getClass();
        Context context2 = context.getApplicationContext();
        context2.getClass();
        StoreKey key = StreamsKt.keyFor(context2);
        OnboardingRepository onboardingRepository = OnboardingStoreCache.stores.get(key);
        if (onboardingRepository == null) {
            File noBackupDir = context2.getNoBackupFilesDir();
            File onboardingDir = new File(noBackupDir, "onboarding");
            CoroutineContext2 defaultDispatcher = Defaults3.defaultOptions;
            IoPool ioContext = IoPool.instance;
            ioContext.getClass();
            ClassResolverCache onboardingConfig = new ClassResolverCache();
            onboardingConfig.directory = onboardingDir;
            onboardingConfig.key = key;
            onboardingConfig.ioContext = ioContext;
            onboardingConfig.ioDispatcher = new IoDispatcher();
            // The lazy provider switches both flags on when it is first used.
            onboardingConfig.provider = AppLog.lazyOf(flags -> { flags.allowed = true; flags.enabled = true; return kotlin.Unit.INSTANCE; });
            ServiceConfig runningSteps = new ServiceConfig();
            ManagerScope managerScopeOf = OnboardingStoreCache.scope;
            onboardingRepository = new OnboardingRepository(key, onboardingConfig, runningSteps, managerScopeOf);
            OnboardingStoreCache.stores.put(key, onboardingRepository);
        }
        return onboardingRepository;
    }
}
