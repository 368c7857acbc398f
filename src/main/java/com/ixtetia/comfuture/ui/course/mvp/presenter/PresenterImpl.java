/*
 * Presenter for the purchased-courses list. It asks ModelImpl for a page, and on a reply reads
 * code and message with JSONObject. It parses the full body into MyBuyLessonBean with Gson only
 * when code is 0, then reports to the view through getBuyLessons or getError.
 */
package com.ixtetia.comfuture.ui.course.mvp.presenter;

import com.google.gson.Gson;
import com.ixtetia.comfuture.ui.course.entity.MyBuyLessonBean;
import com.ixtetia.comfuture.ui.course.mvp.contract.IContract;
import com.ixtetia.comfuture.ui.course.mvp.model.IModel;
import com.ixtetia.comfuture.ui.course.mvp.model.ModelImpl;
import com.ixtetia.comfuture.utils.net.NetCallBack;
import com.ixtetia.comfuture.utils.tool.LogcatUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:我的课程模块
 */
public class PresenterImpl implements IContract.IPresenter {
    IContract.IView iView;
    IModel iModel;

    public PresenterImpl(IContract.IView iView) {
        this.iView = iView;
        iModel = new ModelImpl();
    }

    @Override
    public void getBuyLessons(int type, int start, int limit, String token) {
        iModel.getBuyLessons(type, start, limit, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("我购买的课程P", result);
                // An empty reply notifies the view of nothing, so the view keeps whatever state it
                // showed before.
                if (!result.isEmpty()) {
                    List<MyBuyLessonBean.DataBean.CoursesBean> coursesBeans = null;
                    int total = 0;
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        // getInt and getString throw JSONException when code or message is
                        // missing, which ends in the getError call below.
                        String message = jsonObject.getString("message");
                        if (code == 0) {
                            MyBuyLessonBean lessonBean = new Gson().fromJson(result, MyBuyLessonBean.class);
                            MyBuyLessonBean.DataBean dataBean = lessonBean.getData();
                            coursesBeans = dataBean.getCourses();
                            total = Integer.parseInt(dataBean.getTotal());
                        }
                        // Example: code 0 with total "12" passes the parsed list and 12; a code of
                        // 1 passes the message with a null list and total 0.
                        iView.getBuyLessons(code, message, coursesBeans, total);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        iView.getError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("我购买的课程P", error);
                // Network failures reach the view through the same getError call as parse
                // failures.
                iView.getError(error);
            }
        });
    }
}
