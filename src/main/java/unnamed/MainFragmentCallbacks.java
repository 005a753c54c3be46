/*
 * Fragment lifecycle callbacks for the main activity whose behaviour depends on mode. Mode 0
 * reacts to screen fragments by queueing an activity task, and hides the views of chat and filter
 * fragments until a coroutine launched on their view lifecycle deals with them. Any other mode
 * follows the upgrade-tariff paywall through the activity's UpgradeTariffTimer, clearing its
 * back-stack listener and dialog token when fragments attach and reporting dialog closure. A
 * callback does nothing for the modes it does not handle.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import fenbenor.me.MainActivity;
import fenbenor.me.features.upgradeTariffTimer.UpgradeTariffTimer;
import fenbenor.me.services.AccountDeletionManager;

public final class MainFragmentCallbacks
        extends FragmentCallbacks {

    public final MainActivity activity;
    public final int mode;

    public MainFragmentCallbacks(MainActivity mainactivity, int mode)
    {
        this.mode = mode;
        activity = mainactivity;
    }

    @Override
    public final void onFragmentStateChanged(FragmentManager fragmentmanager, Fragment fragment)
    {
        // Mode 0 queues ActivityTask 9 through runWhenReady whenever a ScreenFragment changes
        // state. Every other mode tells the timer that the dialog closed when the fragment is an
        // androidx.fragment.app.i.
        switch (mode) {
            case 0:
                if (fragment instanceof ScreenFragment)
                {
                    activity.runWhenReady(new ActivityTask(activity, 9));
                }
                break;

            default:
                if (fragment instanceof androidx.fragment.app.i)
                {
                    activity.getUpgradeTariffPlateViewModel2().handleDialogClosed();
                }
                break;
        }
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fragmentmanager, Fragment fragment, View view)
    {
        switch (mode) {
            case 0:
                ChatHost chathost;
                FilterController filtercontroller;
                String s;
                if (fragment instanceof ChatHost)
                    chathost = (ChatHost)fragment;
                else
                    chathost = null;
                if (fragment instanceof FilterController)
                    filtercontroller = (FilterController)fragment;
                else
                    filtercontroller = null;
                // The screen name comes from the ChatHost first. When there is no ChatHost, or it
                // gives a null name, the FilterController supplies it, and with neither the view
                // is left alone.
                if (chathost == null || (s = chathost.getScreenName()) == null)
                {
                    if (filtercontroller == null)
                    {
                        return;
                    }

                    s = filtercontroller.getScreenName();
                }

                // Fragments that are not chat hosts are skipped while AccountDeletionManager
                // reports the current user as enabled.
                if (chathost == null && AccountDeletionManager.isCurrentUserEnabled())
                {
                    return;
                }

                // hidden until the launched task decides how to show it
                view.setVisibility(4);
                // Visibility 4 is INVISIBLE, so the view keeps its layout space. The coroutine
                // gets the name, the fragment and the view, and runs in a scope built from the
                // fragment's view lifecycle, not the fragment's own.
                CoroutineBuilders.launch(LifecycleScopes.coroutineScope(fragment.getViewLifecycleOwner().getLifecycle()), null, null, new SuspendTaskBlock(activity, s, chathost, fragment, view, null, 7), 3);
                break;

            default:
                break;
        }
    }

    @Override
    public void onFragmentAttached(FragmentManager fragmentmanager, Fragment fragment, Context context)
    {
        switch (mode) {
            case 1:
                UpgradeTariffTimer timer = activity.getUpgradeTariffPlateViewModel2();
                // A listener left from an earlier attach is removed first.
                if (timer.backStackListener != null)
                {
                    timer.removeBackStackListener();
                }
                FragmentActivity hostActivity = timer.getActivityHolder().activity;
                FragmentManager supportFragmentManager;
                Fragment dialog;
                // The paywall dialog is looked up by its class's simple name as tag. A missing
                // host activity or fragment manager counts as no dialog.
                if (hostActivity != null && (supportFragmentManager = hostActivity.getSupportFragmentManager()) != null)
                {
                    dialog = supportFragmentManager.findFragmentByTag(UpgradeTariffPaywallDialog.class.getSimpleName());
                } else
                {
                    dialog = null;
                }
                // Finding the dialog clears the pending dialog token.
                if (dialog != null)
                {
                    timer.dialogToken = null;
                }
                break;

            default:
                break;
        }
    }
}
