/*
 * Builds and binds the overflow ("dots") menu for a story cover inside MainActivity. Its
 * collaborators come lazily from the activity's DI container, through delegates matched to
 * $$delegatedProperties by index. bindMenu$default sets each item's visibility, icon and tint from
 * the cover and the stored download state, while bindDownloadState and bindLibraryState colour and
 * toggle single items. launchAction and bindMenu$default run coroutines in the activity's
 * lifecycle scope, with menuScope as an extra context element. openSupport opens a support chat in
 * one specific app and falls back to the web link.
 */
package unnamed;

import kotlin.Lazy;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import java.util.Map;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineExceptionHandler;
import org.kodein.di.LazyDelegate;

import org.jetbrains.annotations.NotNull;

import fenbenor.me.MainActivity;
import fenbenor.me.R;
import fenbenor.me.entities.Cover;
import fenbenor.me.offline.DownloadedStoryStorage;

public final class DotsMenuHelper {
    /**
     * Delegate property descriptors. Each provideDelegate call in the constructor takes the entry
     * at a fixed index, so the order of this array must match those calls.
     */
    public static final KProperty[] $$delegatedProperties = {
            DelegateRefs.property(DotsMenuHelper.class, "shareUseCase", "getShareUseCase()Lzahleb/me/usecase/ShareUseCase;", 0),
            DelegateRefs.property(DotsMenuHelper.class, "premiumStatus", "getPremiumStatus()Lzahleb/me/repository/PremiumStatus;", 0),
            DelegateRefs.property(DotsMenuHelper.class, "downloadedStoryStorage", "getDownloadedStoryStorage()Lzahleb/me/offline/DownloadedStoryStorage;", 0),
            DelegateRefs.property(DotsMenuHelper.class, "startStoryDownloadUseCase", "getStartStoryDownloadUseCase()Lzahleb/me/usecase/StartStoryDownloadUseCase;", 0),
            DelegateRefs.property(DotsMenuHelper.class, "router", "getRouter()Lzahleb/me/services/Router;", 0)};
    @NotNull
    public static final DotsMenuCompanion Companion = new DotsMenuCompanion();
    public SheetState dotsMenu;
    public MainActivity activity;
    /**
     * A context element named "DotsMenuUseCase", passed to every coroutine launched from this
     * class.
     */
    public final ChatLogger menuScope;
    public final Lazy shareUseCase$delegate;
    public final Lazy downloadedStoryStorage$delegate;
    public final Lazy startStoryDownloadUseCase$delegate;
    public final Lazy router$delegate;

    /**
     * Stores the activity and registers each collaborator as a lazy DI delegate; nothing is
     * resolved until a getter first reads its delegate.
     */
    public DotsMenuHelper(MainActivity activity) {
        this.activity = activity;
        FontCache callback = new FontCache(this, 21);
        CoroutineExceptionHandler.Key loggerConfig = CoroutineExceptionHandler.Key;
        menuScope = new ChatLogger("DotsMenuUseCase", callback);
        org.kodein.di.DIAware kodeinContainer = this.activity;
        // The type token comes from an anonymous TypeReference subclass; requireNonNull throws if
        // typeOf returns null.
        LazyDelegate shareProvider = DiExtensions.instance(kodeinContainer, new TypedToken(Objects.requireNonNull(TypeTokens.typeOf(new TypeReference<ShareController>() {}.type)), ShareController.class), null);
        this.shareUseCase$delegate = shareProvider.provideDelegate(this, $$delegatedProperties[0]);
        DiExtensions.instance(kodeinContainer, new TypedToken(Objects.requireNonNull(TypeTokens.typeOf(new TypeReference<PremiumStatusManager>() {}.type)), PremiumStatusManager.class), null).provideDelegate(this, $$delegatedProperties[1]);
        this.downloadedStoryStorage$delegate = DiExtensions.instance(kodeinContainer, new TypedToken(Objects.requireNonNull(TypeTokens.typeOf(new TypeReference<DownloadedStoryStorage>() {}.type)), DownloadedStoryStorage.class), null).provideDelegate(this, $$delegatedProperties[2]);
        this.startStoryDownloadUseCase$delegate = DiExtensions.instance(kodeinContainer, new TypedToken(Objects.requireNonNull(TypeTokens.typeOf(new TypeReference<CoverLoader>() {}.type)), CoverLoader.class), null).provideDelegate(this, $$delegatedProperties[3]);
        this.router$delegate = DiExtensions.instance(kodeinContainer, new TypedToken(Objects.requireNonNull(TypeTokens.typeOf(new TypeReference<StoryNavigator>() {}.type)), StoryNavigator.class), null).provideDelegate(this, $$delegatedProperties[4]);
    }

    /**
     * Maps a cover to a descriptor of text id, title, author and content-type name. A null text id
     * throws NullPointerException, and a null content type gives a null name.
     */
    public static StoryDownloadDescriptor toShareParams(Cover cover) {
        ChatType storyType;
        return new StoryDownloadDescriptor(Objects.requireNonNull(cover.getTextId()), cover.getTitle(), cover.getAuthor(),
                (storyType = cover.getContentType()) != null ? storyType.name() : null, null);
    }

    /**
     * Binds [cover] to the items of [menu]. Mask bit 8 drops [onDownloadClick],
     * mask bit 16 drops [showRemoveFromReading].
     */
    public static void bindMenu$default(DotsMenuHelper dotsMenuHelper, Menu menu, Cover cover, boolean onLightBackground, DispatchLambda3 onDownloadClick, boolean showRemoveFromReading, int mask) {
        Drawable likeDrawable = null;
        DispatchLambda3 downloadCallback;
        if ((mask & 8) != 0) {
            downloadCallback = null;
        } else {
            downloadCallback = onDownloadClick;
        }
        boolean showRemove = (mask & 16) != 0 ? false : showRemoveFromReading;
        // The share, read-later, like, complain and download items are used without null checks,
        // so the menu must contain them; only remove_from_reading may be missing.
        MenuItem shareItem = menu.findItem(R.id.share);
        MenuItem readLaterItem = menu.findItem(R.id.read_later);
        MenuItem likeItem = menu.findItem(R.id.like);
        MenuItem complainItem = menu.findItem(R.id.complain);
        MenuItem downloadItem = menu.findItem(R.id.download);
        MenuItem removeItem = menu.findItem(R.id.remove_from_reading);

        // Shown only when the caller allows it and the cover has reading info.
        if (removeItem != null) {
            removeItem.setVisible(showRemove && cover.readingInfo != null);
            if (removeItem.isVisible()) {
                Drawable icon = removeItem.getIcon();
                if (icon != null) {
                    // mutate gives this item its own drawable state, so the opaque red tint
                    // (-65536 is 0xFFFF0000) does not spread to other uses of the same icon.
                    Drawable mutate = icon.mutate();
                    if (mutate != null) {
                        mutate.setAlpha(255);
                        mutate.setTint(-65536);
                    }
                }
                MenuUtils.refresh(removeItem);
            }
        }

        shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        downloadItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        int color = dotsMenuHelper.activity.getColor(R.color.second_text_color);
        // On a light background, share and download both take the secondary text colour. Otherwise
        // only share is tinted white here, because the download icon's colour is set by
        // bindDownloadState.
        if (onLightBackground) {
            Drawable icon2 = shareItem.getIcon();
            if (icon2 != null) {
                icon2.setTint(color);
            }
            Drawable icon3 = downloadItem.getIcon();
            if (icon3 != null) {
                icon3.setTint(color);
            }
        } else {
            Drawable icon4 = shareItem.getIcon();
            if (icon4 != null) {
                icon4.setTint(dotsMenuHelper.activity.getColor(R.color.white));
            }
        }
        String str = cover.getTextId();
        // Download is offered only for non-video covers that have a text id.
        downloadItem.setVisible(cover.getContentType() != ChatType.video && str != null);
        if (downloadItem.isVisible() && str != null) {
            // With a caller callback, a click listener is installed. Without one, after the
            // current state is bound, a coroutine is launched with the item, the id and the
            // background flag.
            if (downloadCallback != null) {
                downloadItem.setOnMenuItemClickListener(new DownloadItemListener(dotsMenuHelper, cover, str, downloadCallback));
            }
            // The current state for this id is read from the storage cache's downloads map. A
            // missing entry yields null, which binds the plain download look.
            dotsMenuHelper.bindDownloadState(downloadItem, (StoryDownloadState) ((Map) dotsMenuHelper.getDownloadedStoryStorage().cache.downloads.getValue()).get(str), onLightBackground);
            if (downloadCallback == null) {
                CoroutineBuilders.launch(ContextUtil.lifecycleScope(dotsMenuHelper.activity), dotsMenuHelper.menuScope, null, new ActionContinuation(dotsMenuHelper, downloadItem, str, onLightBackground, null), 2);
            }
        }
        // Read-later and like work the same way: null hides the item, true picks the filled icon
        // and false the outline one, and the icon is tinted with the secondary text colour.
        Boolean readLater = cover.isReadLater();
        Drawable drawable;
        if (readLater != null) {
            int readLaterIcon = readLater.booleanValue() ? R.drawable.ic_read_later_filled : R.drawable.ic_read_later;
            drawable = ResourceResolversKt.drawableOf(dotsMenuHelper.activity, readLaterIcon);
        } else {
            drawable = null;
        }
        if (drawable != null) {
            drawable.setTint(color);
            readLaterItem.setIcon(drawable);
        } else {
            readLaterItem.setVisible(false);
        }
        Boolean liked = cover.isLiked();
        if (liked != null) {
            int likeIcon = liked.booleanValue() ? R.drawable.ic_heart_filled : R.drawable.ic_heart;
            likeDrawable = ResourceResolversKt.drawableOf(dotsMenuHelper.activity, likeIcon);
        }
        if (likeDrawable != null) {
            likeDrawable.setTint(color);
            likeItem.setIcon(likeDrawable);
        } else {
            likeItem.setVisible(false);
        }
        // The complain item is refreshed and tinted opaque red.
        MenuUtils.refresh(complainItem);
        Drawable icon5 = complainItem.getIcon();
        if (icon5 != null) {
            icon5.setTint(-65536);
        }
    }

    /**
     * Shows the open item when the operation's attempt id is in RepairStoryIds.ids, and the add
     * item otherwise. A null state or operation counts as not listed, so add is shown and open is
     * hidden. The repair item is visible only when the state requires repair.
     */
    public static final void bindLibraryState(final MenuItem libraryMissingRepair, final MenuItem addToLibraryItem, final MenuItem openItem, final StoryDownloadState storyDownloadState) {
        boolean listed;
        if (storyDownloadState != null) {
            Iterable ids = (Iterable) RepairStoryIds.ids;
            DownloadOperation operation = storyDownloadState.getOperation();
            listed = CollectionsKt.contains(ids, operation != null ? operation.getAttempt() : null);
        } else {
            listed = false;
        }
        libraryMissingRepair.setVisible(storyDownloadState != null && storyDownloadState.getRequiresRepair());
        addToLibraryItem.setVisible(!listed);
        openItem.setVisible(listed);
    }

    /**
     * The icon turns green only for a committed copy that needs no repair; otherwise it takes the
     * secondary text colour on light backgrounds and white on dark ones. A state that requires
     * repair also switches the title to the repair string.
     */
    public final void bindDownloadState(final MenuItem item, final StoryDownloadState state, final boolean onLightBackground) {
        int n;
        if (state != null && state.getHasCommittedCopy() && !state.getRequiresRepair()) {
            n = R.color.download_complete_green;
        }
        else if (onLightBackground) {
            n = R.color.second_text_color;
        }
        else {
            n = R.color.white;
        }
        final Drawable icon2 = item.getIcon();
        if (icon2 != null) {
            // SRC_IN replaces the icon's colour while keeping its alpha shape.
            icon2.setColorFilter(new PorterDuffColorFilter(this.activity.getColor(n), PorterDuff.Mode.SRC_IN));
        }
        int n2;
        if (state != null && state.getRequiresRepair()) {
            n2 = R.string.download_requires_repair;
        }
        else {
            n2 = R.string.download_story;
        }
        item.setTitle(n2);
    }

    /**
     * Launches an action in the activity's lifecycle scope.
     */
    public final void launchAction(final Cover storyModel, final Function2 block, final boolean startGuidedReadingUseCase) {
        // Launches an ActionContinuation carrying storyModel, block and the flag, with menuScope
        // added to the activity's lifecycle scope.
        CoroutineBuilders.launch(ContextUtil.lifecycleScope(this.activity), this.menuScope, null, new ActionContinuation(this, storyModel, startGuidedReadingUseCase, block, null), 2);
    }

    /**
     * Resolved from the container on first access and then cached by the Lazy delegate.
     */
    public final DownloadedStoryStorage getDownloadedStoryStorage() {
        return (DownloadedStoryStorage) this.downloadedStoryStorage$delegate.getValue();
    }

    public final CoverLoader getStartStoryDownloadUseCase() {
        return (CoverLoader) this.startStoryDownloadUseCase$delegate.getValue();
    }

    public final StoryNavigator getRouter() {
        return (StoryNavigator) this.router$delegate.getValue();
    }

    /**
     * The app-specific intent is used only when some activity resolves it; otherwise a plain VIEW
     * intent opens the web link.
     */
    public final void openSupport() {
        final Context context = this.activity;
        final Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("tg://resolve?domain=examplehelpdesk"));
        intent.setPackage("org.telegram.messenger");
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
        else {
            final Intent intent2 = new Intent("android.intent.action.VIEW");
            intent2.setData(Uri.parse("https://t.me/examplehelpdesk"));
            context.startActivity(intent2);
        }
    }

    /**
     * Shows the dots menu for the given [cover] anchored to [anchor].
     */
    public final void showMenu(Cover cover, View anchor, int menuIndex, boolean showRemoveFromReading, Function2 action) {
        // The menu is bound with onLightBackground true and mask 8. That drops the download click
        // callback, so bindMenu$default launches its coroutine instead. Bit 16 is clear, so
        // showRemoveFromReading is honoured.
        final PopupMenu popupMenu = new PopupMenu(this.activity, anchor);
        popupMenu.setForceShowIcon(true);
        popupMenu.setOnMenuItemClickListener(new DotsItemListener(this, cover, menuIndex, action));
        popupMenu.inflate(R.menu.dots_menu);
        bindMenu$default(this, popupMenu.getMenu(), cover, true, null, showRemoveFromReading, 8);
        popupMenu.show();
    }
}
