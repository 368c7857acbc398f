/*
 * Feeds a RecyclerView with a list of collected courses, choosing one of four row layouts per
 * course. getItemViewType sorts each course by teacher count (under four, or four and more) and by
 * whether it can still be bought, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder then fills in the tag, title, start time and lesson count, the status text, and
 * the teacher display for that layout. Data enters through setNewList and grows through loadMore,
 * and setNewList must come first because the list starts out null. Only the two open layouts
 * report row clicks, through the onItem callback.
 */
package com.ixtetia.comfuture.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.ui.home.adapter.LessonTeacherAdapter;
import com.ixtetia.comfuture.ui.home.entity.HomeTeachersBean;
import com.ixtetia.comfuture.ui.mine.entity.MyCollectBean;
import com.ixtetia.comfuture.utils.tool.TimeStampUtils;
import com.ixtetia.comfuture.view.PileLayout;

import java.util.List;

public class MyCollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids. getItemViewType returns only these four values, and onCreateViewHolder maps
     * each one to a layout and a holder class.
     */
    private final int HOLDER_ONE  = 1;
    private final int HOLDER_TWO  = 2;
    private final int HOLDER_THREE  = 3;
    private final int HOLDER_FOUR  = 4;
    /**
     * Passed to each LessonTeacherAdapter and LinearLayoutManager that the bind code creates.
     */
    private Context context;
    /**
     * Stays null until setNewList is called, and list positions line up with adapter positions.
     * loadMore adds items to this same object.
     */
    private List<MyCollectBean.DataBean.CoursesBean> courses;
    /**
     * May be left null. Both clickable holders check for null before calling it, so clicks are
     * simply ignored when no callback is set.
     */
    private onItem onItem;/* 课程item的点击事件 */

    public MyCollectAdapter(Context context) {
        this.context = context;
    }

    /**
     * Needs a prior setNewList call, because courses is not null-checked here, unlike in
     * getItemCount.
     */
    public int getListSize() {
        return courses.size();
    }

    /* 加载更多 */
    public void loadMore(List<MyCollectBean.DataBean.CoursesBean> coursesBeans) {
        // Adds each new course to the end of the list that setNewList stored, so setNewList must
        // already have run. An empty argument adds nothing but still triggers a refresh.
        for (int i = 0; i < coursesBeans.size(); i++) {
            courses.add(coursesBeans.get(i));
        }
        // A full refresh calls getItemViewType again for every row, so appended and existing rows
        // all get their layout chosen afresh.
        notifyDataSetChanged();
    }

    /* 设置新的列表并刷新 */
    public void setNewList(List<MyCollectBean.DataBean.CoursesBean> courses) {
        // Keeps the caller's list object itself, so later loadMore calls add into that same
        // object.
        this.courses = courses;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is always one of the four HOLDER constants, because getItemViewType returns
        // nothing else.
        switch (viewType) {
            case HOLDER_ONE:
                view = inflater.inflate(R.layout.item_collect_one_list, parent, false);
                holder = new HolderOne(view);
                break;
            case HOLDER_TWO:
                view = inflater.inflate(R.layout.item_collect_two_list, parent, false);
                holder = new HolderTwo(view);
                break;
            case HOLDER_THREE:
                view = inflater.inflate(R.layout.item_collect_three_list, parent, false);
                holder = new HolderThree(view);
                break;
            case HOLDER_FOUR:
                view = inflater.inflate(R.layout.item_collect_four_list, parent, false);
                holder = new HolderFour(view);
                break;
            // getItemViewType never produces any other value, so this branch does not run in
            // practice. If it did, null would be returned.
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // getItemViewType has already read this same course, so the position is in range and
        // teachers is not null at this point.
        MyCollectBean.DataBean.CoursesBean coursesBean = courses.get(position);
        List<HomeTeachersBean> teachers = coursesBean.getTeachers();/* 所有的老师 */
        List<String> teachersAvatar = coursesBean.getTeachersAvatar();/* 所有老师的头像 */
        String course_id = coursesBean.getCourseId();/* 课程id */
        String title = coursesBean.getTitle();/* 课程标题 */
        String tag = coursesBean.getTag();/* 课程标签 */

        // All four branches fill the tag, title and time fields the same way. They differ only in
        // the status text and in how teachers are shown: the One and Three branches use a nested
        // horizontal list, the Two and Four branches use a stacked avatar view plus a name line.
        if (holder instanceof HolderOne) {
            HolderOne holderOne = (HolderOne) holder;

            /* 课程标签 */
            if (tag.equals("")) {
                // When the tag is empty, the label and corner image are hidden and the plain title
                // is shown. Otherwise the title text comes from TimeStampUtils.getSpannableString,
                // which is also given the label view.
                holderOne.tv_label.setVisibility(View.GONE);
                holderOne.iv_corner.setVisibility(View.GONE);
                holderOne.tv_title.setText(title);
            } else {
                holderOne.tv_label.setVisibility(View.VISIBLE);
                holderOne.iv_corner.setVisibility(View.VISIBLE);
                holderOne.tv_label.setText(tag);
                holderOne.tv_title.setText(TimeStampUtils.getSpannableString(holderOne.tv_label, title));
            }

            /* 课程开课时间和几课时 */
            if (coursesBean.getStartTime().equals("0") && coursesBean.getExpectedNum().equals("0")) {
                // Start time and expected lesson count are strings, and "0" means that part is
                // absent. For example, start "0" with count "12" shows "12课时". When both are "0",
                // the line is hidden entirely.
                holderOne.tv_time_and_lessons.setVisibility(View.GONE);
            } else if (coursesBean.getStartTime().equals("0") && !coursesBean.getExpectedNum().equals("0")) {
                holderOne.tv_time_and_lessons.setVisibility(View.VISIBLE);
                holderOne.tv_time_and_lessons.setText(coursesBean.getExpectedNum() + "课时");
            } else if (!coursesBean.getStartTime().equals("0") && coursesBean.getExpectedNum().equals("0")) {
                holderOne.tv_time_and_lessons.setVisibility(View.VISIBLE);
                // Only a start time is present, so it is formatted by TimeStampUtils and shown
                // without a lesson count.
                holderOne.tv_time_and_lessons.setText("开课时间：" + TimeStampUtils.YearMonDayHourMinSecond(coursesBean.getStartTime()));
            } else {
                holderOne.tv_time_and_lessons.setVisibility(View.VISIBLE);
                // Both parts are present, so the formatted start time and "N课时" are joined with
                // two spaces.
                holderOne.tv_time_and_lessons.setText("开课时间：" + TimeStampUtils.YearMonDayHourMinSecond(coursesBean.getStartTime()) + "  " + coursesBean.getExpectedNum() + "课时");
            }
            /* 学习状态 */
            holderOne.tv_learn_status.setText("立即报名");

            // A holder builds its teacher adapter and horizontal layout manager only on its first
            // bind. When the view is recycled, it just swaps in the new course id and teachers.
            if (holderOne.lessonTeacherAdapter == null) {
                holderOne.lessonTeacherAdapter = new LessonTeacherAdapter(course_id, teachers, context);
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setOrientation(RecyclerView.HORIZONTAL);
                holderOne.rv_teachers.setLayoutManager(manager);
                holderOne.rv_teachers.setAdapter(holderOne.lessonTeacherAdapter);
            } else {
                holderOne.lessonTeacherAdapter.setNewList(course_id, teachers);
            }
            // The row index is saved on the clickable layout so that onClick can look the course
            // up. The full refresh in setNewList and loadMore rebinds rows, which keeps this index
            // current.
            holderOne.rl_list_item.setTag(position);
        } else if (holder instanceof HolderTwo) {
            HolderTwo holderTwo = (HolderTwo) holder;

            /* 课程标签 */
            if (tag.equals("")) {
                holderTwo.tv_label.setVisibility(View.GONE);
                holderTwo.iv_corner.setVisibility(View.GONE);
                holderTwo.tv_title.setText(title);
            } else {
                holderTwo.tv_label.setVisibility(View.VISIBLE);
                holderTwo.iv_corner.setVisibility(View.VISIBLE);
                holderTwo.tv_label.setText(tag);
                holderTwo.tv_title.setText(TimeStampUtils.getSpannableString(holderTwo.tv_label, title));
            }

            /* 课程开课时间和几课时 */
            if (coursesBean.getStartTime().equals("0") && coursesBean.getExpectedNum().equals("0")) {
                holderTwo.tv_time_and_lessons.setVisibility(View.GONE);
            } else if (coursesBean.getStartTime().equals("0") && !coursesBean.getExpectedNum().equals("0")) {
                holderTwo.tv_time_and_lessons.setVisibility(View.VISIBLE);
                holderTwo.tv_time_and_lessons.setText(coursesBean.getExpectedNum() + "课时");
            } else if (!coursesBean.getStartTime().equals("0") && coursesBean.getExpectedNum().equals("0")) {
                holderTwo.tv_time_and_lessons.setVisibility(View.VISIBLE);
                holderTwo.tv_time_and_lessons.setText("开课时间：" + TimeStampUtils.YearMonDayHourMinSecond(coursesBean.getStartTime()));
            } else {
                holderTwo.tv_time_and_lessons.setVisibility(View.VISIBLE);
                holderTwo.tv_time_and_lessons.setText("开课时间：" + TimeStampUtils.YearMonDayHourMinSecond(coursesBean.getStartTime()) + "  " + coursesBean.getExpectedNum() + "课时");
            }
            /* 学习状态 */
            holderTwo.tv_learn_status.setText("立即报名");

            /* 老师头像列表和老师姓名 */
            if (teachers.size() > 0) {
                // Runs only when at least one teacher exists. The avatar URLs passed in come from
                // getTeachersAvatar, not from the teachers list.
                holderTwo.pl_teachers.setRightToLeft(true);
                holderTwo.pl_teachers.setUrls(teachersAvatar);/* 重叠老师头像列表 */
                // For example, five teachers whose first nickname is "A" gives "A 等5位老师".
                holderTwo.tv_teacher_name.setText(teachers.get(0).getNickname() + " 等" + teachers.size() + "位老师");/* 老师姓名和老师总数 */
            }
            // Same click index as in HolderOne. The Three and Four branches set no tag because
            // those holders have no click handling.
            holderTwo.rl_list_item.setTag(position);
        } else if (holder instanceof HolderThree) {
            HolderThree holderThree = (HolderThree) holder;

            /* 课程标签 */
            if (tag.equals("")) {
                holderThree.tv_label.setVisibility(View.GONE);
                holderThree.iv_corner.setVisibility(View.GONE);
                holderThree.tv_title.setText(title);
            } else {
                holderThree.tv_label.setVisibility(View.VISIBLE);
                holderThree.iv_corner.setVisibility(View.VISIBLE);
                holderThree.tv_label.setText(tag);
                holderThree.tv_title.setText(TimeStampUtils.getSpannableString(holderThree.tv_label, title));
            }

            /* 课程开课时间和几课时 */
            if (coursesBean.getStartTime().equals("0") && coursesBean.getExpectedNum().equals("0")) {
                holderThree.tv_time_and_lessons.setVisibility(View.GONE);
            } else if (coursesBean.getStartTime().equals("0") && !coursesBean.getExpectedNum().equals("0")) {
                holderThree.tv_time_and_lessons.setVisibility(View.VISIBLE);
                holderThree.tv_time_and_lessons.setText(coursesBean.getExpectedNum() + "课时");
            } else if (!coursesBean.getStartTime().equals("0") && coursesBean.getExpectedNum().equals("0")) {
                holderThree.tv_time_and_lessons.setVisibility(View.VISIBLE);
                holderThree.tv_time_and_lessons.setText("开课时间：" + TimeStampUtils.YearMonDayHourMinSecond(coursesBean.getStartTime()));
            } else {
                holderThree.tv_time_and_lessons.setVisibility(View.VISIBLE);
                holderThree.tv_time_and_lessons.setText("开课时间：" + TimeStampUtils.YearMonDayHourMinSecond(coursesBean.getStartTime()) + "  " + coursesBean.getExpectedNum() + "课时");
            }
            /* 学习状态 */
            holderThree.tv_learn_status.setText("已截止");

            // Same create-once, reuse-on-rebind pattern as HolderOne, applied to a row that shows
            // "已截止".
            if (holderThree.lessonTeacherAdapter == null) {
                holderThree.lessonTeacherAdapter = new LessonTeacherAdapter(course_id, teachers, context);
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setOrientation(RecyclerView.HORIZONTAL);
                holderThree.rv_teachers.setLayoutManager(manager);
                holderThree.rv_teachers.setAdapter(holderThree.lessonTeacherAdapter);
            } else {
                holderThree.lessonTeacherAdapter.setNewList(course_id, teachers);
            }
        } else if (holder instanceof HolderFour) {
            HolderFour holderFour = (HolderFour) holder;

            /* 课程标签 */
            if (tag.equals("")) {
                holderFour.tv_label.setVisibility(View.GONE);
                holderFour.iv_corner.setVisibility(View.GONE);
                holderFour.tv_title.setText(title);
            } else {
                holderFour.tv_label.setVisibility(View.VISIBLE);
                holderFour.iv_corner.setVisibility(View.VISIBLE);
                holderFour.tv_label.setText(tag);
                holderFour.tv_title.setText(TimeStampUtils.getSpannableString(holderFour.tv_label, title));
            }

            /* 课程开课时间和几课时 */
            if (coursesBean.getStartTime().equals("0") && coursesBean.getExpectedNum().equals("0")) {
                holderFour.tv_time_and_lessons.setVisibility(View.GONE);
            } else if (coursesBean.getStartTime().equals("0") && !coursesBean.getExpectedNum().equals("0")) {
                holderFour.tv_time_and_lessons.setVisibility(View.VISIBLE);
                holderFour.tv_time_and_lessons.setText(coursesBean.getExpectedNum() + "课时");
            } else if (!coursesBean.getStartTime().equals("0") && coursesBean.getExpectedNum().equals("0")) {
                holderFour.tv_time_and_lessons.setVisibility(View.VISIBLE);
                holderFour.tv_time_and_lessons.setText("开课时间：" + TimeStampUtils.YearMonDayHourMinSecond(coursesBean.getStartTime()));
            } else {
                holderFour.tv_time_and_lessons.setVisibility(View.VISIBLE);
                holderFour.tv_time_and_lessons.setText("开课时间：" + TimeStampUtils.YearMonDayHourMinSecond(coursesBean.getStartTime()) + "  " + coursesBean.getExpectedNum() + "课时");
            }
            /* 学习状态 */
            holderFour.tv_learn_status.setText("已截止");

            /* 老师头像列表和老师姓名 */
            if (teachers.size() > 0) {
                // The avatar view is only filled when the inflated layout actually contains
                // pl_teachers.
                if (holderFour.pl_teachers != null) {
                    holderFour.pl_teachers.setRightToLeft(true);
                    holderFour.pl_teachers.setUrls(teachersAvatar);/* 重叠老师头像列表 */
                }
                holderFour.tv_teacher_name.setText(teachers.get(0).getNickname() + " 等" + teachers.size() + "位老师");/* 老师姓名和老师总数 */
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero rows before setNewList, so RecyclerView never calls the bind or type
        // methods on a null list.
        return courses == null ? 0 : courses.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Teachers, buyable and course status are read without null checks, so the course data
        // must provide all of them.
        MyCollectBean.DataBean.CoursesBean coursesBean = courses.get(position);
        List<HomeTeachersBean> teachers = coursesBean.getTeachers();/* 所有的老师 */
        String course_status = coursesBean.getCourse_status();/* 课程状态 */
        // A buy expiry of 0 is treated as no limit. Any other value is compared directly with the
        // current time as returned by TimeStampUtils.
        long buy_expiry_time = TimeStampUtils.toLong(coursesBean.getBuyExpiryTime());/* 购买过期时间（0无限期） */
        long currentTime = TimeStampUtils.getLongTime();/* 当前时间 */
        // Fewer than four teachers gives a row with a scrolling teacher list (One or Three). Four
        // or more gives a stacked-avatar row (Two or Four).
        if (teachers.size() < 4) {/* 少于4位老师的条目 */
            if (coursesBean.getBuyable().equals("0")) {/* 不可购买 */
                return HOLDER_THREE;
            } else {/* 可购买状态 */
                if (course_status.equals("published")) {/* 进行中 */
                    if (buy_expiry_time == 0) {/* 购买过期时间为无限制 */
                        return HOLDER_ONE;
                    } else {
                        // For example, with 3 teachers, buyable "1", status "published" and a
                        // current time before the expiry, the result is HOLDER_ONE. If the current
                        // time is at or past the expiry, control falls through to HOLDER_THREE.
                        if (currentTime < buy_expiry_time) {/* 当前时间小于购买时间，可购买状态 */
                            return HOLDER_ONE;
                        }
                    }
                }
            }
            // Reached when the course is buyable but either not "published" or past its expiry
            // time.
            return HOLDER_THREE;/* 默认显示 已截至 的条目 */
        } else {/* 4位及以上老师的条目 */
            // Same three checks as the branch above, mapped to the four-or-more layouts. With 5
            // teachers, buyable "1", "published" and expiry 0, the result is HOLDER_TWO.
            if (coursesBean.getBuyable().equals("0") ) {/* 不可购买 */
                return HOLDER_FOUR;
            } else {
                if (course_status.equals("published")) {/* 进行中 */
                    if (buy_expiry_time == 0) {/* 购买过期时间为无限制 */
                        return HOLDER_TWO;
                    } else {
                        if (currentTime < buy_expiry_time) {/* 当前时间小于购买时间，可购买状态 */
                            return HOLDER_TWO;
                        }
                    }
                }
            }
            // Reached when the course is buyable but either not "published" or past its expiry
            // time.
            return HOLDER_FOUR;/* 默认显示已截至 的条目 */
        }
    }

    /**
     * Open-course row with a nested teacher list. It is the only holder besides HolderTwo that
     * handles clicks.
     */
    public class HolderOne extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_label;
        private ImageView iv_corner;
        private TextView tv_title;
        private TextView tv_time_and_lessons;
        private RecyclerView rv_teachers;
        private TextView tv_learn_status;
        private RelativeLayout rl_list_item;
        /**
         * Created lazily on the first bind and kept for the life of this holder.
         */
        private LessonTeacherAdapter lessonTeacherAdapter;

        public HolderOne(@NonNull View itemView) {
            super(itemView);
            tv_label = itemView.findViewById(R.id.tv_label);
            iv_corner = itemView.findViewById(R.id.iv_corner);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time_and_lessons = itemView.findViewById(R.id.tv_time_and_lessons);
            rv_teachers = itemView.findViewById(R.id.rv_teachers);
            tv_learn_status = itemView.findViewById(R.id.tv_learn_status);
            rl_list_item = itemView.findViewById(R.id.rl_list_item);
            // The click listener is set on the row layout, not on itemView, so the tag read in
            // onClick is the one placed on rl_list_item during bind.
            rl_list_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItem != null) {
                // Reads the position saved in the view's tag during bind and passes the course at
                // that index to the callback.
                onItem.setOnItem(v,courses.get((int) v.getTag()));
            }
        }
    }

    /**
     * Open-course row that shows teachers as stacked avatars plus a name line. It is used for four
     * or more teachers.
     */
    public class HolderTwo extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_label;
        private ImageView iv_corner;
        private TextView tv_title;
        private TextView tv_time_and_lessons;
        private PileLayout pl_teachers;
        private TextView tv_teacher_name;
        private TextView tv_learn_status;
        private RelativeLayout rl_list_item;

        public HolderTwo(@NonNull View itemView) {
            super(itemView);
            tv_label = itemView.findViewById(R.id.tv_label);
            iv_corner = itemView.findViewById(R.id.iv_corner);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time_and_lessons = itemView.findViewById(R.id.tv_time_and_lessons);
            pl_teachers = itemView.findViewById(R.id.pl_teachers);
            tv_teacher_name = itemView.findViewById(R.id.tv_teacher_name);
            tv_learn_status = itemView.findViewById(R.id.tv_learn_status);
            rl_list_item = itemView.findViewById(R.id.rl_list_item);
            rl_list_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItem != null) {
                // Same lookup as HolderOne, using the position stored on rl_list_item.
                onItem.setOnItem(v,courses.get((int) v.getTag()));
            }
        }
    }

    /**
     * Closed-course row with a nested teacher list. It registers no click listener.
     */
    public class HolderThree extends RecyclerView.ViewHolder {
        private TextView tv_label;
        private ImageView iv_corner;
        private TextView tv_title;
        private TextView tv_time_and_lessons;
        private RecyclerView rv_teachers;
        private TextView tv_learn_status;
        private LessonTeacherAdapter lessonTeacherAdapter;

        public HolderThree(@NonNull View itemView) {
            super(itemView);
            tv_label = itemView.findViewById(R.id.tv_label);
            iv_corner = itemView.findViewById(R.id.iv_corner);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time_and_lessons = itemView.findViewById(R.id.tv_time_and_lessons);
            rv_teachers = itemView.findViewById(R.id.rv_teachers);
            tv_learn_status = itemView.findViewById(R.id.tv_learn_status);
        }
    }

    /**
     * Closed-course row for four or more teachers. It registers no click listener, and its avatar
     * view is null-checked during bind.
     */
    public class HolderFour extends RecyclerView.ViewHolder {
        private TextView tv_label;
        private ImageView iv_corner;
        private TextView tv_title;
        private TextView tv_time_and_lessons;
        private PileLayout pl_teachers;
        private TextView tv_teacher_name;
        private TextView tv_learn_status;

        public HolderFour(@NonNull View itemView) {
            super(itemView);
            tv_label = itemView.findViewById(R.id.tv_label);
            iv_corner = itemView.findViewById(R.id.iv_corner);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time_and_lessons = itemView.findViewById(R.id.tv_time_and_lessons);
            pl_teachers = itemView.findViewById(R.id.pl_teachers);
            tv_teacher_name = itemView.findViewById(R.id.tv_teacher_name);
            tv_learn_status = itemView.findViewById(R.id.tv_learn_status);
        }
    }

    /* 课程条目的点击回调，返回被点击的课程 */
    public interface onItem {
        /**
         * Receives the clicked view and the course found at the row's stored position.
         */
        void setOnItem(View v,MyCollectBean.DataBean.CoursesBean coursesBean);
    }

    /**
     * Can be called at any time, because the holders read the field when a click happens rather
     * than when they are created.
     */
    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }
}
