// Stands in for the NetEase Yidun one-tap login SDK's UnifyUiConfig: the login page's look, which is not
// used, as no one-tap login page is shown here.
package com.netease.nis.quicklogin.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.netease.nis.quicklogin.utils.LoginUiHelper;

public class UnifyUiConfig {
    /**
     * Each setter here, and addCustomView, drops its argument and returns the same builder, and
     * build gives an empty config, so no setting is kept, unlike the SDK's builder, which records
     * them for its login page.
     */
    public static class Builder {
        public Builder setStatusBarColor(int value) { return this; }
        public Builder setStatusBarDarkColor(boolean value) { return this; }
        public Builder setHideNavigation(boolean value) { return this; }
        public Builder setNavigationIcon(String value) { return this; }
        public Builder setNavigationIconDrawable(Drawable value) { return this; }
        public Builder setNavigationTitle(String value) { return this; }
        public Builder setNavigationBackIconWidth(int value) { return this; }
        public Builder setNavigationBackIconHeight(int value) { return this; }
        public Builder setSloganColor(int value) { return this; }
        public Builder setSloganSize(int value) { return this; }
        public Builder setPrivacyTextStart(String value) { return this; }
        public Builder setProtocolText(String value) { return this; }
        public Builder setProtocolLink(String value) { return this; }
        public Builder setProtocol2Text(String value) { return this; }
        public Builder setProtocol2Link(String value) { return this; }
        public Builder setPrivacyTextEnd(String value) { return this; }
        public Builder setPrivacyTextColor(int value) { return this; }
        public Builder setPrivacyProtocolColor(int value) { return this; }
        public Builder setPrivacyState(boolean value) { return this; }
        public Builder setCheckedImageDrawable(Drawable value) { return this; }
        public Builder setUnCheckedImageDrawable(Drawable value) { return this; }
        public Builder setCheckBoxGravity(int value) { return this; }
        public Builder setProtocolPageNavTitle(String value) { return this; }
        public Builder setProtocolPageNavBackIconDrawable(Drawable value) { return this; }
        public Builder setProtocolPageNavColor(int value) { return this; }
        public Builder setProtocolPageNavBackIconWidth(int value) { return this; }
        public Builder setProtocolPageNavBackIconHeight(int value) { return this; }
        public Builder setPrivacyCheckBoxWidth(int value) { return this; }
        public Builder setPrivacyCheckBoxHeight(int value) { return this; }

        public Builder addCustomView(View view, String viewId, int positionType, LoginUiHelper.CustomViewListener listener) {
            return this;
        }

        public UnifyUiConfig build(Context context) { return new UnifyUiConfig(); }
    }
}
