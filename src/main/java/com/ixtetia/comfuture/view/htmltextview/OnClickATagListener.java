package com.ixtetia.comfuture.view.htmltextview;

import android.view.View;

/**
 * 点击HTML中a标签的回调
 */
public interface OnClickATagListener {

    /**
     * @return true 已处理；false 交给默认处理（打开链接）
     */
    boolean onClick(View widget, String spannedText, String href);
}
