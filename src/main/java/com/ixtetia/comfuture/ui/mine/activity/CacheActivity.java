package com.ixtetia.comfuture.ui.mine.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseActivity;
import com.ixtetia.comfuture.ui.course.entity.MyBuyLessonBean;
import com.ixtetia.comfuture.ui.mine.entity.AuthenticationBean;
import com.ixtetia.comfuture.ui.mine.entity.CouponCodeBean;
import com.ixtetia.comfuture.ui.mine.entity.MyCollectBean;
import com.ixtetia.comfuture.ui.mine.entity.MyOrderBean;
import com.ixtetia.comfuture.ui.mine.fragment.DownloadedFragment;
import com.ixtetia.comfuture.ui.mine.fragment.DownloadingFragment;
import com.ixtetia.comfuture.ui.mine.fragment.DownloadingPolyvFragment;
import com.ixtetia.comfuture.ui.mine.mvp.contract.IContract;
import com.ixtetia.comfuture.ui.mine.mvp.presenter.PresenterImpl;
import com.ixtetia.comfuture.utils.net.LoginUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 离线缓存：0 已下载，1 M3U8下载中，2 点播SDK下载中；取学习中和已过期的课程，判断已下载课程能否观看
 */
public class CacheActivity extends BaseActivity implements IContract.IView {

    @BindView(R.id.vp_cache)
    ViewPager vpCache;

    /**
     * Created once with the activity. The pager adapter returns these same instances, so array
     * index equals page index.
     */
    private final Fragment[] fragments = {new DownloadedFragment(), new DownloadingFragment(), new DownloadingPolyvFragment()};
    /**
     * Both sets start empty and only grow; ids are added from the two course-list replies.
     */
    private final Set<String> learningIds = new HashSet<>();
    private final Set<String> expiredIds = new HashSet<>();
    private int buyType = 1;   // 正在取的课程列表：1 学习中，2 已过期
    private PresenterImpl presenter;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_cache;
    }

    @Override
    protected void initView() {
        // With three pages a limit of 2 keeps every page alive, so swiping does not rebuild any
        // fragment.
        vpCache.setOffscreenPageLimit(fragments.length - 1);
        vpCache.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new PresenterImpl(this);
        // The presenter is created here, not in initView. The first request always uses buyType 1.
        presenter.getBuyLessons(buyType, 0, 1000, LoginUtil.getToken(this));
    }

    /**
     * 切换页面：0 已下载，1 M3U8下载中，2 点播SDK下载中
     */
    public void toDownLoadingFragment(int index) {
        // Passing false switches pages without the scroll animation.
        vpCache.setCurrentItem(index, false);
    }

    public void finishActivity() {
        finish();
    }

    /**
     * @return 1 可观看，0 课程已过期，-1 不是该课程的学员
     */
    public int selectLessonIsExpired(String courseId) {
        // The learning set is checked first, so an id found in both sets returns 1.
        if (learningIds.contains(courseId)) {
            return 1;
        }
        // Example: an id only in expiredIds returns 0, and an id in neither set returns -1. Before
        // any reply has arrived both sets are empty, so every id returns -1.
        return expiredIds.contains(courseId) ? 0 : -1;
    }

    @Override
    public void getBuyLessons(int code, String message, List<MyBuyLessonBean.DataBean.CoursesBean> coursesBeans, int total) {
        // A failed reply or a null list adds no ids, but the chain below still moves on to the
        // next list.
        if (code == 0 && coursesBeans != null) {
            for (MyBuyLessonBean.DataBean.CoursesBean bean : coursesBeans) {
                (buyType == 1 ? learningIds : expiredIds).add(bean.getId());
            }
        }
        // Only the reply to the type-1 request switches to type 2 and fetches again. The type-2
        // reply leaves buyType at 2, so no third request is made.
        if (buyType == 1) {
            buyType = 2;
            presenter.getBuyLessons(buyType, 0, 1000, LoginUtil.getToken(this));
        }
    }

    @Override
    public void getError(String error) {
    }

    @Override
    public void cancelAccountVerify(int code, String message, String is_bind, String is_student) {
    }

    @Override
    public void cancelAccount(int code, String message, String apply_code) {
    }

    @Override
    public void myOrder(int code, String message, List<MyOrderBean.DataBean.OrdersBean> ordersBeans, int total) {
    }

    @Override
    public void aliPayOrder(int code, String message, String alipay_order) {
    }

    @Override
    public void getDownloadUr(int code, String message, String url) {
    }

    @Override
    public void discountConversion(int code, String message) {
    }

    @Override
    public void discountCouponList(int code, String message, List<CouponCodeBean> coupons) {
    }

    @Override
    public void alertAvatar(int code, String message, String avatar) {
    }

    @Override
    public void alertUserInfo(int code, String message) {
    }

    @Override
    public void getTelVerifyCode(int code, String message, String mobile, String verified_token) {
    }

    @Override
    public void getSecurityCenterStatus(int code, String message, AuthenticationBean authenticationBean) {
    }

    @Override
    public void getEmailVerifyCode(int code, String message, String email, String emailToken) {
    }

    @Override
    public void goTelAuthentication(int code, String message) {
    }

    @Override
    public void goEmailAuthentication(int code, String message) {
    }

    @Override
    public void goPasswordAuthentication(int code, String message) {
    }

    @Override
    public void alertTelBindInfo(int code, String message) {
    }

    @Override
    public void alertEmailBindInfo(int code, String message) {
    }

    @Override
    public void alertPasswordBindInfo(int code, String message) {
    }

    @Override
    public void myCollect(int code, String message, List<MyCollectBean.DataBean.CoursesBean> coursesBeans, int total) {
    }

    @Override
    public void buyLessons(int code, String message) {
    }

    @Override
    public void cancelOrder(int code, String message) {
    }
}
