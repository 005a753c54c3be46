/*
 * Turns each numbered account-screen action into one side effect on the given
 * PersonalAccountFragment. Depending on the action it navigates the fragment's StoryRouter to an
 * edit screen, posts an AccountAction or PackageAction to its ProfileScreenModel, launches a
 * coroutine, or calls into MainActivity. Many cases also send an analytics event through
 * AnalyticsTracker: some send a fixed event built from AnalyticsEvent2, and the ButtonType cases
 * send a TrackingEvent. Callers hold the object as a Kotlin Function0 and run it through invoke
 * with no arguments, and action, fixed at construction, picks the branch.
 */
package unnamed;

import android.content.Context;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import fenbenor.me.MainActivity;
import fenbenor.me.presentation.fragments.designv2.account.PersonalAccountFragment;

public final class AccountScreenAction implements Function0 {
    /**
     * Values 0 to 15 have their own cases; every other value, including 16 or a negative number,
     * falls to the change-password default.
     */
    public final int action;
    /**
     * Each branch reads the router, view model, context, lifecycle or activity at call time. Case
     * 3 calls requireContext, which throws when the fragment has no context.
     */
    public final PersonalAccountFragment fragment;

    public AccountScreenAction(PersonalAccountFragment personalAccountFragment, int i) {
        this.action = i;
        this.fragment = personalAccountFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every branch returns Unit.INSTANCE because Function0 must return an object; the value
        // carries no result.
        switch (this.action) {
            case 0: {
                ((StoryRouter) this.fragment.router.getValue()).navigate(AccountEditScreen.ChangeUsername);
                return Unit.INSTANCE;
            }
            case 1: {
                ProfileScreenModel viewModel = ProfileScreenModel.of(this.fragment);
                // getClass serves only as a null check: it throws NullPointerException if of
                // returned null, before anything is posted.
                viewModel.getClass();
                // Cases 1 and 7 post the same AccountAction code 3, and cases 2 and 8 post code 2.
                // The later cases differ only by also tracking an analytics event.
                viewModel.post(new AccountAction(viewModel, 3));
                return Unit.INSTANCE;
            }
            case 2: {
                ProfileScreenModel viewModel = ProfileScreenModel.of(this.fragment);
                viewModel.getClass();
                viewModel.post(new AccountAction(viewModel, 2));
                return Unit.INSTANCE;
            }
            case 3: {
                Context context = this.fragment.requireContext();
                context.getClass();
                File filesDir = context.getFilesDir();
                // Only checks whether temp_user_pic.jpg is present in the app's internal files
                // directory; the file is neither read nor changed.
                boolean exists = new File(filesDir, "temp_user_pic.jpg").exists();
                AnalyticsEvent3 event = new AnalyticsEvent2(true, null, null, null, 116, 9);
                // The existence flag goes into the event's own params map under its paramKey
                // before tracking, so it travels with the event.
                event.params.put(event.paramKey, Boolean.valueOf(exists));
                AnalyticsTracker.track(event);
                return Unit.INSTANCE;
            }
            case 4: {
                ProfileScreenModel viewModel = ProfileScreenModel.of(this.fragment);
                viewModel.getClass();
                viewModel.post(new AccountAction(viewModel, 5));
                // Cases 4 and 11 to 14 share this pattern, with TELEGRAM, VK, TIKTOK, OK and
                // YOUTUBE paired with AccountAction codes 5, 6, 7, 4 and 1.
                ButtonType network = ButtonType.TELEGRAM;
                AnalyticsTracker.track(new TrackingEvent(network));
                return Unit.INSTANCE;
            }
            case 5: {
                ProfileScreenModel viewModel = ProfileScreenModel.of(this.fragment);
                viewModel.getClass();
                viewModel.post(new AccountAction(viewModel, 0));
                AnalyticsTracker.track(new AnalyticsEvent2(true, null, null, null, 116, 0));
                return Unit.INSTANCE;
            }
            case 6: {
                WhiteShowcaseFragment host = this.fragment.findHostCallback();
                // With no host callback nothing is launched and no event is sent.
                if (host != null) {
                    // The coroutine runs in the scope UiUtils returns for the fragment's
                    // lifecycle, and the host's logErrorHandler receives its errors.
                    Coroutines.launch(UiUtils.getOrCreateScope(this.fragment.getLifecycle()), host.logErrorHandler, null, new AccountSuspendBlock(this.fragment, null, 0), 2);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                ProfileScreenModel viewModel = ProfileScreenModel.of(this.fragment);
                viewModel.getClass();
                viewModel.post(new AccountAction(viewModel, 3));
                AnalyticsTracker.track(new AnalyticsEvent2(true, null, null, null, 116, 1));
                return Unit.INSTANCE;
            }
            case 8: {
                ProfileScreenModel viewModel = ProfileScreenModel.of(this.fragment);
                viewModel.getClass();
                viewModel.post(new AccountAction(viewModel, 2));
                AnalyticsTracker.track(new AnalyticsEvent2(true, null, null, null, 116, 24));
                return Unit.INSTANCE;
            }
            case 9: {
                MainActivity mainActivity = this.fragment.getMainActivity();
                // getMainActivity can return null; the activity call is then skipped, but the
                // analytics event below is still tracked.
                if (mainActivity != null) {
                    mainActivity.handleAccountAction();
                }
                AnalyticsTracker.track(new AnalyticsEvent2(true, null, null, null, 116, 25));
                return Unit.INSTANCE;
            }
            case 10: {
                ProfileScreenModel viewModel = ProfileScreenModel.of(this.fragment);
                MainActivity mainActivity = this.fragment.getMainActivity();
                // Without a MainActivity the PackageAction still gets posted, with a null package
                // name.
                String packageName = mainActivity != null ? mainActivity.getPackageName() : null;
                viewModel.getClass();
                viewModel.post(new PackageAction(0, packageName, viewModel));
                AnalyticsTracker.track(new AnalyticsEvent2(true, null, null, null, 116, 27));
                return Unit.INSTANCE;
            }
            case 11: {
                ProfileScreenModel viewModel = ProfileScreenModel.of(this.fragment);
                viewModel.getClass();
                viewModel.post(new AccountAction(viewModel, 6));
                ButtonType network = ButtonType.VK;
                AnalyticsTracker.track(new TrackingEvent(network));
                return Unit.INSTANCE;
            }
            case 12: {
                ProfileScreenModel viewModel = ProfileScreenModel.of(this.fragment);
                viewModel.getClass();
                viewModel.post(new AccountAction(viewModel, 7));
                ButtonType network = ButtonType.TIKTOK;
                AnalyticsTracker.track(new TrackingEvent(network));
                return Unit.INSTANCE;
            }
            case 13: {
                ProfileScreenModel viewModel = ProfileScreenModel.of(this.fragment);
                viewModel.getClass();
                viewModel.post(new AccountAction(viewModel, 4));
                ButtonType network = ButtonType.OK;
                AnalyticsTracker.track(new TrackingEvent(network));
                return Unit.INSTANCE;
            }
            case 14: {
                ProfileScreenModel viewModel = ProfileScreenModel.of(this.fragment);
                viewModel.getClass();
                viewModel.post(new AccountAction(viewModel, 1));
                ButtonType network = ButtonType.YOUTUBE;
                AnalyticsTracker.track(new TrackingEvent(network));
                return Unit.INSTANCE;
            }
            case 15: {
                ((StoryRouter) this.fragment.router.getValue()).navigate(AccountEditScreen.ChangeEmail);
                return Unit.INSTANCE;
            }
            // Catches 16 and any value not listed above, all ending on the change-password screen.
            default: {
                ((StoryRouter) this.fragment.router.getValue()).navigate(AccountEditScreen.ChangePassword);
                return Unit.INSTANCE;
            }
        }
    }
}
