// Stand-in for com.umeng.socialize.media.WBShareCallBackActivity (Umeng social SDK): receives the Weibo share answer; with no Weibo service here it closes at once.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
