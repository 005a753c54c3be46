package unnamed;

import java.util.Arrays;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import fenbenor.me.framework.CatalogRepository;
import fenbenor.me.offline.OfflineStore;
import fenbenor.me.repository.search.PersistentRecentSearchStore;

/**
 * One Function1 class serves many bindings, and variant selects which body invoke runs. Each
 * number is tied to one binding, so existing numbers must keep their meaning.
 */
public final class ServiceFactory3 implements Function1 {
    public final int variant;

    public ServiceFactory3(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variants that take a DiBindingScope look up each dependency in its directDi container by
        // type token and class. They pass null as the tag, except variant 26, which passes
        // "trailer".
        switch (this.variant) {
            case 0:
                return new BasicService();
            case 1: {
                // The cast throws ClassCastException if this variant is invoked with anything
                // other than a DiBindingScope.
                DiBindingScope scope = (DiBindingScope) obj;
                return (CachedService) scope.directDi.container.instance(
                        new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.typeToken(new CachedServiceType(0).type)),
                                CachedService.class), null);
            }
            case 2: {
                DiBindingScope scope = (DiBindingScope) obj;
                DirectDi directDi = scope.directDi;
                // Dependencies are looked up in StoryRouter constructor-argument order, and any
                // single lookup can fail the whole construction.
                return new StoryRouter(
                        (StorySource) directDi.container.instance(new ClassTypeWrapper(
                                Objects.requireNonNull(ClassLookup.typeToken(new RouterStorySourceType(0).type)),
                                StorySource.class), null),
                        (RouterPreferences) directDi.container.instance(new ClassTypeWrapper(
                                Objects.requireNonNull(ClassLookup.typeToken(new RouterPreferencesType(0).type)),
                                RouterPreferences.class), null),
                        (RouterEvents) directDi.container.instance(new ClassTypeWrapper(
                                Objects.requireNonNull(ClassLookup.typeToken(new RouterEventsType(0).type)),
                                RouterEvents.class), null));
            }
            case 3: {
                DiBindingScope scope = (DiBindingScope) obj;
                DirectDi directDi = scope.directDi;
                // AppEnvironment.Companion is passed directly rather than looked up in the
                // container.
                return new CatalogRepository(
                        (CatalogApi) directDi.container.instance(new ClassTypeWrapper(
                                Objects.requireNonNull(ClassLookup.typeToken(new CatalogApiType(0).type)),
                                CatalogApi.class), null),
                        AppEnvironment.Companion,
                        (OfflineStore) directDi.container.instance(new ClassTypeWrapper(
                                Objects.requireNonNull(ClassLookup.typeToken(new OfflineStoreType(0).type)),
                                OfflineStore.class), null),
                        (CatalogStorage) directDi.container.instance(new ClassTypeWrapper(
                                Objects.requireNonNull(ClassLookup.typeToken(new CatalogStorageType(0).type)),
                                CatalogStorage.class), null));
            }
            case 4:
                return new EnvironmentService(AppEnvironment.Companion);
            case 5:
                return new SettingsModel(SettingsDefaults.instance.value);
            case 6:
                return new CachedService();
            // Logs the id and returns Unit, so this variant works as a side-effect-only callback.
            case 7: {
                String masterId = (String) obj;
                AppLogger.log("EpisodePaywallGate", new Object[]{masterId});
                return Unit.INSTANCE;
            }
            case 8: {
                DiBindingScope scope = (DiBindingScope) obj;
                return new PersistentRecentSearchStore((RecentSearchStorage) scope.directDi.container.instance(
                        new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.typeToken(new RecentSearchStorageType(0).type)),
                                RecentSearchStorage.class), null));
            }
            case 9:
                return new TimedListCache();
            case 10:
                return new TransientState();
            case 11: {
                DiBindingScope scope = (DiBindingScope) obj;
                return new ParseStoryRepository((StorySource) scope.directDi.container.instance(
                        new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.typeToken(new RepositoryStorySourceType(0).type)),
                                StorySource.class), null));
            }
            case 12: {
                DiBindingScope scope = (DiBindingScope) obj;
                return new ContentService((ContentClient) scope.directDi.container.instance(
                        new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.typeToken(new ContentClientType(0).type)),
                                ContentClient.class), null));
            }
            // Variants 13, 27 and 28 do nothing and only return Unit.
            case 13:
                return Unit.INSTANCE;
            case 14:
                // Returns its argument unchanged after the cast, so a non-MappedItem argument
                // throws here.
                return (MappedItem) obj;
            case 15: {
                // Sets both flags on the receiver unconditionally and returns Unit.
                BuilderFlags applyIf = (BuilderFlags) obj;
                applyIf.allowed = true;
                applyIf.enabled = true;
                return Unit.INSTANCE;
            }
            // The mask undoes sign extension: (byte) -1 becomes 255 and prints as "ff" rather than
            // "ffffffff", and (byte) 10 prints as "0a".
            case 16:
                // Formats a byte as two lowercase hex digits
                return String.format("%02x",
                        Arrays.copyOf(new Object[]{Integer.valueOf(((Byte) obj).byteValue() & 0xff)}, 1));
            case 17: {
                DiBindingScope scope = (DiBindingScope) obj;
                // Variants 17 to 20 each build a different type around a PlayerStore, and each
                // uses its own type token for the lookup.
                return new TrailerPlayer((PlayerStore) scope.directDi.container.instance(
                        new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.typeToken(new TrailerPlayerStoreType(0).type)),
                                PlayerStore.class), null));
            }
            case 18: {
                DiBindingScope scope = (DiBindingScope) obj;
                return new PlayerController((PlayerStore) scope.directDi.container.instance(
                        new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.typeToken(new ControllerPlayerStoreType(0).type)),
                                PlayerStore.class), null));
            }
            case 19: {
                DiBindingScope scope = (DiBindingScope) obj;
                return new StopAudioTrailerUseCase((PlayerStore) scope.directDi.container.instance(
                        new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.typeToken(new StopUseCasePlayerStoreType(0).type)),
                                PlayerStore.class), null));
            }
            case 20: {
                DiBindingScope scope = (DiBindingScope) obj;
                return new TrailerStateMapper((PlayerStore) scope.directDi.container.instance(
                        new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.typeToken(new StateMapperPlayerStoreType(0).type)),
                                PlayerStore.class), null));
            }
            case 21: {
                DiBindingScope scope = (DiBindingScope) obj;
                // Variants 21 and 25 both build AudioPlayer but resolve AudioSource through
                // different type tokens.
                return new AudioPlayer((AudioSource) scope.directDi.container.instance(
                        new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.typeToken(new AudioSourceType(0).type)),
                                AudioSource.class), null));
            }
            case 22: {
                DiBindingScope scope = (DiBindingScope) obj;
                return new SectionRecord((SectionData) scope.directDi.container.instance(
                        new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.typeToken(new SectionDataType(0).type)),
                                SectionData.class), null));
            }
            case 23: {
                DiBindingScope scope = (DiBindingScope) obj;
                return new CoverItem((SectionData) scope.directDi.container.instance(
                        new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.typeToken(new CoverDataType(0).type)),
                                SectionData.class), null));
            }
            case 24: {
                DiBindingScope scope = (DiBindingScope) obj;
                DirectDi directDi = scope.directDi;
                // The six lookups follow PaywallState constructor order and include the
                // StoryRouter and SectionRecord bindings.
                return new PaywallState(
                        (StoriesRepository) directDi.container.instance(new ClassTypeWrapper(
                                Objects.requireNonNull(ClassLookup.typeToken(new StoriesRepositoryType(0).type)),
                                StoriesRepository.class), null),
                        (ChapterSource) directDi.container.instance(new ClassTypeWrapper(
                                Objects.requireNonNull(ClassLookup.typeToken(new ChapterSourceType(0).type)),
                                ChapterSource.class), null),
                        (ContentClient) directDi.container.instance(new ClassTypeWrapper(
                                Objects.requireNonNull(ClassLookup.typeToken(new PaywallContentClientType(0).type)),
                                ContentClient.class), null),
                        (StoryRouter) directDi.container.instance(new ClassTypeWrapper(
                                Objects.requireNonNull(ClassLookup.typeToken(new StoryRouterType(0).type)),
                                StoryRouter.class), null),
                        (SectionRecord) directDi.container.instance(new ClassTypeWrapper(
                                Objects.requireNonNull(ClassLookup.typeToken(new SectionRecordType(0).type)),
                                SectionRecord.class), null),
                        (OfferSource) directDi.container.instance(new ClassTypeWrapper(
                                Objects.requireNonNull(ClassLookup.typeToken(new OfferSourceType(0).type)),
                                OfferSource.class), null));
            }
            case 25: {
                DiBindingScope scope = (DiBindingScope) obj;
                return new AudioPlayer((AudioSource) scope.directDi.container.instance(
                        new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.typeToken(new AlternateAudioSourceType(0).type)),
                                AudioSource.class), null));
            }
            case 26: {
                DiBindingScope scope = (DiBindingScope) obj;
                // The database binding is looked up under the "trailer" tag
                return new PlayerStore((PlayerDatabase) scope.directDi.container.instance(
                        new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.typeToken(new DbEntryBinder(0).type)),
                                PlayerDatabase.class), "trailer"), scope.getDi());
            }
            case 27:
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            default:
                ((DrawContentReceiver) obj).drawContent();
                return Unit.INSTANCE;
        }
    }
}
