/*
 * Bundles six unrelated coroutine bodies in one Function2 suspend lambda and selects the body by
 * `kind` (0 to 5), with up to four captured arguments plus a `scope` slot. create builds a fresh
 * instance with the same kind and the same captured arguments. For kinds 0, 1, 4 and 5 it stores
 * the receiver in `scope`; kinds 2 and 3 carry over their own `scope` value instead. invoke calls
 * create and then runs invokeSuspend with Unit. The bodies launch two child jobs, save a bitmap as
 * a JPEG, enqueue a video download, load a URL into a WebView and report it, react to a bank-list
 * event, or react to a card-unbinding result.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;

import ru.fp.sdk.corext.ErrorReporter;
import ru.fp.sdk.corext.KeyHolder;
import ru.fp.sdk.corext.KeyHolderTask;
import ru.fp.sdk.corext.Payload;
import ru.fp.sdk.corext.WebHandler;
import ru.evtatia.sdk.kassa.payments.R;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;

/**
 * `kind` is fixed per instance, and create, invoke and invokeSuspend each switch on it, so adding
 * or changing a kind means keeping all three switches and the casts of its captured arguments in
 * step.
 */
public final class ActionCoroutine extends SuspendLambdaBase implements Function2 {
    public final int kind;
    /**
     * Not final because create writes the coroutine receiver here after construction for kinds 0,
     * 1, 4 and 5. For kinds 2 and 3 it instead holds a DownloadState or a WebHandler, set by the
     * second constructor.
     */
    public Object scope;
    /**
     * The runtime types of the captured arguments depend on kind. For example, firstArg is a
     * Context for kinds 1 and 4, a Button for kind 2 and a WebView for kind 3.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    @Override
    public final Continuation create(Object scope, Continuation continuation2) {
        switch (this.kind) {
            case 0: {
                ActionCoroutine coroutine = new ActionCoroutine(
                        (ActionHost) this.firstArg,
                        (ActionInput) this.secondArg,
                        (DispatchLambda) this.thirdArg,
                        (SwitchDispatchFunction) this.fourthArg,
                        continuation2,
                        0
                );
                // The receiver becomes the scope in which the kind-0 body launches its two child
                // coroutines.
                coroutine.scope = scope;
                return coroutine;
            }
            case 1: {
                ActionCoroutine coroutine = new ActionCoroutine(
                        (Context) this.firstArg,
                        (String) this.secondArg,
                        (Function1) this.thirdArg,
                        (Bitmap) this.fourthArg,
                        continuation2,
                        1
                );
                coroutine.scope = scope;
                return coroutine;
            }
            case 2: {
                // Kind 2 ignores the receiver and copies its DownloadState from scope, using the
                // constructor whose firstArg is typed as a View.
                return new ActionCoroutine(
                        (DownloadState) this.scope,
                        (Button) this.firstArg,
                        (CoverViewHolder) this.secondArg,
                        (String) this.thirdArg,
                        (String) this.fourthArg,
                        continuation2,
                        2
                );
            }
            case 3: {
                // Kind 3 likewise keeps its WebHandler in scope and drops the receiver.
                return new ActionCoroutine(
                        (WebHandler) this.scope,
                        (WebView) this.firstArg,
                        (Payload) this.secondArg,
                        (String) this.thirdArg,
                        (String) this.fourthArg,
                        continuation2,
                        3
                );
            }
            case 4: {
                ActionCoroutine coroutine = new ActionCoroutine(
                        (Context) this.firstArg,
                        (CountryCodeViewModel) this.secondArg,
                        (Function0) this.thirdArg,
                        (Function0) this.fourthArg,
                        continuation2,
                        4
                );
                coroutine.scope = scope;
                return coroutine;
            }
            default: {
                ActionCoroutine coroutine = new ActionCoroutine(
                        (Function1) this.firstArg,
                        (MutableState) this.secondArg,
                        (Modifier) this.thirdArg,
                        (Context) this.fourthArg,
                        continuation2,
                        5
                );
                coroutine.scope = scope;
                return coroutine;
            }
        }
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        switch (this.kind) {
            case 0: {
                // Each branch builds a fresh copy and runs its body at once, with Unit as the
                // resume value.
                return ((ActionCoroutine) this.create((CoroutineScope) object1, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                return ((ActionCoroutine) this.create((CoroutineScope) object1, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
            }
            case 2: {
                return ((ActionCoroutine) this.create((CoroutineScope) object1, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
            }
            case 3: {
                return ((ActionCoroutine) this.create((CoroutineScope) object1, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
            }
            case 4: {
                return ((ActionCoroutine) this.create((ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.q) object1, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                return ((ActionCoroutine) this.create((ru.evtatia.sdk.kassa.payments.unbind.h) object1, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object value) {
        switch (this.kind) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.throwIfFailed(value);
                // Launches two sibling children in the receiver scope. The first gets the host,
                // the input and the dispatch lambda (variant 9); the second gets the host and the
                // switch dispatcher (variant 14).
                UiUtils2.launch(
                        (CoroutineScope) this.scope,
                        null,
                        null,
                        new StatefulSuspendLambda(
                                (ActionHost) this.firstArg,
                                (ActionInput) this.secondArg,
                                (DispatchLambda) this.thirdArg,
                                null,
                                9
                        ),
                        3
                );
                // Only the second launch's return value is passed back as this body's result.
                return UiUtils2.launch(
                        (CoroutineScope) this.scope,
                        null,
                        null,
                        new SuspendTask2(
                                (ActionHost) this.firstArg,
                                (SwitchDispatchFunction) this.fourthArg,
                                null,
                                14
                        ),
                        3
                );
            }
            case 1: {
                CoroutineScope coroutineScope = (CoroutineScope) this.scope;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.throwIfFailed(value);
                Context context = (Context) this.firstArg;
                String string = (String) this.secondArg;
                Function1 function1 = (Function1) this.thirdArg;
                Bitmap bitmap = (Bitmap) this.fourthArg;
                Object result;
                // The outer try turns any Throwable that escapes the inner handling into a
                // FailureResult. The inner try turns an Exception into a FALSE callback.
                try {
                    DiagnosticLog companion = ResultFactory.c;
                    try {
                        // The file is named by the captured string inside the app's private files
                        // directory, and FileOutputStream replaces any existing file of that name.
                        FileOutputStream stream = new FileOutputStream(new File(context.getFilesDir(), string));
                        try {
                            // Quality 100 is the highest JPEG quality setting.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        } catch (Throwable throwable) {
                            // On a compress failure the stream is closed with the throwable
                            // attached and the throwable is rethrown, so an Exception still ends
                            // in the FALSE callback below.
                            CloseableUtils.closeFinally(stream, throwable);
                            throw throwable;
                        }
                        stream.close();
                        // TRUE is sent only after the stream has closed without error. An
                        // Exception from opening, compressing or closing sends FALSE instead. An
                        // Error such as OutOfMemoryError skips the callback and reaches the outer
                        // catch.
                        function1.invoke(Boolean.TRUE);
                    } catch (Exception exception) {
                        function1.invoke(Boolean.FALSE);
                    }
                    result = Unit.INSTANCE;
                } catch (Throwable throwable) {
                    DiagnosticLog companion2 = ResultFactory.c;
                    result = new FailureResult(throwable);
                }
                // Success (Unit) and failure (FailureResult) are wrapped the same way, so a caller
                // tells them apart by the wrapped value.
                return new ResultFactory(result);
            }
            case 2: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.throwIfFailed(value);
                DownloadState downloadState = (DownloadState) this.scope;
                Button button = (Button) this.firstArg;
                Context context = button.getContext();
                View itemView = ((CoverViewHolder) this.secondArg).itemView;
                String url = (String) this.thirdArg;
                String title = (String) this.fourthArg;
                // The loop body runs once: the flag is set here and cleared at the end of the
                // first pass. If an exception interrupts that pass, the flag stays true.
                downloadState.downloading = true;
                try {
                    while (downloadState.downloading) {
                        // "download" is the value of Context.DOWNLOAD_SERVICE.
                        Object systemService = context.getSystemService("download");
                        downloadState.downloadManager = (DownloadManager) systemService;
                        Uri uri = Uri.parse(url);
                        // Network types 3 allows both mobile (1) and Wi-Fi (2). Visibility 1 keeps
                        // the notification shown after completion. A title of "demo" is saved as
                        // demo.mp4 in the public Downloads folder.
                        DownloadManager.Request request = new DownloadManager.Request(uri)
                                .setAllowedNetworkTypes(3)
                                .setMimeType("video/mp4")
                                .setAllowedOverRoaming(false)
                                .setNotificationVisibility(1)
                                .setTitle(title)
                                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, File.separator + title + ".mp4");
                        DownloadManager manager = downloadState.downloadManager;
                        manager.enqueue(request);
                        Context registrationContext = downloadState.context;
                        // The completion receiver is registered only when downloadState.context is
                        // set. Without it the download is still enqueued, but nothing here reacts
                        // when it finishes.
                        if (registrationContext != null) {
                            DownloadCompleteReceiver receiver = new DownloadCompleteReceiver(itemView, button, downloadState);
                            registrationContext.registerReceiver(receiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
                        }
                        downloadState.downloading = false;
                    }
                } catch (Exception error) {
                    // Any Exception, such as a malformed request or a missing download manager, is
                    // logged and swallowed, and the body still returns Unit.
                    AppLogger.logError("Download screencast ERROR", error);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                String token = (String) this.fourthArg;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.throwIfFailed(value);
                WebView view = (WebView) this.firstArg;
                // Nothing happens unless shouldLoad accepts the view, payload and string. Only
                // then is the token loaded as a URL.
                if (WebHandler.shouldLoad(view, (Payload) this.secondArg, (String) this.thirdArg)) {
                    view.loadUrl(token);
                    byte[] prefixBytes = {65, -28, 101, 87, 12, 112, 82, -44, -94, 112, 74, -115, 32, 23, 61, 19, -3, 87,
                            -37, -57, 101, -96, 24, 70, 98, 73, 82, 96, 86, 4, 50, -66, 112, 105, 31, 108, 127, -63,
                            101, 120, 108, 36, 119, -123, -88, 98, 32, -125, 0, 88, -119, 110, -81, -20, -18, 9,
                            111, -80, -10, 116, -68, 0, 105, -16, -80, 102, -12, -13, -101, 105, 71, -27, -121, 101,
                            102, 91, 25, 100, -105, 116, -76, 32, -7, -69, -59, -73, 116, -118, -113, -79, 111, 35,
                            82, 32, 11, -121, 114, 88, 61, 54, 117, 33, -75, 110, -17, 37, -98, 127, 32, -54, -37,
                            73, 122, 101, -114, 88, 109, -59, -67, 98, 6, -118, -52, -43, 101, 77, 85, 100, 67, -75,
                            94, 100, 114, 19, -89, -53, 101, 51, -104, -23, 95, 100, -13, -50, 3, 32, 45, -17, 70,
                            -109, 115, -74, 72, -73, 56, -14, -39, 80, 22, 126, -4, -18, 32, 7, -94, 87, 44, 100,
                            96, 101, 98, 32, 83, 110, 105, 112, 112, 101, 116, 58};
                    // Each pass appends the byte at prefixIndex via appendAndAdvance and takes the
                    // index it returns. While steps remain, it then adds the next step from this
                    // list. The loop stops once the index reaches 180.
                    List prefixSteps = ListUtils.listOf(new Integer[]{4, 3, 2, 4, 2, 3, 3, 4, 4, 3, 3, 4, 4, 2, 2, 2, 3, 3, 3, 3, 4, 3, 2, 2, 3, 2, 4, 4, 2, 2, 4, 2, 3, 4, 4, 3, 2, 3, 4, 4, 2, 3});
                    ArrayList prefixChars = new ArrayList<>();
                    int prefixIndex = 0;
                    int prefixStep = 0;
                    while (prefixIndex < 180) {
                        prefixIndex = ByteLists.appendAndAdvance(prefixBytes[prefixIndex], prefixChars, prefixIndex, 1);
                        if (prefixStep < prefixSteps.size()) {
                            prefixIndex += ((Number) prefixSteps.get(prefixStep)).intValue();
                            prefixStep++;
                        }
                    }
                    // The message is the decoded prefix, a newline, and then the token that was
                    // just loaded.
                    String message = new StringBuilder()
                            .append(new String(CollectionsKt.toByteArray(prefixChars), Charsets.UTF_8))
                            .append('\n')
                            .append(token)
                            .toString();
                    ReporterState reporterState = ErrorReporter.state;
                    byte[] labelBytes = {77, -37, 104, -113, 111, 22, 67, -63, 123, 98, 127, 0, 110, -70, 105, 55, -38,
                            -18, 108, -127, -21, -29, 101, 68, 22, -34, 83, 121, 37, 100, -58, -127, 107, -107, -3,
                            66, -19, 83, -15, 98, -79, -43, 101, 117, -15, 70, -112, 114, 73, -5, 118, 58, -117,
                            118, 105, 55, 62, 116, 114, 99, 28, -105, 101, 45, -43, 57};
                    // The label is built the same way from its own bytes and steps, stopping once
                    // the index reaches 66.
                    List labelSteps = ListUtils.listOf(new Integer[]{3, 4, 4, 3, 3, 3, 2, 2, 4, 4, 4, 2, 3, 4, 2, 3});
                    ArrayList labelChars = new ArrayList<>();
                    int labelIndex = 0;
                    int labelStep = 0;
                    while (labelIndex < 66) {
                        labelIndex = ByteLists.appendAndAdvance(labelBytes[labelIndex], labelChars, labelIndex, 1);
                        if (labelStep < labelSteps.size()) {
                            labelIndex += ((Number) labelSteps.get(labelStep)).intValue();
                            labelStep++;
                        }
                    }
                    // The decoded label and the message are reported, with false as the third
                    // argument.
                    ErrorReporter.report(
                            new String(CollectionsKt.toByteArray(labelChars), Charsets.UTF_8),
                            message,
                            false
                    );
                    // The key holder comes from getValue on the handler held in scope, and a new
                    // KeyHolderTask for it is handed to its task runner.
                    KeyHolder keyHolder = (KeyHolder) ((WebHandler) this.scope).keyHolder.getValue();
                    keyHolder.taskRunner.run(
                            new KeyHolderTask(keyHolder, null, 0)
                    );
                }
                return Unit.INSTANCE;
            }
            case 4: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.throwIfFailed(value);
                // Kind 4 branches on the receiver's subtype. For p, its `a` string is opened as a
                // VIEW intent. For n, the third callback is invoked; for o, the fourth.
                ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.q input = (ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.q) this.scope;
                if (input instanceof ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.p) {
                    Context context = (Context) this.firstArg;
                    CountryCodeViewModel viewModel = (CountryCodeViewModel) this.secondArg;
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(((ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.p) input).a));
                        // 268468224 is FLAG_ACTIVITY_NEW_TASK (0x10000000) combined with
                        // FLAG_ACTIVITY_CLEAR_TASK (0x8000). NEW_TASK lets the activity start from
                        // a non-activity context.
                        intent.setFlags(268468224);
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException exception) {
                        ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.a error = new ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.a(exception);
                        viewModel.errors.emit(error);
                    }
                } else if (input instanceof ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.n) {
                    ((Function0) this.thirdArg).invoke();
                } else if (input instanceof ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.o) {
                    ((Function0) this.fourthArg).invoke();
                } else {
                    // Any other subtype goes to throwNoWhenBranch; the null return follows that
                    // call.
                    ServiceDispatcher.throwNoWhenBranch();
                    return null;
                }
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.throwIfFailed(value);
                // For f, the card value at a.c is passed to the first callback. For g, the state
                // is set to false and the failure text is shown as an alert through the third
                // argument.
                ru.evtatia.sdk.kassa.payments.unbind.h input = (ru.evtatia.sdk.kassa.payments.unbind.h) this.scope;
                if (input instanceof ru.evtatia.sdk.kassa.payments.unbind.f) {
                    Object bankCard = ((ru.evtatia.sdk.kassa.payments.unbind.f) input).a.c;
                    ((Function1) this.firstArg).invoke(bankCard);
                } else if (input instanceof ru.evtatia.sdk.kassa.payments.unbind.g) {
                    ((MutableState) this.secondArg).setValue(Boolean.FALSE);
                    Modifier notifier = (Modifier) this.thirdArg;
                    Context context = (Context) this.fourthArg;
                    Object bankCard = ((ru.evtatia.sdk.kassa.payments.unbind.g) input).a.c;
                    // The card value fills the placeholder in ym_unbinding_card_failed.
                    String text = context.getString(R.string.ym_unbinding_card_failed, bankCard);
                    notifier.show(MessageType.ALERT, text);
                } else {
                    ServiceDispatcher.throwNoWhenBranch();
                    return null;
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Used for kinds 0, 1, 4 and 5; scope stays null until create assigns the receiver. The arity
     * of 2 passed to super matches the two-argument invoke.
     */
    public ActionCoroutine(
            Object firstArg,
            Object secondArg,
            Object thirdArg,
            Object fourthArg,
            Continuation continuation2,
            int kind
    ) {
        super(2, continuation2);
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    /**
     * Used for kinds 2 and 3, where scope is fixed at construction and firstArg must be a View.
     */
    public ActionCoroutine(
            Object scope,
            View firstArg,
            Object secondArg,
            String thirdArg,
            String fourthArg,
            Continuation continuation2,
            int kind
    ) {
        super(2, continuation2);
        this.kind = kind;
        this.scope = scope;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }
}
