/*
 * Data-source side of the purchased-courses request; results arrive through the NetCallBack.
 */
package com.ixtetia.comfuture.ui.course.mvp.model;

import com.ixtetia.comfuture.utils.net.NetCallBack;

public interface IModel {
    void getBuyLessons(int type, int start, int limit, String token, NetCallBack<String> callBack);
}
