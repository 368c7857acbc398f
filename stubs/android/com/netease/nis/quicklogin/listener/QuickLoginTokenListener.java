// Stands in for the NetEase Yidun one-tap login SDK's QuickLoginTokenListener: one-tap login token result.
package com.netease.nis.quicklogin.listener;

public interface QuickLoginTokenListener {
    void onGetTokenSuccess(String YDToken, String accessCode);

    void onGetTokenError(String YDToken, String msg);
}
