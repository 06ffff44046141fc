/*
 * Declares a share callback activity that takes all of its behaviour from Umeng's
 * WBShareCallBackActivity.
 */
package com.bm.cown.activity;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
