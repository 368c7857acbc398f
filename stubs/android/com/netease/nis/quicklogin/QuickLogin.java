// Stands in for the NetEase Yidun one-tap login SDK's QuickLogin: no carrier sign-in exists here, so
// pre-fetching the number and asking for a token both report failure and the app falls back to SMS login.
package com.netease.nis.quicklogin;

import android.content.Context;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class QuickLogin {
    private static final String NOT_AVAILABLE = "one-tap login is not available here";

    public static QuickLogin getInstance(Context context, String businessId) { return new QuickLogin(); }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        listener.onGetMobileNumberError(null, NOT_AVAILABLE);
    }

    /** No one-tap login page is ever shown, so its look is not used. */
    public void setUnifyUiConfig(UnifyUiConfig uiConfig) { }

    public void onePass(QuickLoginTokenListener listener) {
        listener.onGetTokenError(null, NOT_AVAILABLE);
    }

    /** No one-tap login page is ever shown, so there is nothing to close. */
    public void quitActivity() { }
}
