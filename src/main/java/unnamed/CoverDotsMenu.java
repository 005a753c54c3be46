/*
 * Builds and runs the three-dots popup for a Cover shown in a MainActivity. The constructor binds
 * lazy dependencies from the activity's DI container and creates the coroutine scope and LogScope
 * that every launch in the class shares. showDotsMenu inflates the menu, routes clicks to
 * DotsMenuClickListener and calls setupMenuItems. setupMenuItems sets each item's visibility, icon
 * and tint from the cover's fields and may start background work for the download item.
 * openSupport sends a VIEW intent aimed at one app package, and falls back to a plain web VIEW
 * intent when nothing can handle it.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import org.kodein.di.LazyDelegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import fenbenor.me.MainActivity;
import fenbenor.me.R;
import fenbenor.me.entities.Cover;
import fenbenor.me.offline.DownloadedStoryStorage;

public final class CoverDotsMenu {
        /**
         * Property references that key the DI delegates. The constructor binds them by index 0 to
         * 4, so their order must match the provideDelegate calls there.
         */
        public static final KProperty[] delegatedProperties = new KProperty[]{
                Reflection.property1(new PropertyReference1Impl(CoverDotsMenu.class, "shareUseCase", "getShareUseCase()Lzahleb/me/usecase/ShareUseCase;", 0)), 
                Reflection.property1(new PropertyReference1Impl(CoverDotsMenu.class, "premiumStatus", "getPremiumStatus()Lzahleb/me/repository/PremiumStatus;", 0)), 
                Reflection.property1(new PropertyReference1Impl(CoverDotsMenu.class, "downloadedStoryStorage", "getDownloadedStoryStorage()Lzahleb/me/offline/DownloadedStoryStorage;", 0)),
                Reflection.property1(new PropertyReference1Impl(CoverDotsMenu.class, "startStoryDownloadUseCase", "getStartStoryDownloadUseCase()Lzahleb/me/usecase/StartStoryDownloadUseCase;", 0)),
                Reflection.property1(new PropertyReference1Impl(CoverDotsMenu.class, "router", "getRouter()Lzahleb/me/services/Router;", 0))
        };
        
        @NotNull
        public static final CoverUpdater Companion = new CoverUpdater();
        
        public final Lazy shareUseCase;
        public final Lazy downloadedStoryStorage;
        public final Lazy startStoryDownloadUseCase;
        public final Lazy router;
        public final ActivityCoroutineScope lifecycleScope;
        public final LogScope logScope;
        public MainActivity activity;
        
        /**
         * Needs a live activity, because it supplies both the DI container and the scope used for
         * launches.
         */
        public CoverDotsMenu(@NotNull MainActivity activity) {
            this.activity = activity;
            FontCache errorHandler = new FontCache(this, 21);
            LimitedDispatcher dispatcher = CoroutineScopes.LIMITED_DISPATCHER;
            // logScope carries the tag DotsMenuUseCase and the handler built above. It is passed
            // next to lifecycleScope to both launches in this class.
            logScope = new LogScope("DotsMenuUseCase", errorHandler);

            lifecycleScope = AppUtils.asLifecycleScope(this.activity);
            org.kodein.di.DIAware scope = this.activity;
            LazyDelegate shareDelegate = DiExtensions.instance(scope, new TypedToken(Objects.requireNonNull(TypeTokens.typeOf(new ShareUseCaseTypeCapture(0).type)), ShareController.class), null);
            KProperty[] properties = delegatedProperties;
            // Each dependency is resolved through a TypedToken built from a captured generic type
            // and the expected class. provideDelegate then returns a kotlin Lazy bound to the
            // matching property reference.
            shareUseCase = shareDelegate.provideDelegate(this, properties[0]);
            DiExtensions.instance(scope, new TypedToken(Objects.requireNonNull(TypeTokens.typeOf(new PremiumStatusTypeCapture(0).type)), PremiumStatusManager.class), null).provideDelegate(this, properties[1]);
            downloadedStoryStorage = DiExtensions.instance(scope, new TypedToken(Objects.requireNonNull(TypeTokens.typeOf(new TypeReference<DownloadedStoryStorage>() {}.type)), DownloadedStoryStorage.class), null)
                    .provideDelegate(this, properties[2]);
            startStoryDownloadUseCase = DiExtensions.instance(scope, new TypedToken(Objects.requireNonNull(TypeTokens.typeOf(new ImageAdapter(0).type)), StyleConfig.class), null).provideDelegate(this, properties[3]);
            router = DiExtensions.instance(scope, new TypedToken(Objects.requireNonNull(TypeTokens.typeOf(new RouterTypeCapture(0).type)), StoryRouter.class), null).provideDelegate(this, properties[4]);
        }

        /**
         * Copies a cover's identity fields into a StoryDownloadDescriptor. textId must be
         * non-null, or requireNonNull throws NullPointerException. A missing content type becomes
         * null rather than an enum name.
         */
        @NotNull
        public static StoryDownloadDescriptor toAnalyticsParams(@NotNull Cover cover) {
            ChatType contentType;
            return new StoryDownloadDescriptor(Objects.requireNonNull(cover.getTextId()), cover.getTitle(), cover.getAuthor(), (contentType = cover.getContentType()) != null ? contentType.name() : null, null);
        }
    
        /**
         * Wraps the cover, the block and the analytics flag in variant 1 of
         * BackgroundWorkCoroutine and hands it to Coroutines.launch with the shared scope pair.
         */
        public final void launchCoverAction(Cover cover, Function2 block, boolean setAnalytics) {
            BackgroundWorkCoroutine launch = new BackgroundWorkCoroutine(this, cover, setAnalytics, block, null, 1);
            Coroutines.launch(lifecycleScope, logScope, null, launch, 2);
        }
    
        public final void openSupport() {
            Context context = this.activity;

            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("tg://resolve?domain=exampledesk"));
            // Because the intent is restricted to one package, it has to be checked before it is
            // started.
            intent.setPackage("org.telegram.messenger");
            // A null from resolveActivity means no installed activity handles the package-bound
            // intent, so the second intent, which has no package set, is started instead.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                Intent webIntent = new Intent("android.intent.action.VIEW");
                webIntent.setData(Uri.parse("https://t.me/exampledesk"));
                context.startActivity(webIntent);
            }
        }

        /**
         * Anchors a PopupMenu on the given view. setupMenuItems is called with isLongClick true
         * and no download callback, so download clicks reach DotsMenuClickListener rather than a
         * per-item listener.
         */
        public final void showDotsMenu(@NotNull Cover cover, @NotNull View acnhor, int layout, Function2 onDownloadCompleteCallback) {
            PopupMenu dotsMenu = new PopupMenu(this.activity, acnhor);

            // Makes icons draw in the popup list, which PopupMenu would otherwise leave out.
            dotsMenu.setForceShowIcon(true);
            dotsMenu.setOnMenuItemClickListener(new DotsMenuClickListener(this, cover, layout, onDownloadCompleteCallback));

            // Inflating comes first because setupMenuItems looks the items up by id, and show runs
            // only after they are configured.
            dotsMenu.inflate(R.menu.dots_menu);
            Menu menu = dotsMenu.getMenu();
            this.setupMenuItems(menu, cover, true, null);
            dotsMenu.show();
        }
    
        /**
         * The menu must contain the share, read_later, like, complain and download ids. A findItem
         * that returns null for any of them would throw on first use.
         */
        public final void setupMenuItems(Menu menu, Cover cover, boolean isLongClick, LambdaSwitch onDownloadCompleteCallback) {
            final MenuItem shareItem = menu.findItem(R.id.share);
            final MenuItem readLaterItem = menu.findItem(R.id.read_later);
            final MenuItem likeItem = menu.findItem(R.id.like);
            final MenuItem complainItem = menu.findItem(R.id.complain);
            final MenuItem downloadItem = menu.findItem(R.id.download);
            // 1 is SHOW_AS_ACTION_IF_ROOM, so share and download are shown as actions when there
            // is room.
            shareItem.setShowAsAction(1);
            downloadItem.setShowAsAction(1);

            int itemTint = activity.getColor(R.color.second_text_color);
            Drawable icon;
            // For long-click menus, share and download are tinted with the secondary text color.
            // Otherwise only share is tinted, in white, and the download icon keeps its own tint.
            if (isLongClick) {
                icon = shareItem.getIcon();
                if (icon != null) {
                    icon.setTint(itemTint);
                }

                icon = downloadItem.getIcon();
                if (icon != null) {
                    icon.setTint(itemTint);
                }
            }
            else {
                icon = shareItem.getIcon();
                if (icon != null) {
                    icon.setTint(this.activity.getColor(R.color.white));
                }
            }

            String textId = cover.getTextId();
            // Download is offered only for non-video covers that have a textId. For example, a
            // video cover, or any cover with a null textId, hides the item and skips the work
            // below.
            boolean downloadVisible = (cover.getContentType() != ChatType.video && textId != null);
            downloadItem.setVisible(downloadVisible);
            if (downloadItem.isVisible() && textId != null) {
                // A per-item listener is set only when a callback is passed, and showDotsMenu
                // passes null.
                if (onDownloadCompleteCallback != null) {
                    downloadItem.setOnMenuItemClickListener(new DownloadMenuClickListener(this, cover, textId, onDownloadCompleteCallback));
                }
                // Variant 2 of BackgroundWorkCoroutine receives the textId, the long-click flag
                // and the download item itself.
                BackgroundWorkCoroutine launch = new BackgroundWorkCoroutine(this, textId, isLongClick, downloadItem, null, 2);
                Coroutines.launch(lifecycleScope, logScope, null, launch, 2);
            }

            Boolean isReadLater = cover.isReadLater();
            // A null isReadLater hides the item, true picks the filled drawable and false the
            // outlined one. icon is reset to null in the null case so that a drawable left over
            // from the share or download branch is not applied here. A null from drawableOf also
            // hides the item.
            if(isReadLater != null) {
                int id = (isReadLater ? R.drawable.ic_read_later_filled : R.drawable.ic_read_later);
                icon = ResourceResolversKt.drawableOf(activity, id);
            } else icon = null;

            if (icon != null) {
                icon.setTint(itemTint);
                readLaterItem.setIcon(icon);
            } else {
                readLaterItem.setVisible(false);
            }
            // Like follows the same three-way rule: null hides the item, otherwise the filled or
            // plain heart is tinted and set.
            Boolean isLiked = cover.isLiked();
            if(isLiked != null)
                icon = ResourceResolversKt.drawableOf(activity, isLiked ? R.drawable.ic_heart_filled : R.drawable.ic_heart);
            else icon = null;

            if (icon != null) {
                icon.setTint(itemTint);
                likeItem.setIcon(icon);
            } else {
                likeItem.setVisible(false);
            }

            // -65536 prints as ffff0000. Upper-cased with Locale.ROOT, so the device locale cannot
            // change it, and with the first two digits cut off, it gives FF0000 for the font tag.
            // That matches the tint applied to the complain icon below.
            String colorHex = Integer.toHexString(-65536);
            String upperHex = colorHex.toUpperCase(Locale.ROOT);

            // Wraps the complain title in an HTML font tag so the text renders in the same color
            // as its icon.
            Spanned title = Html.fromHtml("<font color='#" + upperHex.substring(2) + "'>" + complainItem.getTitle() + "</font>");

            complainItem.setTitle(title);
            icon = complainItem.getIcon();
            if (icon != null) {
                icon.setTint(-65536);
            }
        }

}
