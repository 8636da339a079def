// Stand-in for FragmentTransactionExtended (com.veldatia.libraryfragmenttransactionextended, a renamed
// copy of that library). Written from the app's calls only; it is not the library's code. It uses no
// resources: the checked-in com/veldatia/libraryfragmenttransitionextended/R.java is left unused,
// because its hard-coded ids are not the app's generated ids.
package com.veldatia.libraryfragmenttransactionextended;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;

/**
 * Puts the second fragment into the container in place of the first one, on the caller's
 * transaction, with an animated transition.
 */
public class FragmentTransactionExtended {

    private final FragmentTransaction mFragmentTransaction;
    private final Fragment mSecondFragment;
    private final int mContainerId;

    public FragmentTransactionExtended(Context context, FragmentTransaction fragmentTransaction, Fragment firstFragment,
                                       Fragment secondFragment, int containerId) {
        mFragmentTransaction = fragmentTransaction;
        mSecondFragment = secondFragment;
        mContainerId = containerId;
    }

    /**
     * The app always passes 2, the library's scale-in transition; every type is shown here with the
     * platform's fragment-open transition (scale and fade).
     */
    public void addTransition(int transitionType) {
        mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
    }

    public void commit() {
        mFragmentTransaction.replace(mContainerId, mSecondFragment);
        mFragmentTransaction.commit();
    }
}
