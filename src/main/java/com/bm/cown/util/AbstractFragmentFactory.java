/*
 * Contract for building fragments from an id, plus the id constants that callers pass in. The ids
 * are split into screen tabs (1000s) and work-order lists (2000s).
 */
package com.bm.cown.util;

import com.bm.cown.base.BaseFragment;

public abstract class AbstractFragmentFactory {
    /**
     * Implementations choose the fragment by `fragmentId`; `param` and `pageIndex` are passed
     * through untouched by this contract.
     */
    public abstract BaseFragment createFragment(Object param, int fragmentId, int pageIndex);

    public interface ICreateFragment {
        String OBJECTPARAM = "objParam";
        String FRAGMENTID = "statusF";
        int OP = 1000;
        int OVERVIEW = 1001;
        int ALERT = 1002;
        int WO = 1003;
        int TEAM = 1004;

        /**
         * Tab order for the main screen: overview, alert, work order, team.
         */
        int[] OPFRAGMENTIDS = {OVERVIEW, ALERT, WO, TEAM};

        int DETAILWO = 2000;
        int UNPOST = 2001;
        int UNDISPATCH = 2002;
        int UNHANDLE = 2003;
        int UNCONFIRMED = 2004;
        int FINISHED = 2005;
        int STOP = 2006;

        /**
         * Position i here lines up with work-order status i in `IRole.IWOStatus`. For example,
         * index 2 is `UNHANDLE` and status 2 is `UN_HANDLE`, so a status can select its list
         * fragment.
         */
        int[] WOFRAGMENTIDS = {UNPOST, UNDISPATCH, UNHANDLE, UNCONFIRMED, FINISHED, STOP};
    }
}
