/*
 * Collects many unrelated callbacks in one class that wraps a single delegate object, and each
 * method casts that delegate to the type it needs. An instance therefore serves only the methods
 * that match the delegate it was built with. A CountDownLatch serves the task listeners, a
 * DashSource serves the manifest load callbacks, a MainActivity serves fragment navigation, a
 * CacheHolder serves regex lookups, and a BottomNavigationView serves menu selection. The pattern
 * constructor parses a duration pattern into an unmodifiable list of format items and stores that
 * list as the delegate. The delegate is the only state the methods share, and a method called on
 * the wrong kind of delegate throws ClassCastException.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.media3.common.Format;
import androidx.media3.common.ParserException;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.dash.DashManifestStaleException;
import androidx.media3.exoplayer.upstream.Loader;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Util;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.navigation.ActivityNavigator;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;
import net.time4j.format.PluralCategory;
import net.time4j.format.PluralRules;
import net.time4j.format.NumberType;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;

import okhttp3.ResponseBody;

import fenbenor.me.MainActivity;
import fenbenor.me.R;
import fenbenor.me.services.AccountSession;

public final class CompositeHandler
        implements ResponseConverter, AnalyticsSubscriber, FontApplier, PropertyReader, MenuItemHoverListener,
                WorkCompletionListener, OnSuccessListener, OnFailureListener, OnCanceledListener,
                AppEventLogger, LoadCallback, SuspendingSource, MenuCallback,
                ViewRemover {
    public static CompositeHandler instance;
    public static final Object lock = new Object();
    /**
     * This is the only state the instance methods read. Its runtime type, fixed by the constructor
     * used, decides which methods can run without a ClassCastException.
     */
    public Object delegate;

    public CompositeHandler() {}

    /**
     * Chooses the delegate from the kind value. Kind 10 gives a latch with count 1, so the first
     * of onSuccess, onFailure or onCanceled releases any waiter. Kind 29 gives a regex cache for
     * getPattern. Kind 6 gives an HttpLogAuthenticator, and any other value takes the shared
     * static object.
     */
    public CompositeHandler(int kind) {
        switch (kind) {
            case 6:
                this.delegate = new HttpLogAuthenticator();
                break;
            case 10:
                this.delegate = new CountDownLatch(1);
                break;
            case 29:
                // The BoundedCache is handed its own holder along with the argument 134, so the
                // holder must exist before the cache is built and assigned to it.
                CacheHolder holder = new CacheHolder();
                holder.cache = new BoundedCache(holder, 134);
                this.delegate = holder;
                break;
            default:
                this.delegate = com.onesignal.y.v;
        }
    }

    // Parses a duration format pattern into an immutable list of format items.
    public CompositeHandler(Class type, String pattern) {
        int length = pattern.length();
        // The sections list works as a stack of item lists. Index 0 is the top-level pattern, '['
        // pushes a new list and ']' pops one, and each new item is appended to the innermost open
        // list.
        ArrayList sections = new ArrayList();
        sections.add(new ArrayList());
        int index = 0;
        // Counts '#' characters seen just before a unit letter. The next letter run must consume
        // them, and any other character while the count is positive raises an error.
        int hashCount = 0;
        OrItem orItem;
        while (true) {
            // Reassigned on every pass so that after the loop orItem still holds the singleton.
            // The start, end and reserved-width checks compare items against it by identity.
            orItem = OrItem.INSTANCE;
            if (index >= length) {
                break;
            }
            char symbol = pattern.charAt(index);
            if (symbol == '#') {
                hashCount++;
            } else if (symbol >= 'A' && symbol <= 'Z' || symbol >= 'a' && symbol <= 'z') {
                int end;
                // Finds the end of a run of the same letter. For "hhh" at index 0 the run ends at
                // 3, giving count 3.
                for (end = index + 1; end < length && pattern.charAt(end) == symbol; end++) {
                }
                int count = end - index;
                // Unsupported letters raise through unitForSymbol before any item is added.
                Enum unit = this.unitForSymbol(symbol);
                List current = (List) kotlin.collections.CollectionsKt.last(sections);
                // A fraction run cannot follow '#', so that combination fails here. Otherwise the
                // run length becomes the FractionItem's first argument.
                if (symbol == 'f') {
                    if (hashCount > 0) {
                        Failures.shared.raise("Combination of # and f-symbol not allowed.");
                        throw null;
                    }
                    current.add(new FractionItem(count, this.unitForSymbol(symbol)));
                } else {
                    // The second argument is the '#' count plus the run length. For "##h" the
                    // count is 1 and hashCount is 2, giving NumberItem(1, 3, HOURS).
                    current.add(new NumberItem(count, hashCount + count, unit));
                }
                // Points at the last letter of the run, because the index++ at the bottom of the
                // loop moves past it.
                index = end - 1;
                // Resets the count so the '#' characters apply only to this one run.
                hashCount = 0;
            } else {
                // A '#' must be followed directly by a unit letter, so any other character here
                // ends parsing with an error.
                if (hashCount > 0) {
                    Failures.shared.raise("Char # must be followed by unit symbol.");
                    throw null;
                }

                // Scans a quoted literal in which a doubled quote stands for one quote character.
                // For the pattern 'it''s' the scan skips the inner pair and stops at the final
                // quote, leaving the text it''s.
                if (symbol == '\'') {
                    index++;
                    int end;
                    for (end = index; end < length; end++) {
                        if (pattern.charAt(end) == '\'') {
                            int next = end + 1;
                            if (next >= length || pattern.charAt(next) != '\'') {
                                break;
                            }
                            end = next;
                        }
                    }

                    // Reaching the end of the pattern without a lone closing quote means the
                    // literal was never closed.
                    if (end >= length) {
                        Failures.shared.raise("String literal in pattern not closed: ".concat(pattern));
                        throw null;
                    }

                    // Two adjacent quotes outside a literal leave the span empty, and they produce
                    // a single quote character as the literal.
                    if (index == end) {
                        String literal = String.valueOf('\'');
                        currentList(sections).add(new LiteralItem(literal, false));
                    } else {
                        // Collapses each doubled quote to one, so it''s becomes it's.
                        String literal = pattern.substring(index, end).replace("''", "'");
                        currentList(sections).add(new LiteralItem(literal, false));
                    }

                    // Leaves the index on the closing quote, and the bottom increment then steps
                    // past it.
                    index = end;
                } else if (symbol == '[') {
                    // Opens a nested section. Items that follow go into the new list until the
                    // matching ']' closes it.
                    sections.add(new ArrayList());
                } else if (symbol == ']') {
                    int size = sections.size();
                    int last = size - 1;
                    // When only the top-level list remains, a ']' has no matching '['.
                    if (last < 1) {
                        Failures.shared.raise("Closing square bracket without open one.");
                        throw null;
                    }

                    // After the pop, size minus 2 is the index of the enclosing list. The closed
                    // section is added to that list as a single LiteralItem that wraps its items.
                    List closed = (List) sections.remove(last);
                    size -= 2;
                    ((List) sections.get(size)).add(new LiteralItem(closed));
                } else if (symbol == '.') {
                    // '.' and ',' each become a SeparatorItem that carries the other character as
                    // its second argument.
                    currentList(sections).add(new SeparatorItem('.', ',', 0));
                } else if (symbol == ',') {
                    currentList(sections).add(new SeparatorItem(',', '.', 0));
                } else if (symbol == '-') {
                    // '-' gives SignItem(false) and '+' gives SignItem(true).
                    currentList(sections).add(new SignItem(false));
                } else if (symbol == '+') {
                    currentList(sections).add(new SignItem(true));
                } else if (symbol == '{') {
                    // Reads a plural block up to '}' and splits it on ':'. The parts are the unit
                    // symbol, a text passed to PluralItem, a locale, and then CATEGORY=form pairs.
                    // For example {D:day:en:ONE=day:OTHER=days} has 5 parts.
                    index++;
                    int end;
                    for (end = index; end < length && pattern.charAt(end) != '}'; end++) {
                    }

                    String pluralInfo = pattern.substring(index, end);
                    String[] parts = pluralInfo.split(":");
                    // Between 4 and 9 parts allows one to six CATEGORY=form entries after the
                    // first three fields.
                    if (parts.length > 9 || parts.length < 4) {
                        Failures.shared.raise("Plural information has wrong format: ".concat(pluralInfo));
                        throw null;
                    }

                    if (parts[0].length() != 1) {
                        Failures.shared.raise("Plural information has wrong symbol: ".concat(pluralInfo));
                        throw null;
                    }

                    Enum unit = this.unitForSymbol(parts[0].charAt(0));
                    // The locale is split on '-' or '_' into up to three parts: language, country
                    // and variant. "en_US" gives Locale("en", "US"), and four or more parts raise
                    // an error.
                    String[] localeParts = parts[2].split("-|_");
                    String language = localeParts[0];
                    int localePartCount = localeParts.length;
                    int formIndex = 3;
                    Locale locale;
                    if (localePartCount > 1) {
                        String country = localeParts[1];
                        if (localeParts.length > 2) {
                            String variant = localeParts[2];
                            if (localeParts.length > 3) {
                                Failures.shared.raise("Plural information has wrong locale: ".concat(pluralInfo));
                                throw null;
                            }

                            locale = new Locale(language, country, variant);
                        } else {
                            locale = new Locale(language, country);
                        }
                    } else {
                        locale = new Locale(language);
                    }

                    // The forms are keyed by plural category. A repeated category overwrites the
                    // earlier form, and an unknown category name makes PluralCategory.valueOf
                    // throw IllegalArgumentException.
                    EnumMap forms = new EnumMap(PluralCategory.class);
                    PluralRules rules = PluralRules.of(locale, NumberType.CARDINALS);

                    for (; formIndex < parts.length; formIndex++) {
                        String[] form = parts[formIndex].split("=");
                        if (form.length != 2) {
                            Failures.shared.raise("Plural information has wrong format: ".concat(pluralInfo));
                            throw null;
                        }

                        forms.put(PluralCategory.valueOf(form[0]), form[1]);
                    }

                    if (forms.isEmpty()) {
                        Failures.shared.raise("Missing plural forms: ".concat(pluralInfo));
                        throw null;
                    }

                    // A block is accepted only if it defines a form for OTHER, whatever other
                    // categories it lists.
                    if (!forms.containsKey(PluralCategory.OTHER)) {
                        Failures.shared.raise("Missing plural category OTHER: ".concat(pluralInfo));
                        throw null;
                    }

                    currentList(sections).add(new PluralItem(unit, parts[1], rules, forms));
                    index = end;
                } else if (symbol == '|') {
                    // The same singleton is added for every '|', so later checks can find it by
                    // identity.
                    currentList(sections).add(orItem);
                } else {
                    // Any other character, such as a space or ':', becomes a one-character
                    // literal.
                    String literal = String.valueOf(symbol);
                    currentList(sections).add(new LiteralItem(literal, false));
                }
            }
            index++;
        }

        // More than one list left on the stack means a '[' was never closed.
        if (sections.size() > 1) {
            Failures.shared.raise("Open square bracket without closing one.");
            throw null;
        }

        if (sections.isEmpty()) {
            Failures.shared.raise("Empty or invalid pattern.");
            throw null;
        }

        List items = (List) sections.get(0);
        // Fails when nothing was added at the top level, for example when every item sat inside
        // brackets that were never closed.
        if (items.isEmpty()) {
            Failures.shared.raise("Missing format pattern.");
            throw null;
        }

        // An or-operator needs an alternative on both sides, so it cannot be the first or last
        // item.
        if (items.get(0) == orItem || kotlin.collections.CollectionsKt.last(items) == orItem) {
            Failures.shared.raise("Pattern must not start or end with an or-operator.");
            throw null;
        }

        int size = items.size();
        // The last item reserves nothing, and its width seeds the running total carried backwards.
        int reserved = ((FormatItem) items.get(size - 1)).width();

        // Walk backwards so each item knows how much width the following items reserve.
        for (int position = size - 2; position >= 0; position--) {
            FormatItem item = (FormatItem) items.get(position);
            // A '|' resets the running total, so items before an or-operator reserve no width for
            // the alternative that follows it.
            if (item == orItem) {
                reserved = 0;
            } else {
                // Each item is replaced by a copy that carries the width reserved after it, and
                // the original item's width is then added to the total. With widths 2, 3, 1 the
                // middle item gets 1 and the first gets 4.
                items.set(position, item.withReserved(reserved));
                reserved = item.width() + reserved;
            }
        }

        // From here on the delegate is this list, not a handler object.
        this.delegate = Collections.unmodifiableList(items);
    }

    public CompositeHandler(Object delegate) {
        this.delegate = delegate;
    }

    /**
     * Bit 4 of mask drops the enter animation and bit 8 drops the exit animation. replaceFragment
     * applies animations only when both are set, so either bit turns off both; mask 4, for
     * example, leaves no custom animation at all.
     */
    public static void showFragment(CompositeHandler handler, BaseFragmentParent fragment, boolean addToBackStack, int mask) {
        Integer fadeIn = android.R.animator.fade_in;
        Integer fadeOut = android.R.animator.fade_out;
        Integer enterAnimation = fadeIn;
        if ((mask & 4) != 0) {
            enterAnimation = null;
        }

        if ((mask & 8) != 0) {
            fadeOut = null;
        }

        // getClass on each argument throws NullPointerException at once when handler or fragment
        // is null.
        handler.getClass();
        fragment.getClass();
        // The replacement is only wrapped here and runs later, through navigateTo's onboarding
        // check and posted task.
        handler.navigateTo(fragment, new ShowFragmentAction(handler, fragment, addToBackStack, enterAnimation, fadeOut));
    }

    /**
     * Looks up the fragment in the main container or the bottom container. An empty bottom
     * container falls back to the extra container, while an empty main container returns null.
     */
    public Fragment findCurrentFragment(boolean main) {
        FragmentActivity activity = (MainActivity) this.delegate;
        int containerId;
        if (main) {
            BaseFragmentParent.Companion.getClass();
            containerId = BaseFragmentParent.Companion.getMainContainer();
        } else {
            BaseFragmentParent.Companion.getClass();
            containerId = BaseFragmentParent.Companion.getBottomContainer();
        }

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(containerId);
        // The fallback applies only to the bottom lookup, so a missing main fragment is reported
        // as null.
        if (fragment == null) {
            if (!main) {
                return activity.getSupportFragmentManager().findFragmentById(FragmentContainers.extraContainer);
            }
            return null;
        }

        return fragment;
    }

    /**
     * Replaces the fragment in the container it names. Custom animations are applied only when
     * both animation ids are set, and the back-stack entry is named by the fragment's class tag.
     */
    public void replaceFragment(BaseFragmentParent fragment, boolean addToBackStack, Integer enterAnimation, Integer exitAnimation) {
        MainActivity activity = (MainActivity) this.delegate;
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.getClass();
        if (enterAnimation != null && exitAnimation != null) {
            transaction.setCustomAnimations(enterAnimation.intValue(), exitAnimation.intValue());
        }

        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClassTag());
        }

        int container = fragment.getContainer();
        int extraContainer = FragmentContainers.extraContainer;
        // The extra container is made visible before the replace, so the new fragment is not
        // placed in a hidden view.
        if (container == extraContainer) {
            View view = activity.findViewById(extraContainer);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }

        transaction.replace(container, fragment);
        // A commit added to the back stack cannot use commitNow, so it commits and then flushes
        // pending transactions. Without the back stack it commits synchronously.
        if (addToBackStack) {
            transaction.commit();
            activity.getSupportFragmentManager().executePendingTransactions();
            return;
        }
        transaction.commitNow();
    }

    /**
     * Runs the action only when the onboarding flow reports the current account as owner for this
     * fragment; otherwise the request is dropped without notice.
     */
    public void navigateTo(BaseFragmentParent fragment, Function0 action) {
        AccountSessionHolder.Companion.getClass();
        OnboardingOwner account = AccountSession.INSTANCE.current();
        MainActivity activity = (MainActivity) this.delegate;
        if (!activity.getOnboardingFlow().isCurrentOwner(account, fragment)) {
            return;
        }
        // The work is posted to the root view's queue rather than run inline, so it runs after the
        // current message on the main thread.
        ActivityMainBinding binding = activity.getBinding();
        binding.getClass();
        ((CoordinatorLayout) binding.root).post(new DispatchTask(7, this, account, fragment, action));
    }

    /**
     * Passes the request straight to the provider held by the delegate.
     */
    public Object create(ServiceRequest request) {
        return ((ProviderHolder) this.delegate).provider.resolve(request);
    }

    public Enum unitForSymbol(char symbol) {
        if (symbol != 'I') {
            if (symbol != 'M') {
                if (symbol != 'Q') {
                    if (symbol != 'W') {
                        if (symbol != 'Y') {
                            if (symbol != 'f') {
                                if (symbol != 'h') {
                                    if (symbol != 'm') {
                                        if (symbol != 's') {
                                            switch (symbol) {
                                                case 'C':
                                                    return DateUnit.CENTURIES;
                                                case 'D':
                                                    return DateUnit.DAYS;
                                                case 'E':
                                                    return DateUnit.DECADES;
                                                default:
                                                    Failures.shared.raise("Unsupported pattern symbol: " + symbol);
                                                    return null;
                                            }
                                        } else {
                                            return TimeUnitKind.SECONDS;
                                        }
                                    } else {
                                        return TimeUnitKind.MINUTES;
                                    }
                                } else {
                                    return TimeUnitKind.HOURS;
                                }
                            } else {
                                return TimeUnitKind.NANOS;
                            }
                        } else {
                            return DateUnit.YEARS;
                        }
                    } else {
                        return DateUnit.WEEKS;
                    }
                } else {
                    return DateUnit.QUARTERS;
                }
            } else {
                return DateUnit.MONTHS;
            }
        } else {
            return DateUnit.MILLENNIA;
        }
    }

    /**
     * The last list on the stack is the innermost open section, which receives new items.
     */
    public static List currentList(ArrayList sections) {
        return (List) kotlin.collections.CollectionsKt.last(sections);
    }

    /**
     * Holds the holder's lock only while reading or writing the cache, not while compiling. A
     * regex that Pattern.compile rejects throws PatternSyntaxException and nothing is stored.
     */
    public Pattern getPattern(String regex) {
        CacheHolder holder = (CacheHolder) this.delegate;
        Object cached;
        synchronized (holder) {
            cached = ((BoundedCache) holder.cache).get(regex);
        }
        Pattern pattern = (Pattern) cached;
        // On a miss the regex is compiled outside the lock and then stored, so later calls for the
        // same string reuse the compiled Pattern.
        if (pattern == null) {
            Pattern compiled = Pattern.compile(regex);
            CacheHolder target = (CacheHolder) this.delegate;
            synchronized (target) {
                ((BoundedCache) target.cache).put(regex, compiled);
            }
            return compiled;
        }
        return pattern;
    }

    /**
     * Forwards the bundle to the delegate logger under fixed origin and event-name strings.
     */
    @Override
    public void logAppEvent(Bundle bundle) {
        ((DebugLoggerFrontendLogEvent) this.delegate).logEvent("clx", "_ae", bundle);
    }

    /**
     * All three task outcomes count down the same latch. With the count of 1 set by kind 10,
     * whichever outcome comes first releases the waiters, and later calls have no further effect.
     */
    @Override
    public void onCanceled() {
        ((CountDownLatch) this.delegate).countDown();
    }

    @Override
    public void onFailure(Exception exception) {
        ((CountDownLatch) this.delegate).countDown();
    }

    @Override
    public void onSuccess(Object result) {
        ((CountDownLatch) this.delegate).countDown();
    }

    /**
     * Ignores the elapsed time and the released flag, and hands only the task and its duration to
     * the source's handleLoadCanceled.
     */
    @Override
    public void onLoadDone(Loader.Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
        ParsingTask task = (ParsingTask) loadable;
        ((DashSource) this.delegate).handleLoadCanceled(task, loadDurationMs);
    }

    /**
     * Applies a loaded manifest to the DashSource. It first counts expired periods and rejects
     * out-of-sync or stale dynamic manifests with delayed retries. It then stores the manifest
     * and, for a dynamic manifest whose clock offset is unknown, resolves the offset by UTC timing
     * scheme before processing.
     */
    @Override
    public void onLoadCompleted(Loader.Loadable loadable, long elapsedRealtimeMs, long loadDurationMs) {
        ParsingTask task = (ParsingTask) loadable;
        DashSource source = (DashSource) this.delegate;
        Object nextId = LoadInfo.nextId;
        long taskId = task.taskId;
        LoadInfo info = new LoadInfo(loadDurationMs);
        source.errorPolicy.getClass();
        source.eventDispatcher.loadCompleted(info, task.dataType, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
        DashManifestData manifest = (DashManifestData) task.result;
        DashManifestData oldManifest = source.manifest;
        int oldPeriodCount;
        if (oldManifest == null) {
            oldPeriodCount = 0;
        } else {
            oldPeriodCount = oldManifest.periods.size();
        }
        // Counts old periods that start before the new manifest's first period. With old starts of
        // 0, 10000 and 20000 and a new first start of 10000, one period is counted as removed.
        long newPeriodStartMs = manifest.getPeriod(0).startMs;
        int removedPeriodCount;
        for (removedPeriodCount = 0; removedPeriodCount < oldPeriodCount
                && source.manifest.getPeriod(removedPeriodCount).startMs < newPeriodStartMs; removedPeriodCount++) {
        }
        checkManifest: {
            // A dynamic manifest is out of sync when it has fewer periods than the old periods
            // still in range.
            if (manifest.dynamic) {
                if (oldPeriodCount - removedPeriodCount > manifest.periods.size()) {
                    androidx.media3.common.util.Log.w("DashMediaSource", "Loaded out of sync manifest");
                } else {
                    long expiredPublishTimeUs = source.expiredManifestPublishTimeUs;
                    // Publish time is in milliseconds and is multiplied by 1000 to compare with
                    // the microsecond expiry. The sentinel value means no expiry is known, so any
                    // such manifest is accepted and the retry counter resets.
                    if (expiredPublishTimeUs == -9223372036854775807L || manifest.publishTimeMs * 1000L > expiredPublishTimeUs) {
                        source.staleManifestReloadAttempt = 0;
                        break checkManifest;
                    }
                    androidx.media3.common.util.Log.w("DashMediaSource", "Loaded stale dynamic manifest: " + manifest.publishTimeMs + ", "
                            + source.expiredManifestPublishTimeUs);
                }
                // The attempt counter is compared before it is incremented, so up to the error
                // policy's retry count of reloads are scheduled before the failure is recorded.
                if (source.staleManifestReloadAttempt++ < source.errorPolicy.retryCountFor(task.dataType)) {
                    // The delay grows by one second per attempt and is capped at five seconds:
                    // attempt 1 waits 0 ms, attempt 3 waits 2000 ms and attempt 7 waits 5000 ms.
                    long delayMs = Math.min((source.staleManifestReloadAttempt - 1) * 1000, 5000);
                    source.handler.postDelayed(source.refreshManifestRunnable, delayMs);
                    return;
                }
                // Stores the fatal error and returns without applying the manifest.
                source.manifestFatalError = new DashManifestStaleException();
                return;
            }
        }
        // From here on the manifest is accepted, whether it is static or a fresh dynamic one.
        source.manifest = manifest;
        boolean loadPending = source.manifestLoadPending;
        // A pending load stays pending only for a dynamic manifest.
        source.manifestLoadPending = manifest.dynamic & loadPending;
        // The load start time is recovered by subtracting the load duration from the completion
        // time.
        source.manifestLoadStartTimestampMs = elapsedRealtimeMs - loadDurationMs;
        source.manifestLoadEndTimestampMs = elapsedRealtimeMs;
        // Advancing the first period id by the count of removed periods keeps ids stable for the
        // periods that remain.
        source.firstPeriodId += removedPeriodCount;
        synchronized (source.manifestUriLock) {
            // The URI is compared by reference under the lock, so it is updated only if nothing
            // replaced it during the load. A location in the manifest takes priority over the last
            // URI the data source opened.
            if (task.dataSpec.uri == source.manifestUri) {
                Uri location = source.manifest.location;
                source.manifestUri = location == null ? task.dataSource.getLastOpenedUri() : location;
            }
        }
        DashManifestData current = source.manifest;
        // A dynamic manifest needs a wall-clock offset. When none is known yet, the UTC timing
        // scheme decides how to get it; each branch returns, and only the direct scheme calls
        // processManifest here.
        if (current.dynamic && source.elapsedRealtimeOffsetMs == -9223372036854775807L) {
            androidx.media3.exoplayer.dash.manifest.UtcTimingElement timing = current.utcTiming;
            if (timing != null) {
                String scheme = timing.schemeIdUri;
                // Direct schemes carry the time in the element's value, parsed as xs:dateTime. The
                // offset is that time minus the load end time, and a parse failure goes to
                // onUtcTimingError.
                if (!Objects.equals(scheme, "urn:mpeg:dash:utc:direct:2014")
                        && !Objects.equals(scheme, "urn:mpeg:dash:utc:direct:2012")) {
                    if (!Objects.equals(scheme, "urn:mpeg:dash:utc:http-iso:2014")
                            && !Objects.equals(scheme, "urn:mpeg:dash:utc:http-iso:2012")) {
                        if (!Objects.equals(scheme, "urn:mpeg:dash:utc:http-xsdate:2014")
                                && !Objects.equals(scheme, "urn:mpeg:dash:utc:http-xsdate:2012")) {
                            if (!Objects.equals(scheme, "urn:mpeg:dash:utc:ntp:2014")
                                    && !Objects.equals(scheme, "urn:mpeg:dash:utc:ntp:2012")) {
                                source.onUtcTimingError(new IOException("Unsupported UTC timing scheme"));
                                return;
                            }
                            source.loadNtpTimeOffset();
                            return;
                        }
                        source.resolveUtcTimingHttp(timing, new XsDateTimeParser(9));
                        return;
                    }
                    source.resolveUtcTimingHttp(timing, new Iso8601Parser());
                    return;
                }
                try {
                    // For example, a server time 500 ms after the load end timestamp gives an
                    // offset of 500.
                    source.elapsedRealtimeOffsetMs = Util.parseXsDateTime(timing.value) - source.manifestLoadEndTimestampMs;
                    source.processManifest(true);
                } catch (ParserException e) {
                    source.onUtcTimingError(e);
                }
                return;
            }
            // A dynamic manifest with no timing element falls back to an NTP offset lookup.
            source.loadNtpTimeOffset();
            return;
        }
        // Static manifests, and dynamic ones whose offset is already known, are processed at once.
        source.processManifest(true);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {}

    /**
     * Delays opening the next cascaded menu. It first cancels every pending hover callback, then
     * finds the hovered menu among those showing, and posts a task 200 ms later with the menu as
     * its token.
     */
    @Override
    public void onItemHoverEnter(MenuBuilder menu, MenuItem item) {
        CascadingPopup popup = (CascadingPopup) this.delegate;
        Handler handler = popup.hoverHandler;
        MenuEntry none = null;
        // A null token removes every callback and message, so only the newest hover can fire.
        handler.removeCallbacksAndMessages(null);
        ArrayList showing = popup.showingMenus;
        int size = showing.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            // Menus are matched by identity. A menu that is not showing leaves the index at -1 and
            // nothing is posted.
            if (menu == ((MenuEntry) showing.get(index)).menu) {
                break;
            }
            index++;
        }
        if (index == -1) {
            return;
        }
        // The entry after the hovered menu, or null when it is the last one, is passed to the
        // task.
        index++;
        MenuEntry next = index < showing.size() ? (MenuEntry) showing.get(index) : none;
        // Using the menu as the token lets onItemHoverExit cancel just this menu's pending task.
        handler.postAtTime(new DispatchTask2(1, this, next, item, menu), menu, SystemClock.uptimeMillis() + 200L);
    }

    /**
     * Cancels only callbacks posted with this menu as token, such as a delayed submenu opening.
     */
    @Override
    public void onItemHoverExit(MenuBuilder menu, MenuItem item) {
        ((CascadingPopup) this.delegate).hoverHandler.removeCallbacksAndMessages(menu);
    }

    /**
     * Handles bottom navigation clicks. Selecting a different item, or any item when no reselect
     * listener is set, goes through the selected listener's NavController. Reselecting the current
     * item goes to the reselect listener.
     */
    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        NavigationBarView navigationBar = (BottomNavigationView) this.delegate;
        // Reaching the end of this branch returns false. That happens when there is no selected
        // listener, or when navigation ended on a destination that matches the item.
        if (NavigationBarListeners.reselected(navigationBar) == null || item.getItemId() != navigationBar.getSelectedItemId()) {
            NavigationBarView.OnItemSelectedListener selectedListener = NavigationBarListeners.selected(navigationBar);
            if (selectedListener != null) {
                NavController controller = ((NavigationSelectionListener) selectedListener).controller;
                item.getClass();
                NavController state = controller;
                NavDestination current = state.getCurrentDestination();
                current.getClass();
                NavGraph parent = current.getParent();
                parent.getClass();
                int itemId = item.getItemId();
                int enterAnim;
                int exitAnim;
                int popEnterAnim;
                int popExitAnim;
                // Activity destinations use the anim resources, and all other destinations use the
                // animator resources.
                if (parent.findNode(itemId) instanceof ActivityNavigator.Destination) {
                    enterAnim = androidx.navigation.ui.R.anim.nav_default_enter_anim;
                    exitAnim = androidx.navigation.ui.R.anim.nav_default_exit_anim;
                    popEnterAnim = androidx.navigation.ui.R.anim.nav_default_pop_enter_anim;
                    popExitAnim = androidx.navigation.ui.R.anim.nav_default_pop_exit_anim;
                } else {
                    enterAnim = androidx.navigation.ui.R.animator.nav_default_enter_anim;
                    exitAnim = androidx.navigation.ui.R.animator.nav_default_exit_anim;
                    popEnterAnim = androidx.navigation.ui.R.animator.nav_default_pop_enter_anim;
                    popExitAnim = androidx.navigation.ui.R.animator.nav_default_pop_exit_anim;
                }
                int popUpToId;
                boolean saveState;
                // When these order bits are zero, navigation pops up to the graph's start
                // destination and saves its state. Otherwise no pop-up target is set.
                if ((item.getOrder() & 0x30000) == 0) {
                    NavGraph.Companion.getClass();
                    NavGraph graph = state.getGraph();
                    graph.getClass();
                    popUpToId = NavGraph.Companion.findStartDestination(graph).getId();
                    saveState = true;
                } else {
                    popUpToId = -1;
                    saveState = false;
                }
                NavOptions options = new NavOptions(true, true, popUpToId, false, saveState, enterAnim, exitAnim,
                        popEnterAnim, popExitAnim);
                // When there is no current destination, or it does not match the item, after
                // navigating, the method returns true.
                try {
                    controller.navigate(item.getItemId(), null, options);
                    NavDestination destination = state.getCurrentDestination();
                    if (destination == null) {
                        return true;
                    }
                    if (!NavigationBarListeners.matchesDestination(item.getItemId(), destination)) {
                        return true;
                    }
                } catch (IllegalArgumentException e) {
                    NavDestination.Companion.getClass();
                    Context context = controller.getContext();
                    int failedItemId = item.getItemId();
                    String name;
                    // Ids up to 16777215 are printed as numbers. Larger ids are looked up as
                    // resource names, and a failed lookup falls back to the number.
                    if (failedItemId <= 16777215) {
                        name = String.valueOf(failedItemId);
                    } else {
                        try {
                            context.getClass();
                            name = context.getResources().getResourceName(failedItemId);
                            name.getClass();
                        } catch (Resources.NotFoundException notFound) {
                            name = String.valueOf(failedItemId);
                        }
                    }
                    // A destination that cannot be reached is logged and reported as handled
                    // instead of rethrown.
                    Log.i("NavigationUI",
                            new StringBuilder("Ignoring onNavDestinationSelected for MenuItem ").append(name).append(
                            " as it cannot be found from the current destination ").append(state.getCurrentDestination()).toString(), e);
                    return true;
                }
            }
            return false;
        }
        // Reselect path: the item is already selected and a reselect listener exists. Every
        // outcome here returns true.
        ReselectListener reselectListener = (ReselectListener) NavigationBarListeners.reselected(navigationBar);
        NavController reselectController = reselectListener.controller;
        NavController reselectState = reselectController;
        SearchScreen screen = (SearchScreen) reselectListener.screen;
        SearchScreenCompanion companion = SearchScreen.Companion;
        // Only reselecting the search tab does anything; other tabs just return true.
        if (item.getItemId() == R.id.navigation_search) {
            NavDestination destination = reselectState.getCurrentDestination();
            // Already at the search root, the screen task is posted to the binding's root view. It
            // is skipped when the binding or its root is null.
            if (destination != null && destination.getId() == R.id.navigation_search_root) {
                SearchBinding binding = screen.binding;
                if (binding != null) {
                    View root = binding.root;
                    if (root != null) {
                        root.post(new ScreenTask(screen, 20));
                        return true;
                    }
                }
            } else {
                // Marks the screen to return to its root, then pops back to the search root. If
                // that destination is not on the back stack, it navigates to the search tab
                // instead.
                screen.pendingRootReturn = true;
                if (!reselectState.popBackStack(R.id.navigation_search_root, false)) {
                    reselectController.navigate(R.id.navigation_search, null, null);
                    return true;
                }
            }
        }
        return true;
    }

    /**
     * Despite its name, reports a load start to the event dispatcher. The first attempt builds
     * LoadInfo from the data spec, and retries build it from the load duration.
     */
    @Override
    public void onLoadCanceled(Loader.Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, int retryCount) {
        ParsingTask task = (ParsingTask) loadable;
        DashSource source = (DashSource) this.delegate;
        LoadInfo info;
        if (retryCount == 0) {
            Object nextId = LoadInfo.nextId;
            long taskId = task.taskId;
            DataSpec dataSpec = task.dataSpec;
            info = new LoadInfo(dataSpec);
        } else {
            Object nextId = LoadInfo.nextId;
            long taskId = task.taskId;
            info = new LoadInfo(loadDurationMs);
        }

        // The retry count is passed through unchanged, so listeners can tell a first start from a
        // retry.
        source.eventDispatcher.loadStarted(info, task.dataType, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L, retryCount);
    }

    /**
     * Registers an events listener that wraps the emitter with the delegate's connector. The
     * returned handle is kept on the bridge.
     */
    @Override
    public void subscribeAnalytics(io.reactivex.FlowableEmitter subscriber) {
        Log.d("FIAM.Headless", "Subscribing to analytics events.");
        AnalyticsBridge bridge = (AnalyticsBridge) this.delegate;
        DebugLoggerFrontendLogEvent connector = bridge.connector;
        AnalyticsEventsListener listener = new AnalyticsEventsListener(subscriber);
        bridge.handle = connector.registerListener("fiam", listener);
    }

    /**
     * Reads the body's character stream through the delegate's Jackson ObjectReader.
     */
    @Override
    public Object convert(Object value) throws java.io.IOException {
        ResponseBody body = (ResponseBody) value;
        // The body is closed in the finally block, so it is released even when parsing throws.
        try {
            return ((com.fasterxml.jackson.databind.ObjectReader) this.delegate).readValue(body.charStream());
        } finally {
            body.close();
        }
    }

    /**
     * Ignores the task result and completes the wakeful intent held as the delegate.
     */
    @Override
    public void completeWakefulIntent(com.google.android.gms.tasks.Task<?> result) {
        WakefulReceiver.completeWakefulIntent((Intent) this.delegate);
    }

    /**
     * Recalculates only when updateTypeface reports a change, so applying the same typeface again
     * does no work.
     */
    @Override
    public void applyTypeface(Typeface typeface) {
        TypefaceTarget target = (TypefaceTarget) this.delegate;
        if (target.updateTypeface(typeface)) {
            target.recalculate(false);
        }
    }

    /**
     * Reads the Parse field named after the property and maps it to an AnswerList constant.
     */
    @Override
    public Object getValue(Object o, kotlin.reflect.KProperty<?> flag) {
        flag.getClass();
        String s;

        Object obj = ((com.parse.ParseObject) this.delegate).get(flag.getName());
        // A missing field or a non-String value yields null.
        if (obj instanceof String) {
            s = (String) obj;
        }
        else {
            s = null;
        }
        // A string that names no AnswerList constant makes valueOf throw, and the result is then
        // null rather than an exception.
        if (s != null) {
            try {
                return AnswerList.valueOf(s);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Suspends for the first value of the loader's state flow. A StateFlow always holds a value,
     * so this gets the current state.
     */
    @Override
    public Object asFlow(kotlin.coroutines.Continuation continuation) {
        MutableStateFlow state = ((ChapterLoader) this.delegate).getState();
        return kotlinx.coroutines.flow.FlowKt.first(state, continuation);
    }

    /**
     * Dispatches the child detach and clears its animation before removal.
     */
    public void removeViewAt(int index) {
        RecyclerView recyclerView = (RecyclerView) this.delegate;
        View child = recyclerView.getChildAt(index);
        // When no child exists at this index, the detach and animation steps are skipped, but
        // removeViewAt is still called.
        if (child != null) {
            androidx.recyclerview.widget.RecyclerViewAccess.dispatchChildDetached(recyclerView, child);
            child.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }

    /**
     * Reports image support as capability codes: 0 for non-image formats, 1 for image types that
     * cannot be decoded here, and 4 for supported ones.
     */
    public int getImageCapabilities(Format format) {
        String sampleMimeType = format.sampleMimeType;
        if (sampleMimeType != null && MimeTypes.isImage(sampleMimeType)) {
            String mime = format.sampleMimeType;
            int sdkInt = AudioUtil.SDK_INT;
            mime.getClass();
            int kind = -1;
            // Turns the MIME type into a small kind index first, so formats with the same SDK rule
            // can share a case below.
            switch (mime) {
                case "image/avif":
                    kind = 0;
                    break;
                case "image/heic":
                    kind = 1;
                    break;
                case "image/heif":
                    kind = 2;
                    break;
                case "image/jpeg":
                    kind = 3;
                    break;
                case "image/webp":
                    kind = 4;
                    break;
                case "image/bmp":
                    kind = 5;
                    break;
                case "image/png":
                    kind = 6;
                    break;
                default:
                    break;
            }

            // AVIF needs SDK 34 and HEIC/HEIF need SDK 26. JPEG, WebP, BMP and PNG are supported
            // on every level.
            switch (kind) {
                case 0:
                    if (sdkInt >= 34) {
                        return RendererCapabilities.create(4, 0, 0, 0);
                    }
                    break;
                case 1:
                case 2:
                    if (sdkInt >= 26) {
                        return RendererCapabilities.create(4, 0, 0, 0);
                    }
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                    return RendererCapabilities.create(4, 0, 0, 0);
                default:
                    break;
            }

            // An image type not listed, or one below its SDK level, ends here. For example,
            // image/avif on SDK 33 gives code 1.
            return RendererCapabilities.create(1, 0, 0, 0);
        }
        return RendererCapabilities.create(0, 0, 0, 0);
    }

    /**
     * Decides whether a failed manifest load is retried. It then reports the error with a flag
     * that is true exactly when there will be no retry.
     */
    @Override
    public Loader.LoadErrorAction onLoadError(Loader.Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException e, int errorCount) {
        ParsingTask task = (ParsingTask) loadable;
        DashSource source = (DashSource) this.delegate;
        Object nextId = LoadInfo.nextId;
        long taskId = task.taskId;
        LoadInfo info = new LoadInfo(loadDurationMs);
        int dataType = task.dataType;
        source.errorPolicy.getClass();
        long retryDelayMs;

        computeDelay: {
            // Parser errors, missing files, blocked cleartext traffic and unexpected loader
            // failures skip the retry logic and are fatal.
            if (!(e instanceof ParserException) &&
                    !(e instanceof FileNotFoundException) &&
                    !(e instanceof HttpDataSource.CleartextNotPermittedException) &&
                    !(e instanceof Loader.UnexpectedLoaderException)) {
                // Walks the cause chain. Reaching the end with no fatal cause gives a retry delay.
                Throwable cause = e;
                while (true) {
                    if (cause == null) {
                        // The delay grows one second per error and is capped at five: error 1
                        // waits 0 ms, error 3 waits 2000 ms and error 7 waits 5000 ms.
                        retryDelayMs = Math.min((errorCount - 1) * 1000, 5000);
                        break computeDelay;
                    }
                    // Position-out-of-range errors are fatal and never retried.
                    if (cause instanceof DataSourceException && ((DataSourceException) cause).reason == 2008) {
                        break;
                    }
                    cause = cause.getCause();
                }
            }
            // The sentinel value marks a fatal error for the check below.
            retryDelayMs = -9223372036854775807L;
        }

        Loader.LoadErrorAction action;
        // The sentinel maps to DONT_RETRY_FATAL, and any other delay becomes a retry action with
        // that delay.
        if (retryDelayMs == -9223372036854775807L) {
            action = Loader.DONT_RETRY_FATAL;
        } else {
            action = Loader.createRetryAction(false, retryDelayMs);
        }

        // Computed from the action, so the flag is true exactly when the load is not retried.
        final boolean suppressLoadError = !action.isRetry();
        source.eventDispatcher.loadError(info, dataType, e, suppressLoadError);
        return action;
    }
}
