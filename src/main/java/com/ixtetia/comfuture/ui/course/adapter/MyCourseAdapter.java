/*
 * Shows a user's purchased courses as rows built from item_my_lesson_list, one row per course in
 * the list held by the adapter. setNewData replaces that list and loadMore appends to it, and both
 * redraw every row. Each bind fills in the tag and title, a teacher line, a line with lesson count
 * and expiry, and one of two status views. The bind also stores the row position as the tag of
 * both status views and the row container. Holder's click handler reads that tag back to find the
 * course and passes it, with the clicked view, to the listener set through setOnItemClick.
 */
package com.ixtetia.comfuture.ui.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.ui.course.entity.MyBuyLessonBean;
import com.ixtetia.comfuture.ui.home.entity.HomeTeachersBean;
import com.ixtetia.comfuture.utils.tool.TimeStampUtils;

import java.util.List;

public class MyCourseAdapter extends RecyclerView.Adapter<MyCourseAdapter.Holder> {
    private Context context;
    private List<MyBuyLessonBean.DataBean.CoursesBean> lists;
    /**
     * Replaced at the start of every bind, so it only holds names for the row being bound.
     */
    private StringBuilder stringBuilder; // 存储老师名字的StringBuilder
    private onItem onItem;

    public MyCourseAdapter(Context context) {
        this.context = context;
    }

    //获取集合大小
    public int getListSize() {
        // Expects setNewData to have supplied a list first, because the list is read with no null
        // check.
        return lists.size();
    }

    //设置数据
    public void setNewData(List<MyBuyLessonBean.DataBean.CoursesBean> list) {
        this.lists = list;
        notifyDataSetChanged();
    }

    /**
     * 创建一个布局
     */
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_lesson_list, null);
        return new Holder(v);
    }

    /**
     * 设置资源数据
     */
    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        // A fresh builder is made here so a recycled row never shows teacher names left over from
        // the course it showed before.
        stringBuilder = new StringBuilder();
        MyBuyLessonBean.DataBean.CoursesBean coursesBean = lists.get(position);
        List<HomeTeachersBean> homeTeachersBean = coursesBean.getTeachers();
        // An empty tag hides the label and the corner icon and shows the plain title. Otherwise
        // the title text is built by TimeStampUtils.getSpannableString from the label view and the
        // title.
        if (coursesBean.getTag().equals("")) {
            holder.tv_label.setVisibility(View.GONE);
            holder.iv_corner.setVisibility(View.GONE);
            holder.tv_title.setText(coursesBean.getTitle());
        } else {
            holder.tv_label.setVisibility(View.VISIBLE);
            holder.iv_corner.setVisibility(View.VISIBLE);
            holder.tv_label.setText(coursesBean.getTag());
            holder.tv_title.setText(TimeStampUtils.getSpannableString(holder.tv_label, coursesBean.getTitle()));
        }
        // 这里需要判断一下老师数量，是显示named这位具体老师还是显示named等x位老师
        if (homeTeachersBean.size() < 4) {
            for (int i = 0; i < homeTeachersBean.size(); i++) {
                String named = homeTeachersBean.get(i).getNickname();
                stringBuilder.append(named + " ");
            }
            holder.tv_teachers_name.setText("主讲老师 ：" + stringBuilder.toString());
        } else {
            holder.tv_teachers_name.setText("主讲老师 ：" + homeTeachersBean.get(0).getNickname() + "等" + homeTeachersBean.size() + "名老师");
        }
        // 时间天数的显示
        if (coursesBean.getDeadline().equals("0") && coursesBean.getExpectedNum().equals("0")) {
            holder.tv_time_and_lessons.setText("永久有效");
        } else if (coursesBean.getDeadline().equals("0") && !coursesBean.getExpectedNum().equals("0")) {
            holder.tv_time_and_lessons.setText(coursesBean.getExpectedNum() + "课时 | " + "永久有效");
        } else if (!coursesBean.getDeadline().equals("0") && coursesBean.getExpectedNum().equals("0")) {
            holder.tv_time_and_lessons.setText(TimeStampUtils.YearMonDay(coursesBean.getDeadline()) + "到期");
        } else {
            holder.tv_time_and_lessons.setText(coursesBean.getExpectedNum() + "课时 | " + TimeStampUtils.YearMonDay(coursesBean.getDeadline()) + "到期");
        }
        // 判断当前课程是否过期，如果没有过期就可以继续播放
        if (coursesBean.getIsLookCourse() == 1) {
            // 学习进度为0代表还未开始，等于100代表该课程已经完成
            if (coursesBean.getLearnprogress() == 0) {
                holder.tv_status1.setVisibility(View.VISIBLE);
                holder.tv_status2.setVisibility(View.GONE);
                holder.tv_status1.setText("开始学习");
                // 如果该课程没有过期，但是完成度为0，就显示更换背景色
                holder.tv_status1.setEnabled(true);
            } else if (coursesBean.getLearnprogress() == 100) {
                holder.tv_status1.setVisibility(View.GONE);
                holder.tv_status2.setVisibility(View.VISIBLE);
                holder.tv_status2.setText("已完成");
                // Completed and in-progress courses share tv_status2. The selected flag (false
                // here, true below) is what tells their states apart.
                holder.tv_status2.setSelected(false);
            } else {
                holder.tv_status1.setVisibility(View.GONE);
                holder.tv_status2.setVisibility(View.VISIBLE);
                holder.tv_status2.setText("继续学习");
                holder.tv_status2.setSelected(true);
            }
        } else {
            holder.tv_status1.setVisibility(View.VISIBLE);
            holder.tv_status2.setVisibility(View.GONE);
            holder.tv_status1.setEnabled(false);
            holder.tv_status1.setText("已过期");
        }
        // Holder.onClick casts these tags back to int and uses them to index lists.
        holder.tv_status1.setTag(position);
        holder.tv_status2.setTag(position);
        holder.rl_list_item.setTag(position);
    }

    /**
     * 获取Item的数量
     */
    @Override
    public int getItemCount() {
        // A null list reports zero items, so the adapter can be attached before any data has
        // arrived.
        return lists == null ? 0 : lists.size();
    }

    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }

    /**
     * Callback for clicks on either status view or on the row container. It receives the clicked
     * view so the receiver can tell which one was tapped.
     */
    public interface onItem {
        void setOnItem(View v, MyBuyLessonBean.DataBean.CoursesBean coursesBean);
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_label; // 课程标签
        private ImageView iv_corner; // 图标
        private TextView tv_title; // 课程名字
        private TextView tv_teachers_name; // 老师名字
        private TextView tv_time_and_lessons; // 课时和到期时间
        private TextView tv_status1;
        private TextView tv_status2;
        private RelativeLayout rl_list_item;

        public Holder(View itemView) {
            super(itemView);
            tv_label = itemView.findViewById(R.id.tv_label);
            iv_corner = itemView.findViewById(R.id.iv_corner);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_teachers_name = itemView.findViewById(R.id.tv_teachers_name);
            tv_time_and_lessons = itemView.findViewById(R.id.tv_time_and_lessons);
            tv_status1 = itemView.findViewById(R.id.tv_status1);
            tv_status2 = itemView.findViewById(R.id.tv_status2);
            rl_list_item = itemView.findViewById(R.id.rl_list_item);
            tv_status1.setOnClickListener(this);
            tv_status2.setOnClickListener(this);
            rl_list_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored until a listener is registered.
            if (onItem != null) {
                onItem.setOnItem(v, lists.get((int) v.getTag()));
            }
        }
    }

    /**
     * 上拉加载
     */
    public void loadMore(List<MyBuyLessonBean.DataBean.CoursesBean> lists) {
        // Copies each item into the current list in place; the passed-in list itself is not kept.
        for (int i = 0; i < lists.size(); i++) {
            this.lists.add(lists.get(i));
        }
        notifyDataSetChanged();
    }
}
