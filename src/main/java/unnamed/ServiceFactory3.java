/*
 * One Function1 whose variant, fixed at construction, picks one of many small factories or
 * actions. Most variants treat the argument as a Kodein BindingDI, resolve dependencies by erased
 * type token, usually with no tag, and construct a service from them. Some ignore the argument and
 * build objects directly or just return Unit. Others cast it to another type to log it, return it,
 * set flags, hex-format a byte or draw content. An argument of the wrong type for the variant
 * fails with a ClassCastException.
 */
package unnamed;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import org.kodein.di.DirectDI;
import org.kodein.di.bindings.BindingDI;
import org.kodein.type.TypeTokensJVMKt;

import fenbenor.me.framework.CatalogRepository;
import fenbenor.me.offline.OfflineStore;
import fenbenor.me.repository.search.PersistentRecentSearchStore;

public final class ServiceFactory3 implements Function1 {
    /**
     * Selects the branch in invoke; any value outside 0 to 28 reaches the default drawing branch.
     */
    public final int variant;

    public ServiceFactory3(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // Variants 0, 4, 5, 6, 9 and 10 ignore the argument and construct their object
                // directly, so any argument, including null, works.
                return new BasicService();
            case 1: {
                BindingDI scope = (BindingDI) obj;
                // Resolves an existing CachedService binding, unlike variant 6, which always
                // creates a new one.
                return (CachedService) scope.Instance(
                        TypeTokensJVMKt.erased(CachedService.class), null);
            }
            case 2: {
                BindingDI scope = (BindingDI) obj;
                DirectDI directDi = scope;
                return new StoryRouter(
                        (StorySource) directDi.Instance(TypeTokensJVMKt.erased(StorySource.class), null),
                        (RouterPreferences) directDi.Instance(TypeTokensJVMKt.erased(RouterPreferences.class), null),
                        (RouterEvents) directDi.Instance(TypeTokensJVMKt.erased(RouterEvents.class), null));
            }
            case 3: {
                BindingDI scope = (BindingDI) obj;
                DirectDI directDi = scope;
                return new CatalogRepository(
                        (CatalogApi) directDi.Instance(TypeTokensJVMKt.erased(CatalogApi.class), null),
                        AppEnvironment.Companion,
                        (OfflineStore) directDi.Instance(TypeTokensJVMKt.erased(OfflineStore.class), null),
                        (CatalogStorage) directDi.Instance(TypeTokensJVMKt.erased(CatalogStorage.class), null));
            }
            case 4:
                return new EnvironmentService(AppEnvironment.Companion);
            case 5:
                return new SettingsModel(SettingsDefaults.instance.value);
            case 6:
                return new CachedService();
            case 7: {
                String masterId = (String) obj;
                // Here the argument is a String, not a BindingDI; it is logged under a fixed tag
                // and Unit is returned.
                AppLogger.log("EpisodePaywallGate", masterId);
                return Unit.INSTANCE;
            }
            case 8: {
                BindingDI scope = (BindingDI) obj;
                return new PersistentRecentSearchStore((SearchHistorySource) scope.Instance(
                        TypeTokensJVMKt.erased(SearchHistorySource.class), null));
            }
            case 9:
                return new TimedListCache();
            case 10:
                return new TransientState();
            case 11: {
                BindingDI scope = (BindingDI) obj;
                return new ParseStoryRepository((CoverAbTestManager) scope.Instance(
                        TypeTokensJVMKt.erased(CoverAbTestManager.class), null));
            }
            case 12: {
                BindingDI scope = (BindingDI) obj;
                return new ContentService((ContentClient) scope.Instance(
                        TypeTokensJVMKt.erased(ContentClient.class), null));
            }
            case 13:
                return Unit.INSTANCE;
            case 14:
                // Returns the argument unchanged after checking that it is a MappedItem.
                return (MappedItem) obj;
            case 15: {
                BuilderFlags applyIf = (BuilderFlags) obj;
                // Changes the caller's BuilderFlags in place, setting both allowed and enabled;
                // the return value carries nothing.
                applyIf.allowed = true;
                applyIf.enabled = true;
                return Unit.INSTANCE;
            }
            // Masking with 0xff maps the signed byte to 0 to 255 first. Byte -1 becomes 255 and
            // formats as ff, where without the mask it would print as ffffffff; byte 10 gives 0a.
            case 16:
                // Formats a byte as two lowercase hex digits
                return String.format("%02x",
                        Arrays.copyOf(new Object[]{Integer.valueOf(((Byte) obj).byteValue() & 0xff)}, 1));
            case 17: {
                // Variants 17 to 20 each wrap the same PlayerStore binding in a different player
                // or use-case object.
                BindingDI scope = (BindingDI) obj;
                return new TrailerPlayer((PlayerStore) scope.Instance(
                        TypeTokensJVMKt.erased(PlayerStore.class), null));
            }
            case 18: {
                BindingDI scope = (BindingDI) obj;
                return new PlayerController((PlayerStore) scope.Instance(
                        TypeTokensJVMKt.erased(PlayerStore.class), null));
            }
            case 19: {
                BindingDI scope = (BindingDI) obj;
                return new StopAudioTrailerUseCase((PlayerStore) scope.Instance(
                        TypeTokensJVMKt.erased(PlayerStore.class), null));
            }
            case 20: {
                BindingDI scope = (BindingDI) obj;
                return new TrailerStateMapper((PlayerStore) scope.Instance(
                        TypeTokensJVMKt.erased(PlayerStore.class), null));
            }
            case 21: {
                BindingDI scope = (BindingDI) obj;
                // Variants 21 and 25 build the same AudioPlayer from the same dependency.
                return new AudioPlayer((a97) scope.Instance(
                        TypeTokensJVMKt.erased(a97.class), null));
            }
            case 22: {
                BindingDI scope = (BindingDI) obj;
                return new StartPlaybackUseCase((MediaConnection) scope.Instance(
                        TypeTokensJVMKt.erased(MediaConnection.class), null));
            }
            case 23: {
                BindingDI scope = (BindingDI) obj;
                return new PausePlaybackUseCase((MediaConnection) scope.Instance(
                        TypeTokensJVMKt.erased(MediaConnection.class), null));
            }
            case 24: {
                BindingDI scope = (BindingDI) obj;
                DirectDI directDi = scope;
                // Needs six bindings, among them the StoryRouter and StartPlaybackUseCase types
                // that variants 2 and 22 construct.
                return new PaywallState(
                        (StoriesRepository) directDi.Instance(TypeTokensJVMKt.erased(StoriesRepository.class), null),
                        (ChapterSource) directDi.Instance(TypeTokensJVMKt.erased(ChapterSource.class), null),
                        (ContentClient) directDi.Instance(TypeTokensJVMKt.erased(ContentClient.class), null),
                        (StoryRouter) directDi.Instance(TypeTokensJVMKt.erased(StoryRouter.class), null),
                        (StartPlaybackUseCase) directDi.Instance(TypeTokensJVMKt.erased(StartPlaybackUseCase.class), null),
                        (OfferSource) directDi.Instance(TypeTokensJVMKt.erased(OfferSource.class), null));
            }
            case 25: {
                BindingDI scope = (BindingDI) obj;
                return new AudioPlayer((a97) scope.Instance(
                        TypeTokensJVMKt.erased(a97.class), null));
            }
            case 26: {
                // Besides the tagged database, the store also receives the full DI container from
                // scope.getDi().
                BindingDI scope = (BindingDI) obj;
                // The database binding is looked up under the "trailer" tag
                return new PlayerStore((PlayerDatabase) scope.Instance(
                        TypeTokensJVMKt.erased(PlayerDatabase.class), "trailer"), scope.getDi());
            }
            // Variants 13, 27 and 28 do nothing and return Unit.
            case 27:
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            // Any other variant treats the argument as a ContentDrawScope, draws the wrapped
            // content unchanged and returns Unit.
            default:
                ((ContentDrawScope) obj).drawContent();
                return Unit.INSTANCE;
        }
    }
}
