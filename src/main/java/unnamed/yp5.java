/*
 * Holds seven untyped fields whose meaning is set by the constructor that builds the object, and
 * its methods cast those fields to the types one of these layouts stores. In the chain layout
 * (request, interceptor list, index), proceed hands the next interceptor a copy with the index
 * raised by one. It runs checkInterceptor on the request coming in and on the result going out. In
 * the loader layout, a ReentrantReadWriteLock guards a load state that getLoadState, onLoadFailed,
 * registerListener and processText read or change, and waiting listeners are posted to a
 * main-looper Handler. The remaining constructors only fill fields from their arguments or from
 * JSON.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.json.JSONArray;
import org.json.JSONObject;

public final class yp5 {
    /**
     * Shared instance that getInstance reads while holding LOCK.
     */
    public static volatile yp5 instance;
    public static final Object LOCK = new Object();
    /**
     * Meaning depends on the constructor: the initial request in the chain layout, resultKey in
     * the resultKey layout, the parsed id in the JSON layout, and the ReentrantReadWriteLock in
     * the loader layout.
     */
    public Object key;
    /**
     * Interceptor list in the chain layout, label in the resultKey layout, url in the JSON layout,
     * and the listeners waiting on the load in the loader layout.
     */
    public Object value;
    /**
     * Interceptor index in the chain layout, edit-choices mode in the resultKey layout, url target
     * code 1 to 3 in the JSON layout, and load state in the loader layout. There, 0 is set before
     * loading, 1 is what processText requires, 2 is set on failure, and 3 is the value before the
     * constructor resets it.
     */
    public int state;
    public Object target;
    public Object helper;
    public Object extra;
    public boolean flag;

    /**
     * Chain layout: index is the position in interceptors that proceed runs next, request is the
     * current request, and initialRequest is the fixed reference that checkInterceptor compares
     * against at every step.
     */
    public yp5(bd7 initialRequest, List interceptors, int index, bd7 request, ChainContext chainContext, ty5 options, boolean cached) {
        this.key = initialRequest;
        this.value = interceptors;
        this.state = index;
        this.target = request;
        this.helper = chainContext;
        this.extra = options;
        this.flag = cached;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(th).
        throw (T) thrown;
    }

    public yp5(String resultKey, CharSequence label, CharSequence[] choices, boolean allowFreeFormInput, int editChoicesMode, Bundle extras, HashSet allowedDataTypes) {
        this.key = resultKey;
        this.value = label;
        this.target = choices;
        this.flag = allowFreeFormInput;
        this.state = editChoicesMode;
        this.helper = extras;
        this.extra = allowedDataTypes;
        // Edit-choices mode 2 is accepted only together with free-form input. For example, mode 2
        // with allowFreeFormInput false reaches Failures.instance.illegalArgument, and throw null
        // keeps the constructor from finishing normally even if that call returns.
        if (editChoicesMode == 2 && !allowFreeFormInput) {
            Failures.instance.illegalArgument("setEditChoicesBeforeSending requires setAllowFreeFormInput");
            throw null;
        }
    }

    public yp5(JSONObject jSONObject) {
        try {
            // Both lists are created first, so outcomes and prompts are empty rather than null
            // when their keys are absent.
            this.target = new ArrayList();
            this.helper = new ArrayList();
            // optString with a null fallback leaves key and value null when id or url is missing.
            this.key = jSONObject.optString("id", null);
            jSONObject.optString("name", null);
            this.value = jSONObject.optString("url", null);
            jSONObject.optString("pageId", null);
            String str = jSONObject.optString("url_target", null);
            int found = 0;
            // Candidates are matched case-insensitively against url_target, so "Browser" gives 2.
            // A candidate outside 1 to 3 reaches throw null, which the catch below rethrows as a
            // NullPointerException.
            for (int candidate : CoroutineExceptions.ordinals(3)) {
                String targetName;
                switch (candidate) {
                    case 1:
                        targetName = "webview";
                        break;
                    case 2:
                        targetName = "browser";
                        break;
                    case 3:
                        targetName = "replacement";
                        break;
                    default:
                        throw null;
                }
                if (targetName.equalsIgnoreCase(str)) {
                    found = candidate;
                    break;
                }
            }
            this.state = found;
            // A missing or unknown url_target such as "popup" leaves found at 0, which is replaced
            // by 1, the webview code.
            if (found == 0) {
                this.state = 1;
            }
            jSONObject.optBoolean("close", true);
            if (jSONObject.has("outcomes")) {
                JSONArray jSONArray = jSONObject.getJSONArray("outcomes");
                for (int i = 0; i < jSONArray.length(); i++) {
                    ArrayList arrayList = (ArrayList) this.target;
                    // Each element is cast to JSONObject, so a non-object entry throws
                    // ClassCastException, and a missing name makes getString throw; both leave the
                    // constructor through the catch below.
                    JSONObject jSONObject2 = (JSONObject) jSONArray.get(i);
                    ActionOutcome outcome = new ActionOutcome();
                    outcome.name = jSONObject2.getString("name");
                    // A missing weight becomes 0.0f and the double is narrowed to float; a missing
                    // unique counts as false.
                    outcome.weight = jSONObject2.has("weight") ? (float) jSONObject2.getDouble("weight") : 0.0f;
                    outcome.unique = jSONObject2.has("unique") && jSONObject2.getBoolean("unique");
                    arrayList.add(outcome);
                }
            }
            if (jSONObject.has("tags")) {
                JSONObject jSONObject3 = jSONObject.getJSONObject("tags");
                // adds and removes are stored separately, and each stays null when its key is
                // absent.
                rf8 tags = new rf8('\0', 25);
                tags.c = jSONObject3.has("adds") ? jSONObject3.getJSONObject("adds") : null;
                tags.d = jSONObject3.has("removes") ? jSONObject3.getJSONArray("removes") : null;
                this.extra = tags;
            }
            if (jSONObject.has("prompts")) {
                ArrayList prompts = (ArrayList) this.helper;
                JSONArray jSONArray2 = jSONObject.getJSONArray("prompts");
                // Only the strings push and location add a prompt, in array order. Other strings
                // are skipped, and a repeated string adds a second prompt.
                for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                    String string = jSONArray2.getString(i2);
                    if ("push".equals(string)) {
                        prompts.add(new com.onesignal.p());
                    } else if ("location".equals(string)) {
                        prompts.add(new LocationPrompt());
                    }
                }
            }
        } catch (Throwable th) {
            // Every Throwable, including JSONException, leaves through rethrow without being
            // wrapped.
            throw rethrow(th);
        }
    }

    /**
     * Owner layout: only key, target and extra are set, and the other fields keep their defaults.
     */
    public yp5(Owner owner, Object key) {
        this.key = key;
        this.target = null;
        this.extra = owner;
    }

    public yp5(EmojiConfig config) {
        // Loader layout: the lock in key guards state and the listener list, and listeners are
        // notified through the main-looper Handler held in target.
        ReentrantReadWriteLock reentrantReadWriteLock = new ReentrantReadWriteLock();
        this.key = reentrantReadWriteLock;
        this.state = 3;
        this.flag = config.replaceAll;
        MetadataLoader loader = (MetadataLoader) config.loader;
        this.extra = (qq5) config.glyphChecker;
        this.target = new Handler(Looper.getMainLooper());
        ListenerList listenerList = new ListenerList(0);
        this.value = listenerList;
        ListenerList initCallbacks = (ListenerList) config.initCallbacks;
        // Callbacks already registered in the config are copied into the waiting list that
        // onLoadFailed drains.
        if (initCallbacks != null && !initCallbacks.isEmpty()) {
            listenerList.addAll((ListenerList) config.initCallbacks);
        }
        // The holder is built before the load starts, so the CheckRunnable given to the loader
        // already has it.
        EmojiHolder emojiHolder = new EmojiHolder(this);
        this.helper = emojiHolder;
        reentrantReadWriteLock.writeLock().lock();
        try {
            // State moves from 3 to 0 under the write lock, so getLoadState reads 0 and loading
            // starts just below.
            this.state = 0;
        } finally {
            reentrantReadWriteLock.writeLock().unlock();
        }
        if (getLoadState() == 0) {
            try {
                // If the load call itself throws, onLoadFailed sets state 2 and posts the waiting
                // listeners.
                loader.load(new CheckRunnable(emojiHolder, 13));
            } catch (Throwable th) {
                onLoadFailed(th);
            }
        }
    }

    public static yp5 getInstance() {
        synchronized (LOCK) {
            aeg.Q("EmojiCompat is not initialized. Please call EmojiCompat.init() first", instance != null);
            return instance;
        }
    }

    /**
     * Compares the request an interceptor handed on with the initial request: a, c, t and u by
     * reference, and b against r27.s. At most one mismatch is reported, through
     * InterceptorErrors.fail with the interceptor and the message parts. A matching request
     * returns without any call.
     */
    public final void checkInterceptor(bd7 request, Interceptor2 interceptor) {
        Context context = request.a;
        bd7 initialRequest = (bd7) this.key;
        if (context != initialRequest.a) {
            InterceptorErrors.fail(interceptor, "' cannot modify the request's context.", "Interceptor '");
            return;
        }
        if (request.b == r27.s) {
            InterceptorErrors.fail(interceptor, "' cannot set the request's data to null.", "Interceptor '");
            return;
        }
        if (request.c != initialRequest.c) {
            InterceptorErrors.fail(interceptor, "' cannot modify the request's target.", "Interceptor '");
            return;
        }
        if (request.t != initialRequest.t) {
            InterceptorErrors.fail(interceptor, "' cannot modify the request's lifecycle.", "Interceptor '");
        } else if (request.u != initialRequest.u) {
            InterceptorErrors.fail(interceptor, "' cannot modify the request's size resolver. Use `Interceptor.Chain.withSize` instead.", "Interceptor '");
        }
    }

    public final int getLoadState() {
        // Reads state under the read lock, so readers do not block each other but do wait while
        // onLoadFailed or registerListener holds the write lock.
        ReentrantReadWriteLock reentrantReadWriteLock = (ReentrantReadWriteLock) this.key;
        reentrantReadWriteLock.readLock().lock();
        try {
            return this.state;
        } finally {
            reentrantReadWriteLock.readLock().unlock();
        }
    }

    public final void onLoadFailed(Throwable th) {
        ListenerList list = (ListenerList) this.value;
        ArrayList arrayList = new ArrayList();
        ReentrantReadWriteLock reentrantReadWriteLock = (ReentrantReadWriteLock) this.key;
        // Under the write lock, the state becomes 2 and the waiting listeners move into a local
        // copy before the shared list is cleared, so each queued listener is notified once. The
        // post to the main-looper Handler happens after unlocking.
        reentrantReadWriteLock.writeLock().lock();
        try {
            this.state = 2;
            arrayList.addAll(list);
            list.clear();
        } finally {
            reentrantReadWriteLock.writeLock().unlock();
        }
        ((Handler) this.target).post(new ListenerNotifier(arrayList, this.state, th, 1));
    }

    // Resumable state machine: label 0 calls the next interceptor, label 1 resumes with its result.
    public final Object proceed(bd7 request, ContinuationBase continuation) {
        yp5 chain = this;
        List list = (List) this.value;
        int index = this.state;
        ProceedContinuation proceedContinuation;
        reuse: {
            // A ProceedContinuation whose label has the sign bit set is being resumed, and
            // clearing the bit restores the saved label; for example, 0x80000001 becomes 1. Any
            // other continuation is wrapped in a new ProceedContinuation.
            if (continuation instanceof ProceedContinuation) {
                proceedContinuation = (ProceedContinuation) continuation;
                int currentLabel = proceedContinuation.label;
                if ((currentLabel & Integer.MIN_VALUE) != 0) {
                    proceedContinuation.label = currentLabel - Integer.MIN_VALUE;
                    break reuse;
                }
            }
            proceedContinuation = new ProceedContinuation(this, continuation);
        }
        Object result = proceedContinuation.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = proceedContinuation.label;
        Interceptor2 interceptor;
        if (label != 0) {
            // Only labels 0 and 1 are valid; label 1 restores the chain and interceptor saved
            // before suspending.
            if (label != 1) {
                Failures.instance.illegalState("call to 'resume' before 'invoke' with coroutine");
                return null;
            }
            interceptor = proceedContinuation.interceptor;
            chain = proceedContinuation.chain;
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            // The request received from the previous interceptor, at index - 1, is checked before
            // the next one runs; at index 0 no check runs.
            if (index > 0) {
                checkInterceptor(request, (Interceptor2) list.get(index - 1));
            }
            // index must be below the list size, or list.get throws IndexOutOfBoundsException.
            Interceptor2 next = (Interceptor2) list.get(index);
            // The next chain is a copy with index + 1 and the current request. With interceptors
            // [A, B] at index 0, A gets a chain at index 1, and A proceeding on it runs B with a
            // chain at index 2.
            yp5 nextChain = new yp5((bd7) this.key, (List) this.value, index + 1, request, (ChainContext) this.helper, (ty5) this.extra, this.flag);
            // chain and interceptor are saved and label is set to 1 before the call, so a
            // suspended call resumes into the branch that checks the result with the same pair.
            proceedContinuation.chain = this;
            proceedContinuation.interceptor = next;
            proceedContinuation.label = 1;
            InterceptorImpl interceptorImpl = (InterceptorImpl) next;
            interceptor = interceptorImpl;
            result = interceptorImpl.intercept(nextChain, proceedContinuation);
            // The suspension marker is passed up, and the result later arrives through the label 1
            // branch.
            if (result == suspended) {
                return suspended;
            }
        }
        cd7 imageResult = (cd7) result;
        // The result is checked with the interceptor that produced it, passing imageResult.b() as
        // the request.
        chain.checkInterceptor(imageResult.b(), interceptor);
        return imageResult;
    }

    public final CharSequence processText(int start, int end, CharSequence charSequence, int maxEmojiCount, int replaceStrategy) {
        // Checks that the load state is 1, that the indices are non-negative and that start <= end
        // <= length. A null text is returned as it is, and an empty text or empty range is
        // returned unchanged.
        aeg.Q("Not initialized yet", getLoadState() == 1);
        aeg.O(start, "start cannot be negative");
        aeg.O(end, "end cannot be negative");
        aeg.O(maxEmojiCount, "maxEmojiCount cannot be negative");
        aeg.M(start <= end, "start should be <= than end");
        if (charSequence == null) {
            return charSequence;
        }
        aeg.M(start <= charSequence.length(), "start should be < than charSequence length");
        aeg.M(end <= charSequence.length(), "end should be < than charSequence length");
        if (charSequence.length() == 0 || start == end) {
            return charSequence;
        }
        boolean replaceAll;
        // replaceStrategy 1 forces replacing every match, and 2 turns replacing off so the
        // hasGlyph check applies. Any other value uses flag, which was copied from
        // config.replaceAll.
        if (replaceStrategy == 1) {
            replaceAll = true;
        } else if (replaceStrategy != 2) {
            replaceAll = this.flag;
        } else {
            replaceAll = false;
        }
        SpanHelper spanHelper = (SpanHelper) ((EmojiHolder) this.helper).processor;
        boolean isReleasable = charSequence instanceof ReleasableText;
        // ReleasableText is bracketed by beginEdit and endEdit on both the normal and the throwing
        // path.
        if (isReleasable) {
            ((ReleasableText) charSequence).beginEdit();
        }
        try {
            // A Spannable is edited in place. A Spanned that is not Spannable is copied into a
            // SpannableString only when an alf span boundary lies between start - 1 and end + 1.
            // For example, a span at 0 to 1 with start 0 and end 2 gives transition 0, which is <=
            // 2.
            Spannable spannableCharSequence = (isReleasable || (charSequence instanceof Spannable)) ? (Spannable) charSequence : null;
            if (spannableCharSequence == null && (charSequence instanceof Spanned)) {
                Spanned spannedCharSequence = (Spanned) charSequence;
                if (spannedCharSequence.nextSpanTransition(start - 1, end + 1, alf.class) <= end) {
                    spannableCharSequence = SpannableString.valueOf(charSequence);
                }
            }
            if (spannableCharSequence != null) {
                // Existing alf spans in the range are removed, except one starting exactly at end,
                // and the range grows to cover all of them so they are matched again. For example,
                // a span at 3 to 5 with start 4 and end 10 gives start 3.
                alf[] emojiSpanArr = (alf[]) spannableCharSequence.getSpans(start, end, alf.class);
                if (emojiSpanArr != null && emojiSpanArr.length > 0) {
                    for (alf emojiSpan : emojiSpanArr) {
                        int spanStart = spannableCharSequence.getSpanStart(emojiSpan);
                        int spanEnd = spannableCharSequence.getSpanEnd(emojiSpan);
                        if (spanStart != end) {
                            spannableCharSequence.removeSpan(emojiSpan);
                        }
                        start = Math.min(spanStart, start);
                        end = Math.max(spanEnd, end);
                    }
                }
            }
            if (start != end && start < charSequence.length()) {
                // The budget for new spans is maxEmojiCount minus the alf spans still in the whole
                // text, which no longer include those just removed. For example, 5 with 2
                // remaining spans gives 3. Integer.MAX_VALUE, or no Spannable, keeps the full
                // count.
                int length = (maxEmojiCount == Integer.MAX_VALUE || spannableCharSequence == null) ? maxEmojiCount : maxEmojiCount - spannableCharSequence.getSpans(0, spannableCharSequence.length(), alf.class).length;
                EmojiStateMachine stateMachine = new EmojiStateMachine((EmojiNode) ((EmojiTrie) spanHelper.trie).root, 1);
                int emojiCount = 0;
                // Positions move by whole code points, so a supplementary character advances by
                // two chars through Character.charCount.
                int codePoint = Character.codePointAt(charSequence, start);
                int current = start;
                int emojiStart = current;
                while (current < end && emojiCount < length) {
                    // The result of check drives the scan. 1 advances emojiStart one code point
                    // and restarts there, and 2 consumes codePoint and moves current on. 3 ends a
                    // match at current, which gets a span unless replaceAll is off and hasGlyph
                    // holds.
                    int action = stateMachine.check(codePoint);
                    if (action == 1) {
                        emojiStart += Character.charCount(Character.codePointAt(charSequence, emojiStart));
                        if (emojiStart < end) {
                            codePoint = Character.codePointAt(charSequence, emojiStart);
                        }
                        current = emojiStart;
                    } else if (action == 2) {
                        current += Character.charCount(codePoint);
                        if (current < end) {
                            codePoint = Character.codePointAt(charSequence, current);
                        }
                    } else if (action == 3) {
                        if (!replaceAll && spanHelper.hasGlyph(charSequence, emojiStart, current, ((EmojiNode) stateMachine.flushNode).metadata)) {
                            emojiStart = current;
                        } else {
                            // The first span forces a SpannableString copy when the text had none.
                            if (spannableCharSequence == null) {
                                spannableCharSequence = SpannableString.valueOf(charSequence);
                            }
                            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and each span set here
                            // counts against the budget.
                            spannableCharSequence.setSpan(new alf(((EmojiNode) stateMachine.flushNode).metadata), emojiStart, current, 33);
                            emojiCount++;
                            emojiStart = current;
                        }
                    }
                }
                // A match still open at the end of the range (state 2) also gets a span when its
                // node has metadata, its depth is above 1 or it is a presentation form, the budget
                // allows, and the glyph check does not skip it.
                if (stateMachine.state == 2 && ((EmojiNode) stateMachine.currentNode).metadata != null && ((stateMachine.depth > 1 || stateMachine.isPresentationForm()) && emojiCount < length && (replaceAll || !spanHelper.hasGlyph(charSequence, emojiStart, current, ((EmojiNode) stateMachine.currentNode).metadata)))) {
                    if (spannableCharSequence == null) {
                        spannableCharSequence = SpannableString.valueOf(charSequence);
                    }
                    spannableCharSequence.setSpan(new alf(((EmojiNode) stateMachine.currentNode).metadata), emojiStart, current, 33);
                }
                // Only a spannable text replaces charSequence; with no spannable copy, the
                // original is returned.
                if (spannableCharSequence != null) {
                    charSequence = spannableCharSequence;
                }
            }
            if (isReleasable) {
                ((ReleasableText) charSequence).endEdit();
            }
            return charSequence;
        } catch (Throwable th) {
            if (isReleasable) {
                ((ReleasableText) charSequence).endEdit();
            }
            throw th;
        }
    }

    /**
     * While state is neither 1 nor 2, the callback waits in the list; otherwise it is posted at
     * once to the main-looper Handler with the current state. Checking and adding under the write
     * lock means onLoadFailed cannot drain the list between the two steps.
     */
    public final void registerListener(LoadCallback callback) {
        ReentrantReadWriteLock reentrantReadWriteLock = (ReentrantReadWriteLock) this.key;
        reentrantReadWriteLock.writeLock().lock();
        try {
            int currentState = this.state;
            if (currentState != 1 && currentState != 2) {
                ((ListenerList) this.value).add(callback);
            } else {
                ((Handler) this.target).post(new ListenerNotifier(Arrays.asList(callback), currentState, null, 1));
            }
        } finally {
            reentrantReadWriteLock.writeLock().unlock();
        }
    }
}
