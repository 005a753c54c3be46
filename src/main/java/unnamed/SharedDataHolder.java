/*
 * Holds one lazily injected shared data value. The single property reference in
 * delegatedProperties binds the lazy delegate that the constructor creates through the injection
 * provider.
 */
package unnamed;

import kotlin.Lazy;

import java.util.Objects;

public final class SharedDataHolder {

    /**
     * The array has one entry, which the constructor passes when the delegate is provided.
     */
    public static final ComposeKey[] delegatedProperties = {StringBuilderUtils.propertyReference(SharedDataHolder.class, "sharedData", "getSharedData()Lzahleb/me/services/SharedData;", 0)};

    public final Lazy sharedData;

    public SharedDataHolder() {
        ServiceCompanion.Companion.getClass();
        this.sharedData = DelegateProviders.inject(fenbenor.me.services.AccountSession.getSession(), new ViewModelFactory(Objects.requireNonNull(dkf.toKClass(new ClassKeyFactory(0).key)), AdultPreferences.class), null)
                .provide(this, delegatedProperties[0]);
    }
}
