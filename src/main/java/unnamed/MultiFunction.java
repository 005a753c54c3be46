/*
 * Implements a two-argument Kotlin function whose behavior is picked by kind, each branch being a
 * separate operation on its two arguments. The branches fall into groups: turning state objects
 * into savable values (two-number lists, snapshot maps, or null when empty), fetching ViewModels
 * for a fragment through a DI-backed factory and the fragment's ViewModelStore, forwarding index
 * lookups to an ItemMapper, handling parse errors, re-invoking composable content, and small
 * helpers such as a paragraph key and a counter. Each branch casts the arguments to the types it
 * expects, so a kind paired with the wrong arguments fails with ClassCastException. kind is fixed
 * at construction.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.parse.ParseException;

import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import fenbenor.me.R;
import androidx.compose.runtime.Composer;

public final class MultiFunction implements Function2 {
    /**
     * Read once per invoke; a value with no matching case runs the default branch.
     */
    public final int kind;

    /**
     * Chooses the branch used by every later invoke call.
     */
    public MultiFunction(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        int kind = this.kind;
        // Result holder for the ViewModel branches; it stays null when a lookup cannot complete,
        // and that null is returned.
        Object obj = null;
        switch (kind) {
            case 0: {
                SaveScope scope = (SaveScope) p0;
                // The SaveScope is unused; the value saves as a two-element list of the pair's
                // first and second numbers.
                return ArrayUtils.listOf(new Integer[]{((SizeSpec) p1).pair.first(), ((SizeSpec) p1).pair.second()});
            }
            case 1: {
                SaveScope scope = (SaveScope) p0;
                return ArrayUtils.listOf(new Integer[]{((StoryPrefetcher) p1).pair.first(), ((StoryPrefetcher) p1).pair.second()});
            }
            case 2: {
                SaveScope scope = (SaveScope) p0;
                // An empty snapshot is returned as null rather than as an empty map.
                Map map = ((MapSource) p1).snapshot();
                return !map.isEmpty() ? map : obj;
            }
            case 3: {
                DiOwner diOwner = (DiOwner) p0;
                Fragment fragment = (Fragment) p1;
                diOwner.getClass();
                fragment.getClass();
                // Resolves the StoryNavigator from the direct DI container by its type token and
                // reads the description waiting to be shown.
                PendingDescription pending = ((StoryNavigator) diOwner.getDirectDi().instance(new DIBindingKey(Objects.requireNonNull(TypeTokens.typeOf(new TypeTokenBuilder(0).token)), StoryNavigator.class),null)).pendingDescription;
                // Without a pending description nothing is built; illegalState is reported and
                // null is returned.
                if (pending != null) {
                    ContentEvent objectID = (ContentEvent) pending.first;
                    if (pending != null) {
                        StoryEpisode episode = (StoryEpisode) pending.second;
                        // The pending pair supplies the content event and episode, joined with the
                        // DI container as the ViewModel's parameters.
                        DescriptionParams dp = new DescriptionParams(objectID, episode, diOwner.getDi());
                        ViewModelStore store = fragment.getViewModelStore();
                        CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
                        // getClass() fails with NullPointerException if the fragment gave null for
                        // the store or the extras.
                        store.getClass();
                        extras.getClass();
                        // UpgradeCheckout receives the fragment's store, the parameters and the
                        // creation extras, and is asked below for the instance stored under a key.
                        UpgradeCheckout upgrade = new UpgradeCheckout(store, dp, extras);
                        KClass kClass = Reflection.getOrCreateKotlinClass(DescriptionViewModel.class);
                        kClass.getClass();
                        // Kotlin reflection gives a null qualified name for local and anonymous
                        // classes, which leaves no key to store them under.
                        String canonicalName = kClass.getQualifiedName();
                        if (canonicalName != null) {
                            // The key follows ViewModelProvider's default-key format: the fixed
                            // prefix followed by the class's qualified name.
                            obj = (DescriptionViewModel) upgrade.getViewModel("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), kClass);
                        } else {
                            Logger2.INSTANCE.illegalArgument("Local and anonymous classes can not be ViewModels");
                        }
                    } else {
                        Logger2.INSTANCE.illegalState("episode description data must be specified before accessing");
                    }
                } else {
                    Logger2.INSTANCE.illegalState("episode description data must be specified before accessing");
                }
                return obj;
            }
            case 4: {
                DiOwner diOwner = (DiOwner) p0;
                Fragment fragment = (Fragment) p1;
                diOwner.getClass();
                fragment.getClass();
                // Same flow as the description branch, but with a ProviderFactory over the DI
                // container and no pending data required; the factory's second argument differs
                // per ViewModel type.
                ProviderFactory factory = new ProviderFactory(diOwner.getDi(), 3);
                ViewModelStore store = fragment.getViewModelStore();
                CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
                store.getClass();
                extras.getClass();
                UpgradeCheckout upgrade = new UpgradeCheckout(store, factory, extras);
                KClass kClass = Reflection.getOrCreateKotlinClass(ProfileViewModel.class);
                kClass.getClass();
                String canonicalName = kClass.getQualifiedName();
                if (canonicalName != null) {
                    obj = (ProfileViewModel) upgrade.getViewModel("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), kClass);
                } else {
                    Logger2.INSTANCE.illegalArgument("Local and anonymous classes can not be ViewModels");
                }
                return obj;
            }
            case 5: {
                DiOwner diOwner = (DiOwner) p0;
                Fragment fragment = (Fragment) p1;
                diOwner.getClass();
                fragment.getClass();
                // Factory lookup for ReaderViewModel.
                ProviderFactory factory = new ProviderFactory(diOwner.getDi(), 6);
                ViewModelStore store = fragment.getViewModelStore();
                CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
                store.getClass();
                extras.getClass();
                UpgradeCheckout upgrade = new UpgradeCheckout(store, factory, extras);
                KClass kClass = Reflection.getOrCreateKotlinClass(ReaderViewModel.class);
                kClass.getClass();
                String canonicalName = kClass.getQualifiedName();
                if (canonicalName != null) {
                    obj = (ReaderViewModel) upgrade.getViewModel("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), kClass);
                } else {
                    Logger2.INSTANCE.illegalArgument("Local and anonymous classes can not be ViewModels");
                }
                return obj;
            }
            case 6: {
                DiOwner diOwner = (DiOwner) p0;
                Fragment fragment = (Fragment) p1;
                diOwner.getClass();
                fragment.getClass();
                // Factory lookup for AuthViewModel.
                ProviderFactory factory = new ProviderFactory(diOwner.getDi(), 1);
                ViewModelStore store = fragment.getViewModelStore();
                CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
                store.getClass();
                extras.getClass();
                UpgradeCheckout upgrade = new UpgradeCheckout(store, factory, extras);
                KClass kClass = Reflection.getOrCreateKotlinClass(AuthViewModel.class);
                kClass.getClass();
                String canonicalName = kClass.getQualifiedName();
                if (canonicalName != null) {
                    obj = (AuthViewModel) upgrade.getViewModel("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), kClass);
                } else {
                    Logger2.INSTANCE.illegalArgument("Local and anonymous classes can not be ViewModels");
                }
                return obj;
            }
            case 7: {
                DiOwner diOwner = (DiOwner) p0;
                Fragment fragment = (Fragment) p1;
                diOwner.getClass();
                fragment.getClass();
                // Factory lookup for ThemeViewModel.
                ProviderFactory factory = new ProviderFactory(diOwner.getDi(), 0);
                ViewModelStore store = fragment.getViewModelStore();
                CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
                store.getClass();
                extras.getClass();
                UpgradeCheckout upgrade = new UpgradeCheckout(store, factory, extras);
                KClass kClass = Reflection.getOrCreateKotlinClass(ThemeViewModel.class);
                kClass.getClass();
                String canonicalName = kClass.getQualifiedName();
                if (canonicalName != null) {
                    obj = (ThemeViewModel) upgrade.getViewModel("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), kClass);
                } else {
                    Logger2.INSTANCE.illegalArgument("Local and anonymous classes can not be ViewModels");
                }
                return obj;
            }
            case 8: {
                DiOwner diOwner = (DiOwner) p0;
                Fragment fragment = (Fragment) p1;
                diOwner.getClass();
                fragment.getClass();
                // Factory lookup for SubscriptionViewModel.
                ProviderFactory factory = new ProviderFactory(diOwner.getDi(), 5);
                ViewModelStore store = fragment.getViewModelStore();
                CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
                store.getClass();
                extras.getClass();
                UpgradeCheckout upgrade = new UpgradeCheckout(store, factory, extras);
                KClass kClass = Reflection.getOrCreateKotlinClass(SubscriptionViewModel.class);
                kClass.getClass();
                String canonicalName = kClass.getQualifiedName();
                if (canonicalName != null) {
                    obj = (SubscriptionViewModel) upgrade.getViewModel("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), kClass);
                } else {
                    Logger2.INSTANCE.illegalArgument("Local and anonymous classes can not be ViewModels");
                }
                return obj;
            }
            case 9: {
                DiOwner diOwner = (DiOwner) p0;
                Fragment fragment = (Fragment) p1;
                diOwner.getClass();
                fragment.getClass();
                // The search factory takes the fragment itself as well as the DI container.
                SearchViewModelFactory factory = new SearchViewModelFactory(fragment, diOwner.getDi());
                ViewModelStore store = fragment.getViewModelStore();
                CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
                store.getClass();
                extras.getClass();
                UpgradeCheckout upgrade = new UpgradeCheckout(store, factory, extras);
                KClass kClass = Reflection.getOrCreateKotlinClass(SearchViewModel.class);
                kClass.getClass();
                String canonicalName = kClass.getQualifiedName();
                if (canonicalName != null) {
                    obj = (SearchViewModel) upgrade.getViewModel("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), kClass);
                } else {
                    Logger2.INSTANCE.illegalArgument("Local and anonymous classes can not be ViewModels");
                }
                return obj;
            }
            case 10: {
                DiOwner diOwner = (DiOwner) p0;
                CoverData data = (CoverData) p1;
                diOwner.getClass();
                data.getClass();
                // The fragment and the story id both come from CoverData, and the id is handed to
                // the factory.
                IdViewModelFactory factory = new IdViewModelFactory(data.storyId, diOwner.getDi(), 1);
                ViewModelStore store = data.fragment.getViewModelStore();
                CreationExtras extras = data.fragment.getDefaultViewModelCreationExtras();
                store.getClass();
                extras.getClass();
                UpgradeCheckout upgrade = new UpgradeCheckout(store, factory, extras);
                KClass kClass = Reflection.getOrCreateKotlinClass(CoverViewModel.class);
                kClass.getClass();
                String canonicalName = kClass.getQualifiedName();
                if (canonicalName != null) {
                    obj = (CoverViewModel) upgrade.getViewModel("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), kClass);
                } else {
                    Logger2.INSTANCE.illegalArgument("Local and anonymous classes can not be ViewModels");
                }
                return obj;
            }
            case 11: {
                DiOwner diOwner = (DiOwner) p0;
                StoriesByAuthorData data = (StoriesByAuthorData) p1;
                diOwner.getClass();
                data.getClass();
                // Same shape as the cover branch, using the author from StoriesByAuthorData and
                // resolving ReportResult as the ViewModel class.
                IdViewModelFactory factory = new IdViewModelFactory(data.author, diOwner.getDi(), 2);
                ViewModelStore store = data.fragment.getViewModelStore();
                CreationExtras extras = data.fragment.getDefaultViewModelCreationExtras();
                store.getClass();
                extras.getClass();
                UpgradeCheckout upgrade = new UpgradeCheckout(store, factory, extras);
                KClass kClass = Reflection.getOrCreateKotlinClass(ReportResult.class);
                kClass.getClass();
                String canonicalName = kClass.getQualifiedName();
                if (canonicalName != null) {
                    obj = (ReportResult) upgrade.getViewModel("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), kClass);
                } else {
                    Logger2.INSTANCE.illegalArgument("Local and anonymous classes can not be ViewModels");
                }
                return obj;
            }
            case 12: {
                SaveScope scope = (SaveScope) p0;
                // Delegates saving to the state's own toSaved; the scope is unused.
                return ((SaveableState) p1).toSaved();
            }
            case 13:
                // Cases 13 to 16 forward the Integer index in p1 to the matching ItemMapper
                // lookup.
                return ((ItemMapper) p0).itemAt((Integer) p1);
            case 14:
                return ((ItemMapper) p0).keyAt((Integer) p1);
            case 15:
                return ((ItemMapper) p0).contentTypeAt((Integer) p1);
            case 16:
                return ((ItemMapper) p0).spanAt((Integer) p1);
            case 17: {
                String str = (String) p0;
                ParseException e = (ParseException) p1;
                str.getClass();
                e.getClass();
                // Both arguments are null-checked, then the message and exception are logged under
                // a fixed tag.
                Logger3.logError("PCloud", str, e);
                return Unit.INSTANCE;
            }
            case 18: {
                String str = (String) p0;
                ParseException e = (ParseException) p1;
                // Same null checks as the logging branch, after which the error is dropped.
                str.getClass();
                e.getClass();
                return Unit.INSTANCE;
            }
            case 19: {
                Composer scope = (Composer) p0;
                ((Integer) p1).getClass();
                // The Integer argument is only null-checked; ComposeHelper.content is called again
                // with ComposeFlags.updateChangedFlags(1) as its changed mask.
                ComposeHelper.content(scope, ComposeFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 20: {
                Composer scope = (Composer) p0;
                int intValue = (Integer) p1;
                // Only low two bits equal to 2 give changed false: 2 or 6 give false, 3 gives
                // true. Bit 0 is passed separately as flags.
                boolean changed = (intValue & 3) != 2;
                int flags = intValue & 1;
                ComposerHost composer = (ComposerHost) scope;
                // When shouldExecute declines, the group is skipped with skipToGroupEnd instead of
                // being rebuilt.
                if (composer.shouldExecute(flags, changed)) {
                    // Draws the account drawable at size 34, tinted with the empty-photo icon
                    // color.
                    IconViews.icon(IconResources.painter(R.drawable.ic_account, composer, 0), null, SizeModifiers.size(Spacing.empty, 34.0f), ColorReader.color(composer, R.color.personal_account_empty_photo_icon_tint), composer, 56, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 21: {
                DiOwner diOwner = (DiOwner) p0;
                Fragment fragment = (Fragment) p1;
                diOwner.getClass();
                fragment.getClass();
                // Factory lookup for FeedViewModel, with the same flow as the other fragment
                // branches.
                ProviderFactory factory = new ProviderFactory(diOwner.getDi(), 4);
                ViewModelStore store = fragment.getViewModelStore();
                CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
                store.getClass();
                extras.getClass();
                UpgradeCheckout upgrade = new UpgradeCheckout(store, factory, extras);
                KClass kClass = Reflection.getOrCreateKotlinClass(FeedViewModel.class);
                kClass.getClass();
                String canonicalName = kClass.getQualifiedName();
                if (canonicalName != null) {
                    obj = (FeedViewModel) upgrade.getViewModel("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), kClass);
                } else {
                    Logger2.INSTANCE.illegalArgument("Local and anonymous classes can not be ViewModels");
                }
                return obj;
            }
            case 22: {
                int intValue = (Integer) p0;
                ((StoryParagraph) p1).getClass();
                // The paragraph is only null-checked; the key comes from the index alone, so 3
                // gives "Paragraph-3".
                return "Paragraph-" + intValue;
            }
            case 23: {
                Composer scope = (Composer) p0;
                ((Integer) p1).getClass();
                // Cases 23 to 27 follow case 19, each re-invoking a different composable with the
                // updated mask.
                CoroutineBuilders.content(scope, ComposeFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 24: {
                Composer scope = (Composer) p0;
                ((Integer) p1).getClass();
                ReadingSettingsPanels.BackgroundColorSetting(scope, ComposeFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 25: {
                Composer scope = (Composer) p0;
                ((Integer) p1).getClass();
                ReadingSettingsPanels.AvatarsSetting(scope, ComposeFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 26: {
                Composer scope = (Composer) p0;
                ((Integer) p1).getClass();
                ReadingSettingsPanels.FontSizeControls(scope, ComposeFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 27: {
                Composer scope = (Composer) p0;
                ((Integer) p1).getClass();
                ReadingSettingsPanels.ReadingTypeSetting(scope, ComposeFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 28: {
                int intValue = (Integer) p0;
                CoroutineContext.Element element = (CoroutineContext.Element) p1;
                // The element is ignored and the accumulator grows by one, so 2 becomes 3 and
                // folding from 0 counts the elements.
                return intValue + 1;
            }
            default: {
                long[] metadata;
                int index;
                long lower;
                int bits;
                int alive;
                SaveScope owner = (SaveScope) p0;
                MapHolder holder = (MapHolder) p1;
                // holder.map is updated in place from the table, then returned.
                Map<Object, Map<?, ?>> map = holder.map;
                OpenHashTable table = holder.table;
                Object[] keys = table.keys;
                Object[] values = table.values;
                metadata = table.control;
                // Index of the last metadata word visited; with fewer than two words the walk is
                // skipped and the map is left as it is.
                int last = metadata.length - 2;
                if (last >= 0) {
                    // Walk the metadata words; each byte below 128 marks an occupied slot
                    for ( index = 0;; index++) {
                        lower = metadata[index];
                        // A word whose masked value equals the full mask is passed over without
                        // reading its bytes; any other word has each scanned byte checked.
                        if (((~(lower << 7)) & lower & -9187201950435737472L) != -9187201950435737472L) {
                            // The shifted sign bit is 0 while index < last and 1 at index == last.
                            // With four words last is 2, so words 0 and 1 scan 8 slots and word 2
                            // scans 7.
                            alive = 8 - ((~(index - last)) >>> 31);
                            for ( bits = 0; bits < alive; bits++) {
                                if ((lower & 255) < 128) {
                                    // Each word covers eight consecutive slots, so word 2, byte 5
                                    // is slot 21.
                                    int slot = (index << 3) + bits;
                                    Object key = keys[slot];
                                    Map map1 = ((NestedMapSource)values[slot]).snapshot();
                                    // An empty nested snapshot removes the key instead of storing
                                    // an empty map.
                                    if (map1.isEmpty()) {
                                        map.remove(key);
                                    } else {
                                        map.put(key, map1);
                                    }
                                }
                                // Brings the next slot's control byte into the low byte.
                                lower >>= 8;
                            }
                            // Only the final word scans fewer than 8 slots, so this ends the walk
                            // after it.
                            if (alive != 8) {
                                break;
                            }
                        }
                        if (index == last) {
                            break;
                        }
                    }
                }
                // An empty result is returned as null, as in the snapshot branch.
                return !map.isEmpty() ? map : null;
            }
        }
    }

    /**
     * The first argument is ignored; only kind is stored.
     */
    public MultiFunction(int unused,int kind) {
        super();
        this.kind = kind;
    }
}
