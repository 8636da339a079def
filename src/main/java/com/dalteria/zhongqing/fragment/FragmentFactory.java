/*
 * Lazily builds and caches the fragments behind the six home tabs in a static map keyed by tab
 * position. Every caller asking for the same position gets the same instance for as long as the
 * class stays loaded. The TAB constants 0 to 5 are the positions Foot passes in.
 */
package com.dalteria.zhongqing.fragment;

import com.dalteria.zhongqing.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

public class FragmentFactory {
    public static final int FRAGMENT_ORDER_PET_KEEPER_NOW = 0;
    public static final int FRAGMENT__ORDER_PET_KEEPER_HIS = 1;

    public static final int FRAGMENT_TAB0 = 0;
    public static final int FRAGMENT_TAB1 = 1;
    public static final int FRAGMENT_TAB2 = 2;
    public static final int FRAGMENT_TAB3 = 3;
    public static  final int FRAGMENT_TAB4 = 4;
    public static final int FRAGMENT_TAB5 = 5;


    /**
     * A plain HashMap with no locking, filled only by getHomeTabFragment.
     */
    public static final Map<Integer, BaseFragment> homeTabMap = new HashMap<>();
    public static final Map<Integer, BaseFragment> orderListMap = new HashMap<>();

    public static BaseFragment getHomeTabFragment(int position) {
        BaseFragment baseFragment = homeTabMap.get(position);
        // A miss builds the fragment and stores it. An unknown position leaves baseFragment null,
        // so null is stored and returned, and each later call for that position misses again; for
        // example, getHomeTabFragment(6) returns null.
        if (baseFragment == null) {
            switch (position){
                case FRAGMENT_TAB0:
                    baseFragment = new IndexFragment();
                    break;
                case FRAGMENT_TAB1:
                    baseFragment = new SpecialClassificationFragment();
                    break;
                case FRAGMENT_TAB2:
                    baseFragment = new ExerciseChallengeFragment();
                    break;
                case FRAGMENT_TAB3:
                    baseFragment = new IndexMineFragment();
                    break;
                case FRAGMENT_TAB4:
                    baseFragment = new IndexTrainFragment();
                    break;
                case FRAGMENT_TAB5:
                    baseFragment = new IndexCourseFragment();
                    break;
                default:
                    break;
            }
            homeTabMap.put(position, baseFragment);
        }
        return baseFragment;
    }
}
