/*
 * Maps a group id and a page index to a fragment through one shared instance. createFragment
 * checks fragmentId first: DETAILWO picks the work-order detail group, and any other value falls
 * through to the Operation group. Inside a group the index goes through that group's id table,
 * then a switch picks the fragment, with a default for ids the switch does not name.
 */
package com.bm.cown.util;

import com.bm.cown.base.BaseFragment;
import com.bm.cown.fragment.AlertManagerF;
import com.bm.cown.fragment.OpOverviewFragment;
import com.bm.cown.fragment.TeamManagerF;
import com.bm.cown.fragment.WODetailF;
import com.bm.cown.fragment.WOManagerF;
import com.bm.cown.fragment.WOUnConfirmedF;
import com.bm.cown.fragment.WOUnDispatchF;
import com.bm.cown.fragment.WOUnPostF;
import com.bm.cown.fragment.WOUnhandleF;

/**
 * Makes the Operation tab's pages (group OP) and the work-order detail pages (group DETAILWO).
 * Every call gives a new fragment; pageIndex is an id of the group or a position 0..n.
 */
public class OperationFragmentFactory extends AbstractFragmentFactory implements AbstractFragmentFactory.ICreateFragment {
    private static final OperationFragmentFactory INSTANCE = new OperationFragmentFactory();

    public static OperationFragmentFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public BaseFragment createFragment(Object param, int fragmentId, int pageIndex) {
        if (fragmentId == DETAILWO) {
            // Example: an index below WOFRAGMENTIDS.length is replaced by the id at that position,
            // while a larger number is matched against the case ids unchanged.
            int id = pageIndex < WOFRAGMENTIDS.length ? WOFRAGMENTIDS[pageIndex] : pageIndex;
            switch (id) {
                case UNPOST:
                    return new WOUnPostF();
                case UNDISPATCH:
                    return new WOUnDispatchF();
                case UNHANDLE:
                    return new WOUnhandleF();
                case UNCONFIRMED:
                    return new WOUnConfirmedF();
                default:
                    return new WODetailF();
            }
        }
        // Same lookup as above, with the Operation table.
        int id = pageIndex < OPFRAGMENTIDS.length ? OPFRAGMENTIDS[pageIndex] : pageIndex;
        switch (id) {
            case ALERT:
                return new AlertManagerF();
            case WO:
                return new WOManagerF();
            case TEAM:
                return TeamManagerF.newInstance();
            default:
                return new OpOverviewFragment();
        }
    }
}
