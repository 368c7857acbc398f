/*
 * Shows a lesson's introduction as a list. The fragment registers on EventBus in initView, and
 * each LessonDetailInfoBean posted there fills the adapter with its banner and summary on the main
 * thread. An item tap opens the exam ticket web page for a logged-in user; otherwise it starts
 * login. The fragment unregisters in onDestroy.
 */
package com.ixtetia.comfuture.ui.home.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseFragment;
import com.ixtetia.comfuture.ui.home.activity.ExamTicketH5Activity;
import com.ixtetia.comfuture.ui.home.adapter.IntroduceAdapter;
import com.ixtetia.comfuture.ui.home.entity.LessonDetailInfoBean;
import com.ixtetia.comfuture.utils.net.LoginUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LessonIntroduceFragment extends BaseFragment implements IntroduceAdapter.onItem {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    IntroduceAdapter introduceAdapter;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_lesson_introduce;
    }

    @Override
    protected void initView(View view) {
        // The isRegistered check matters because EventBus throws if the same subscriber registers
        // twice, and initView can run again for the same fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(manager);
        introduceAdapter = new IntroduceAdapter(getActivity());
        rvList.setAdapter(introduceAdapter);
        introduceAdapter.setOnItemClick(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LessonDetailInfoBean lessonIntroduceBean) {
        // Both parts must be non-null; otherwise the event is ignored and the previous content
        // stays on screen.
        if (lessonIntroduceBean.getCetBanner() != null && lessonIntroduceBean.getSummary() != null) {
            introduceAdapter.setList(lessonIntroduceBean.getCetBanner(), lessonIntroduceBean.getSummary());
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding this fragment and delivering events to it after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setOnItem(String href) {
        if (LoginUtil.isLogin(getActivity())) {
            Intent intent = new Intent(getActivity(), ExamTicketH5Activity.class);
            // Passes the tapped link to ExamTicketH5Activity under the extra key
            // intent_examTicketUrl.
            intent.putExtra("intent_examTicketUrl", href);
            startActivity(intent);
        } else {
            // Users who are not logged in are sent to login from this fragment instead of opening
            // the page.
            LoginUtil.goFragmentLogin(this);
        }
    }
}
