/*
 * Passes the request to RetrofitUtil against ApiConstants.BASE_URL, which is read at each call, so
 * assigning a new base URL affects later requests.
 */
package com.ixtetia.comfuture.ui.course.mvp.model;

import com.ixtetia.comfuture.api.ApiConstants;
import com.ixtetia.comfuture.utils.net.NetCallBack;
import com.ixtetia.comfuture.utils.net.RetrofitUtil;

public class ModelImpl implements IModel {
    @Override
    public void getBuyLessons(int type, int start, int limit, String token, NetCallBack<String> callBack) {
        RetrofitUtil.getInstance().getBuyLessons(ApiConstants.BASE_URL, type, start, limit, token, callBack);
    }
}
