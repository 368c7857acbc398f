// Stands in for the NetEase Yidun one-tap login SDK's QuickLoginPreMobileListener: number pre-fetch result.
package com.netease.nis.quicklogin.listener;

public interface QuickLoginPreMobileListener {
    void onGetMobileNumberSuccess(String YDToken, String mobileNumber);

    void onGetMobileNumberError(String YDToken, String msg);
}
