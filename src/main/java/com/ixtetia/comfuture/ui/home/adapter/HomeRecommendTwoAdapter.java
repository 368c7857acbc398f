/*
 * Feeds a RecyclerView with recommended course cards and picks one of two card layouts by how many
 * teachers a course lists. Fewer than four teachers gives a card with a nested horizontal teacher
 * list, and four or more gives a stacked avatar row with a one-line summary. The full bind fills
 * the title, tag, schedule and prices, then shows either a countdown or an enrollment count
 * depending on the buyable flag, discount id and course-mate flag. notifyList rebinds every row
 * with a payload so that only the countdown text is redrawn. Each card keeps its bind-time
 * position as the clickable layout's tag, and both holders read that tag to open the course detail
 * screen.
 */
package com.ixtetia.comfuture.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.ui.home.entity.HomeItemBean;
import com.ixtetia.comfuture.ui.home.entity.HomeTeachersBean;
import com.ixtetia.comfuture.utils.net.LoginUtil;
import com.ixtetia.comfuture.utils.tool.TimeStampUtils;
import com.ixtetia.comfuture.view.PileLayout;
import com.ixtetia.comfuture.view.PriceView;
import com.ixtetia.comfuture.view.TimeDownView;

import java.util.List;

public class HomeRecommendTwoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing rows. This stays null after the one-argument constructor, so getItemCount reports 0
     * until setNewList supplies a list. loadMore and getListSize need it to be non-null.
     */
    private List<HomeItemBean> courses;
    private Context context;
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder. Any other
     * value makes onCreateViewHolder return null.
     */
    private final int HOLDER_ONE = 1;
    private final int HOLDER_TWO = 2;

    public HomeRecommendTwoAdapter(Context context) {
        this.context = context;
    }

    public HomeRecommendTwoAdapter(List<HomeItemBean> courses, Context context) {
        this.courses = courses;
        this.context = context;
    }

    /**
     * Reads courses directly, so a list must already have been supplied by the constructor or
     * setNewList.
     */
    public int getListSize() {
        return courses.size();
    }

    /**
     * Appends in place to the current list, so the list given earlier must be non-null and
     * mutable. It then forces a full rebind of every row.
     */
    public void loadMore(List<HomeItemBean> list) {
        for (int i = 0; i < list.size(); i++) {
            courses.add(list.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the caller's list reference without copying it, so later changes the caller makes to
     * that list are seen by this adapter.
     */
    public void setNewList(List<HomeItemBean> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    /**
     * Marks every row as changed with the countdown payload string. RecyclerView then routes each
     * row to the payload overload of onBindViewHolder, which only updates the timer view and
     * leaves the rest of the card as it is.
     */
    public void notifyList() {
        notifyItemRangeChanged(0, getItemCount(), "刷新倒计时");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // An unknown view type falls out of the switch and returns null.
        switch (viewType) {
            case HOLDER_ONE:
                View view1 = layoutInflater.inflate(R.layout.item_home_two_one_list, parent, false);
                return new HolderOne(view1);
            case HOLDER_TWO:
                View view2 = layoutInflater.inflate(R.layout.item_home_two_two_list, parent, false);
                return new HolderTwo(view2);
        }
        return null;
    }

    /**
     * Payload bind. An empty payload list delegates to the full bind. Otherwise only String
     * payloads equal to the countdown key act, and any other payload leaves the row untouched.
     * Visibility is never changed here, so a timer that the full bind hid stays hidden even while
     * its text is updated.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        HomeItemBean itemBean = courses.get(position);
        HomeItemBean.CourseBean course = itemBean.getCourse();
        String discountId = itemBean.getDiscountId();
        int endTime = itemBean.getDiscountEndTime();
        // buyEndTime is the enrollment deadline converted by TimeStampUtils, and buyTime is what
        // remains of it relative to now. For example, a deadline of 1000 with now at 400 gives
        // 600; with now at 1200 it gives -200, and the no-discount branch then skips the update.
        long buyEndTime = TimeStampUtils.toLong(course.getBuyExpiryTime());
        long systemTime = TimeStampUtils.getLongTime();
        long buyTime = buyEndTime - systemTime;
        // The discount countdown subtracts the current time from the int discount end time. It is
        // passed on even when the result is zero or negative.
        long time = endTime - systemTime;
        if (!payloads.isEmpty() && payloads.size() >= 1) {
            for (Object keys : payloads) {
                //注意！你不能保证 payload 是字符串
                //所以在这里进行类型检测和最终的强制类型转换操作
                if (keys instanceof String && keys.equals("刷新倒计时")) {
                    // Same decision as the full bind. A discount id of "0" means there is no
                    // discount, so the enrollment countdown is refreshed only while a deadline
                    // exists and is still ahead. Any other discount id refreshes the discount
                    // countdown instead.
                    if (holder instanceof HolderOne) {
                        //剩余报名截止时间（时间戳）
                        if (discountId.equals("0")) {
                            //没有优惠
                            if (buyEndTime > 0 && buyTime > 0) {
                                //截止时间不为空
                                ((HolderOne) holder).tv_timer_down.setTimerDown("报名截止剩", buyTime);
                            }
                        } else {
                            //优惠时间（时间戳）
                            ((HolderOne) holder).tv_timer_down.setTimerDown("优惠剩", time);
                        }
                    } else if (holder instanceof HolderTwo) {
                        //剩余报名截止时间（时间戳）
                        if (discountId.equals("0")) {
                            //没有优惠
                            if (buyEndTime > 0 && buyTime > 0) {
                                //截止时间不为空
                                ((HolderTwo) holder).tv_timer_down.setTimerDown("报名截止剩", buyTime);
                            }
                        } else {
                            //优惠时间（时间戳）
                            ((HolderTwo) holder).tv_timer_down.setTimerDown("优惠剩", time);
                        }
                    }
                }
            }
        } else {
            //一次全刷新
            onBindViewHolder(holder, position);
        }
    }

    /**
     * Full bind. It derives every value from the item first, then runs one of two near-identical
     * branches per holder type. The branches set visibility explicitly on every path, because
     * recycled views keep whatever the previous row left in them.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeItemBean itemBean = courses.get(position);
        List<HomeTeachersBean> teachers = itemBean.getTeachers();
        List<String> teachersAvatar = itemBean.getTeachersAvatar();
        String courseId = itemBean.getDefaultCourseId();
        HomeItemBean.CourseBean course = itemBean.getCourse();
        String title = itemBean.getTitle();
        String tag = itemBean.getTag();
        String discountId = itemBean.getDiscountId();
        int endTime = itemBean.getDiscountEndTime();
        // Double.parseDouble throws on a null or non-numeric origin price. The parsed value is
        // shown through double-to-string concatenation, so "99" displays as "¥99.0".
        double originPrice = Double.parseDouble(course.getOriginPrice());
        long buyEndTime = TimeStampUtils.toLong(course.getBuyExpiryTime());
        long systemTime = TimeStampUtils.getLongTime();
        // Used for the enrollment text: a count above 0 shows the number of sign-ups, and 0 or
        // less shows the limited-seats message instead.
        int registerQuantity = course.getTotalNum();
        long buyTime = buyEndTime - systemTime;
        if (holder instanceof HolderOne) {
            // An empty tag hides the label and its corner image and shows the plain title.
            // Otherwise the title is built by TimeStampUtils.getSpannableString from the label
            // view and the title.
            if (tag.equals("")) {
                ((HolderOne) holder).tv_label.setVisibility(View.GONE);
                ((HolderOne) holder).iv_corner.setVisibility(View.GONE);
                ((HolderOne) holder).tv_title.setText(title);
            } else {
                ((HolderOne) holder).tv_label.setVisibility(View.VISIBLE);
                ((HolderOne) holder).iv_corner.setVisibility(View.VISIBLE);
                ((HolderOne) holder).tv_label.setText(tag);
                ((HolderOne) holder).tv_title.setText(TimeStampUtils.getSpannableString(((HolderOne) holder).tv_label, title));
            }
            //显示时间
            if (course.getStartTime().equals("0") && course.getExpectedNum().equals("0")) {
                //开课时间为0并且课时数为0
                ((HolderOne) holder).tv_time_and_lessons.setVisibility(View.GONE);
            } else if (course.getStartTime().equals("0") && !course.getExpectedNum().equals("0")) {
                //开课时间为0,课时数不为0
                ((HolderOne) holder).tv_time_and_lessons.setVisibility(View.VISIBLE);
                ((HolderOne) holder).tv_time_and_lessons.setText(course.getExpectedNum() + "课时");
            } else if (!course.getStartTime().equals("0") && course.getExpectedNum().equals("0")) {
                //开课时间不为0,课时数为0
                ((HolderOne) holder).tv_time_and_lessons.setVisibility(View.VISIBLE);
                ((HolderOne) holder).tv_time_and_lessons.setText("开课时间：" + TimeStampUtils.YearMonDayHourMinSecond(course.getStartTime()));
            } else {
                //开课时间不为0并且课时数不为0
                ((HolderOne) holder).tv_time_and_lessons.setVisibility(View.VISIBLE);
                ((HolderOne) holder).tv_time_and_lessons.setText("开课时间：" + TimeStampUtils.YearMonDayHourMinSecond(course.getStartTime()) + "  " + course.getExpectedNum() + "课时");
            }
            //划线
            ((HolderOne) holder).tv_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            ((HolderOne) holder).tv_origin_price.setText("¥" + originPrice);
            // The nested teacher adapter and its horizontal LinearLayoutManager are created once
            // per holder. On later binds of the recycled holder only the data is swapped through
            // setNewList, so the inner RecyclerView keeps the same adapter instance.
            if (((HolderOne) holder).lessonTeacherAdapter == null) {
                ((HolderOne) holder).lessonTeacherAdapter = new LessonTeacherAdapter(courseId, teachers, context);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                ((HolderOne) holder).rv_teachers.setLayoutManager(linearLayoutManager);
                ((HolderOne) holder).rv_teachers.setAdapter(((HolderOne) holder).lessonTeacherAdapter);
            } else {
                ((HolderOne) holder).lessonTeacherAdapter.setNewList(courseId, teachers);
            }
            //刷新倒计时
            if (course.getBuyable().equals("0")) {
                //报名截止
                ((HolderOne) holder).tv_origin_price.setVisibility(View.GONE);
                ((HolderOne) holder).tv_apply_count.setVisibility(View.VISIBLE);
                ((HolderOne) holder).tv_timer_down.setVisibility(View.GONE);
                ((HolderOne) holder).tv_price.setCutOff("已截止");
                ((HolderOne) holder).tv_price.setVisibility(View.VISIBLE);
                // Enrollment is closed (buyable "0"). The price shows the cut-off text, the
                // countdown and original price are hidden, and the enrollment count is shown
                // instead.
                if (registerQuantity > 0) {
                    ((HolderOne) holder).tv_apply_count.setText("已有" + registerQuantity + "人报名");
                } else {
                    ((HolderOne) holder).tv_apply_count.setText("名额有限 报满封班");
                }
            } else {
                //不是截止状态
                //剩余报名截止时间（时间戳）
                if (discountId.equals("0")) {
                    //没有优惠
                    ((HolderOne) holder).tv_origin_price.setVisibility(View.GONE);//原价隐藏
                    ((HolderOne) holder).tv_price.setMaxMin(itemBean.getMaxCoursePrice(), itemBean.getMinCoursePrice());
                    // No discount. Any nonzero deadline, negative included, shows the enrollment
                    // countdown here, whereas the matching HolderTwo branch requires a positive
                    // deadline. A deadline of 0 falls back to the enrollment count.
                    if (buyEndTime != 0) {
                        //截止时间不为空
                        ((HolderOne) holder).tv_apply_count.setVisibility(View.GONE);
                        ((HolderOne) holder).tv_timer_down.setVisibility(View.VISIBLE);
                        ((HolderOne) holder).tv_timer_down.setTimerDown("报名截止剩", buyTime);
                        // The deadline has passed: the price shows the cut-off text, while the
                        // countdown view stays visible with a non-positive remaining time.
                        if (buyTime <= 0) {
                            ((HolderOne) holder).tv_price.setCutOff("已截止");
                            ((HolderOne) holder).tv_price.setVisibility(View.VISIBLE);
                        } else {
                            // A course-mate flag of 0 hides the price set by setMaxMin; any other
                            // value shows it.
                            if (course.getIsCourseMate() == 0) {
                                //没有买下课程优惠价格
                                ((HolderOne) holder).tv_price.setVisibility(View.GONE);
                            } else {
                                //买了下课程优惠价格
                                ((HolderOne) holder).tv_price.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        //报名人数
                        ((HolderOne) holder).tv_apply_count.setVisibility(View.VISIBLE);
                        ((HolderOne) holder).tv_timer_down.setVisibility(View.GONE);
                        // With no deadline, the enrollment count replaces the countdown, using the
                        // same above-zero rule as the closed case.
                        if (registerQuantity > 0) {
                            ((HolderOne) holder).tv_apply_count.setText("已有" + registerQuantity + "人报名");
                        } else {
                            ((HolderOne) holder).tv_apply_count.setText("名额有限 报满封班");
                        }
                        if (course.getIsCourseMate() == 0) {
                            //没有买下课程优惠价格
                            ((HolderOne) holder).tv_price.setVisibility(View.GONE);
                        } else {
                            //买了下课程优惠价格
                            ((HolderOne) holder).tv_price.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    //有优惠
                    ((HolderOne) holder).tv_origin_price.setVisibility(View.VISIBLE);
                    ((HolderOne) holder).tv_timer_down.setVisibility(View.VISIBLE);
                    ((HolderOne) holder).tv_apply_count.setVisibility(View.GONE);
                    ((HolderOne) holder).tv_price.setMinNow(itemBean.getMinCoursePrice(), course.getPrice());
                    // For example, a discount end of 5000 with now at 4200 passes 800 to the
                    // timer. No check is made for an already expired discount.
                    long time = endTime - systemTime;
                    ((HolderOne) holder).tv_timer_down.setTimerDown("优惠剩", time);
                    // In the discount case the course-mate flag also controls the struck-through
                    // original price: both the price and the original price are hidden when the
                    // flag is 0 and shown otherwise.
                    if (course.getIsCourseMate() == 0) {
                        //没有买下课程优惠价格
                        ((HolderOne) holder).tv_price.setVisibility(View.GONE);
                        ((HolderOne) holder).tv_origin_price.setVisibility(View.GONE);//原价隐藏
                    } else {
                        //买了下课程优惠价格
                        ((HolderOne) holder).tv_price.setVisibility(View.VISIBLE);
                        ((HolderOne) holder).tv_origin_price.setVisibility(View.VISIBLE);
                    }
                }
            }
            //遮罩层
            ((HolderOne) holder).rl_list_item.setTag(position);
        } else if (holder instanceof HolderTwo) {
            // HolderTwo repeats HolderOne's logic field for field. The only difference is the
            // teacher display, which uses the avatar pile and a name summary instead of a nested
            // list.
            if (tag.equals("")) {
                ((HolderTwo) holder).tv_label.setVisibility(View.GONE);
                ((HolderTwo) holder).iv_corner.setVisibility(View.GONE);
                ((HolderTwo) holder).tv_title.setText(title);
            } else {
                ((HolderTwo) holder).tv_label.setVisibility(View.VISIBLE);
                ((HolderTwo) holder).iv_corner.setVisibility(View.VISIBLE);
                ((HolderTwo) holder).tv_label.setText(tag);
                ((HolderTwo) holder).tv_title.setText(TimeStampUtils.getSpannableString(((HolderTwo) holder).tv_label, title));
            }
            //显示时间
            if (course.getStartTime().equals("0") && course.getExpectedNum().equals("0")) {
                //开课时间为0并且课时数为0
                ((HolderTwo) holder).tv_time_and_lessons.setVisibility(View.GONE);
            } else if (course.getStartTime().equals("0") && !course.getExpectedNum().equals("0")) {
                //开课时间为0,课时数不为0
                ((HolderTwo) holder).tv_time_and_lessons.setVisibility(View.VISIBLE);
                ((HolderTwo) holder).tv_time_and_lessons.setText(course.getExpectedNum() + "课时");
            } else if (!course.getStartTime().equals("0") && course.getExpectedNum().equals("0")) {
                //开课时间不为0,课时数为0
                ((HolderTwo) holder).tv_time_and_lessons.setVisibility(View.VISIBLE);
                ((HolderTwo) holder).tv_time_and_lessons.setText("开课时间：" + TimeStampUtils.YearMonDayHourMinSecond(course.getStartTime()));
            } else {
                //开课时间不为0并且课时数不为0
                ((HolderTwo) holder).tv_time_and_lessons.setVisibility(View.VISIBLE);
                ((HolderTwo) holder).tv_time_and_lessons.setText("开课时间：" + TimeStampUtils.YearMonDayHourMinSecond(course.getStartTime()) + "  " + course.getExpectedNum() + "课时");
            }
            //划线
            ((HolderTwo) holder).tv_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            ((HolderTwo) holder).tv_origin_price.setText("¥" + originPrice);
            // getItemViewType sends only items with at least four teachers to HolderTwo, so this
            // normally holds. For five teachers the text is the first teacher's nickname followed
            // by " 等5位老师". When the list is empty, the pile and name keep whatever the previous
            // binding set.
            if (teachers.size() > 0) {
                ((HolderTwo) holder).pl_teachers.setRightToLeft(true);
                ((HolderTwo) holder).pl_teachers.setUrls(teachersAvatar);
                ((HolderTwo) holder).tv_teacher_name.setText(teachers.get(0).getNickname() + " 等" + teachers.size() + "位老师");
            }
            //刷新倒计时
            if (course.getBuyable().equals("0")) {
                //报名截止
                ((HolderTwo) holder).tv_origin_price.setVisibility(View.GONE);
                ((HolderTwo) holder).tv_apply_count.setVisibility(View.VISIBLE);
                ((HolderTwo) holder).tv_timer_down.setVisibility(View.GONE);
                ((HolderTwo) holder).tv_price.setCutOff("已截止");
                ((HolderTwo) holder).tv_price.setVisibility(View.VISIBLE);
                // Same closed-enrollment count rule as HolderOne: a count above 0 shows the number
                // of sign-ups, and otherwise the limited-seats message.
                if (registerQuantity > 0) {
                    ((HolderTwo) holder).tv_apply_count.setText("已有" + registerQuantity + "人报名");
                } else {
                    ((HolderTwo) holder).tv_apply_count.setText("名额有限 报满封班");
                }
            } else {
                //不是截止状态
                //剩余报名截止时间（时间戳）
                if (discountId.equals("0")) {
                    //没有优惠
                    ((HolderTwo) holder).tv_origin_price.setVisibility(View.GONE);//原价隐藏
                    ((HolderTwo) holder).tv_price.setMaxMin(itemBean.getMaxCoursePrice(), itemBean.getMinCoursePrice());
                    // Requires a positive deadline to show the enrollment countdown; 0 or a
                    // negative value falls back to the enrollment count.
                    if (buyEndTime > 0) {
                        ((HolderTwo) holder).tv_apply_count.setVisibility(View.GONE);
                        ((HolderTwo) holder).tv_timer_down.setVisibility(View.VISIBLE);
                        ((HolderTwo) holder).tv_timer_down.setTimerDown("报名截止剩", buyTime);
                        // The deadline has passed: the cut-off text replaces the price, while the
                        // countdown stays visible.
                        if (buyTime <= 0) {
                            ((HolderTwo) holder).tv_price.setCutOff("已截止");
                            ((HolderTwo) holder).tv_price.setVisibility(View.VISIBLE);
                        } else {
                            // Same as HolderOne: a course-mate flag of 0 hides the price from
                            // setMaxMin.
                            if (course.getIsCourseMate() == 0) {
                                //没有买下课程优惠价格
                                ((HolderTwo) holder).tv_price.setVisibility(View.GONE);
                            } else {
                                //买了下课程优惠价格
                                ((HolderTwo) holder).tv_price.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        //报名人数
                        ((HolderTwo) holder).tv_apply_count.setVisibility(View.VISIBLE);
                        ((HolderTwo) holder).tv_timer_down.setVisibility(View.GONE);
                        // With no usable deadline, the enrollment count is shown using the
                        // above-zero rule.
                        if (registerQuantity > 0) {
                            ((HolderTwo) holder).tv_apply_count.setText("已有" + registerQuantity + "人报名");
                        } else {
                            ((HolderTwo) holder).tv_apply_count.setText("名额有限 报满封班");
                        }
                        // Visibility of the price follows the course-mate flag, as in the deadline
                        // branch.
                        if (course.getIsCourseMate() == 0) {
                            //没有买下课程优惠价格
                            ((HolderTwo) holder).tv_price.setVisibility(View.GONE);
                        } else {
                            //买了下课程优惠价格
                            ((HolderTwo) holder).tv_price.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    //有优惠
                    ((HolderTwo) holder).tv_origin_price.setVisibility(View.VISIBLE);
                    ((HolderTwo) holder).tv_timer_down.setVisibility(View.VISIBLE);
                    ((HolderTwo) holder).tv_apply_count.setVisibility(View.GONE);
                    ((HolderTwo) holder).tv_price.setMinNow(itemBean.getMinCoursePrice(), course.getPrice());
                    // Remaining discount time is end time minus now, passed on even when it is not
                    // positive.
                    long time = endTime - systemTime;
                    ((HolderTwo) holder).tv_timer_down.setTimerDown("优惠剩", time);
                    // A course-mate flag of 0 hides both price views; any other value shows both.
                    if (course.getIsCourseMate() == 0) {
                        //没有买下课程优惠价格
                        ((HolderTwo) holder).tv_price.setVisibility(View.GONE);
                        ((HolderTwo) holder).tv_origin_price.setVisibility(View.GONE);//原价隐藏
                    } else {
                        //买了下课程优惠价格
                        ((HolderTwo) holder).tv_price.setVisibility(View.VISIBLE);
                        ((HolderTwo) holder).tv_origin_price.setVisibility(View.VISIBLE);
                    }
                }
            }
            //遮罩层
            ((HolderTwo) holder).rl_list_item.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        // Safe before any list is supplied: a null list counts as zero rows.
        return courses == null ? 0 : courses.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout depends only on the teacher count. For example, 3 teachers gives HOLDER_ONE
        // and 4 gives HOLDER_TWO. The item's teacher list must be non-null.
        HomeItemBean itemBean = courses.get(position);
        if (itemBean.getTeachers().size() < 4) {
            return HOLDER_ONE;
        } else {
            return HOLDER_TWO;
        }
    }

    /**
     * Caches the views for the nested-list card. The whole card layout is the click target.
     */
    public class HolderOne extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_label;
        private ImageView iv_corner;
        private TextView tv_title;
        private TextView tv_time_and_lessons;
        private RecyclerView rv_teachers;
        /**
         * Null until the first full bind creates it. After that it is reused for every item this
         * holder shows.
         */
        private LessonTeacherAdapter lessonTeacherAdapter;
        private TextView tv_origin_price;
        private PriceView tv_price;
        private TimeDownView tv_timer_down;
        private TextView tv_apply_count;
        private RelativeLayout rl_list_item;

        public HolderOne(View view) {
            super(view);
            tv_label = view.findViewById(R.id.tv_label);
            iv_corner = view.findViewById(R.id.iv_corner);
            tv_title = view.findViewById(R.id.tv_title);
            tv_time_and_lessons = view.findViewById(R.id.tv_time_and_lessons);
            rv_teachers = view.findViewById(R.id.rv_teachers);
            tv_origin_price = view.findViewById(R.id.tv_origin_price);
            tv_price = view.findViewById(R.id.tv_price);
            tv_timer_down = view.findViewById(R.id.tv_timer_down);
            tv_apply_count = view.findViewById(R.id.tv_apply_count);
            rl_list_item = view.findViewById(R.id.rl_list_item);
            // The holder itself handles clicks, reading the position that the full bind stored as
            // the view's tag.
            rl_list_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The tag holds the position from the last full bind, and the course is looked up in
            // the current list at click time.
            int position = (int) v.getTag();
            HomeItemBean itemBean = courses.get(position);
            // Stores the item's default course id and the source "other" through LoginUtil. It
            // then starts the Intent from goLessonDetailActivity on the adapter's context, not the
            // view's.
            LoginUtil.setCourseId(context, itemBean.getDefaultCourseId());
            LoginUtil.setSource(context, "other");
            Intent intent = LoginUtil.goLessonDetailActivity(context);
            context.startActivity(intent);
        }
    }

    /**
     * Caches the views for the avatar-pile card. It has no nested adapter, so nothing is created
     * lazily during binding.
     */
    public class HolderTwo extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_label;
        private ImageView iv_corner;
        private TextView tv_title;
        private TextView tv_time_and_lessons;
        private PileLayout pl_teachers;
        private TextView tv_teacher_name;
        private TextView tv_origin_price;
        private PriceView tv_price;
        private TimeDownView tv_timer_down;
        private TextView tv_apply_count;
        private RelativeLayout rl_list_item;

        public HolderTwo(View view) {
            super(view);
            tv_label = view.findViewById(R.id.tv_label);
            iv_corner = view.findViewById(R.id.iv_corner);
            tv_title = view.findViewById(R.id.tv_title);
            tv_time_and_lessons = view.findViewById(R.id.tv_time_and_lessons);
            pl_teachers = view.findViewById(R.id.pl_teachers);
            tv_teacher_name = view.findViewById(R.id.tv_teacher_name);
            tv_origin_price = view.findViewById(R.id.tv_origin_price);
            tv_price = view.findViewById(R.id.tv_price);
            tv_timer_down = view.findViewById(R.id.tv_timer_down);
            tv_apply_count = view.findViewById(R.id.tv_apply_count);
            rl_list_item = view.findViewById(R.id.rl_list_item);
            rl_list_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Same lookup as HolderOne: the bind-time position tag indexes the current courses
            // list.
            int position = (int) v.getTag();
            HomeItemBean itemBean = courses.get(position);
            LoginUtil.setCourseId(context, itemBean.getDefaultCourseId());
            LoginUtil.setSource(context, "other");
            Intent intent = LoginUtil.goLessonDetailActivity(context);
            context.startActivity(intent);
        }

    }

}
