// Stands in for the NetEase Yidun one-tap login SDK's LoginUiHelper: the custom-view click hook.
package com.netease.nis.quicklogin.utils;

import android.content.Context;
import android.view.View;

public class LoginUiHelper {
    public interface CustomViewListener {
        void onClick(Context context, View view);
    }
}
