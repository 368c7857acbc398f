/*
 * Reuses all of HomeLessonPhoneDetailActivity's behavior, changing only the layout to the tablet
 * version.
 */
package com.ixtetia.comfuture.ui.home.activity;

import android.widget.ScrollView;

import butterknife.BindView;

import com.ixtetia.comfuture.R;

/**
 * 课程详情（平板）：与手机版相同，课程信息在可滚动的侧栏中
 */
public class HomeLessonPadDetailActivity extends HomeLessonPhoneDetailActivity {
    /**
     * Requires a sv_lesson_detail ScrollView in the tablet layout.
     */
    @BindView(R.id.sv_lesson_detail)ScrollView svLessonDetail;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_home_lesson_pad_detail;
    }
}
