/*
 * Swaps fragments inside the dashboard container of an activity, creating the destination fragment
 * by reflection from its class. Each public replace method first calls createInstance, which
 * records the previous and current fragment in static fields shared by all instances. It then runs
 * one transaction, which is skipped when the destination class equals the class set through
 * setVisibleClass. displayFromBackstack pops the back stack and restores the recorded previous
 * fragment as current.
 */
package pl.brarero.flightsafety.view.common.fragment;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.framework.BaseFragment;

public class FragmentChangeManager {
    private View fragmentContainer;
    private FragmentManager fragmentManager;
    private BaseFragment destFragment;
    private Class<? extends BaseFragment> destFragmentActivityClass;
    private static BaseFragment currentFragment;
    private static BaseFragment previousFragment;
    /**
     * Set from outside this class; while it equals the destination class, the replace calls change
     * no fragments.
     */
    private static Class<? extends BaseFragment> visibleClass;

    public FragmentChangeManager(Activity srcFragmentActivity, Class<? extends BaseFragment> destFragmentActivityClass) {
        this.destFragmentActivityClass = destFragmentActivityClass;
        fragmentContainer = srcFragmentActivity.findViewById(R.id.dashboard_fragmentContainer);
        fragmentManager = srcFragmentActivity.getFragmentManager();
    }

    public static void setVisibleClass(Class<? extends BaseFragment> visibleClass) {
        FragmentChangeManager.visibleClass = visibleClass;
    }

    public static BaseFragment getCurrentFragment() {
        return currentFragment;
    }

    public static Class getClassOfCurrentFragment() {
        return currentFragment != null ? currentFragment.getClass() : null;
    }

    /**
     * Only one previous fragment is kept, so after two pops in a row current still points to the
     * fragment restored by the first pop.
     */
    public static void displayFromBackstack(FragmentManager fragmentManager) {
        currentFragment = previousFragment;
        fragmentManager.popBackStack();
    }

    public void replaceFragment() {
        destFragment = createInstance();
        replaceWithBackStack(false, false);
    }

    public void replaceFragmentWithBundleAndBackStack(Bundle bundle) {
        destFragment = createInstance();
        assert destFragment != null;
        destFragment.setArguments(bundle);
        replaceWithBackStack(true, false);
    }

    public void animateFragmentWithBundleAndBackStack(Bundle bundle) {
        destFragment = createInstance();
        assert destFragment != null;
        destFragment.setArguments(bundle);
        replaceWithBackStack(true, true);
    }

    // Without back stack, the whole back stack is cleared before the new fragment is shown
    private void replaceWithBackStack(boolean addToBackStack, boolean animate) {
        // createInstance has already run by this point, so current and previous are updated even
        // when this check skips the transaction.
        if (!destFragmentActivityClass.equals(visibleClass)) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (animate) {
                // The four animators are the enter and exit for this change, followed by the enter
                // and exit used when the change is popped from the back stack.
                fragmentTransaction.setCustomAnimations(R.animator.slide_left_enter_animation, R.animator.slide_left_exit_animation,
                        R.animator.slide_right_enter_animation, R.animator.slide_right_exit_animation);
            }
            fragmentTransaction.replace(fragmentContainer.getId(), destFragment);
            if (addToBackStack) {
                fragmentTransaction.addToBackStack(String.valueOf(destFragment.getId()));
            } else {
                fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            fragmentTransaction.commit();
        }
    }

    private BaseFragment createInstance() {
        try {
            // Needs a public no-argument constructor; any failure, such as a constructor
            // exception, is rethrown as an unchecked exception.
            BaseFragment fragment = destFragmentActivityClass.newInstance();
            // The shift happens only after construction succeeds, so a failed creation leaves both
            // static fields as they were.
            previousFragment = currentFragment;
            currentFragment = fragment;
            return fragment;
        } catch (Exception e) {
            throw new RuntimeException("Instance creation has failed.", e);
        }
    }
}
