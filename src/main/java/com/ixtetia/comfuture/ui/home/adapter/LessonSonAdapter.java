/*
 * Feeds a RecyclerView with a flat course outline. Rows whose type is "unit" show only a section
 * title, and every other row is a task line showing its kind, an access badge, the live time, the
 * download state and the learning progress. getItemViewType picks the row kind, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it from the current list, the three
 * video-id sets and the purchase flag, all installed by the constructor or setNewList. Taps on a
 * task row or on its type icon go, with that row's OutLineBean, to the one listener set through
 * setOnItemClick. The list and sets are held by reference, so changes the caller makes to them
 * show on the next bind.
 */
package com.ixtetia.comfuture.ui.home.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.ui.home.entity.OutLineBean;
import com.ixtetia.comfuture.utils.tool.TimeStampUtils;

import java.util.List;
import java.util.Set;

/**
 * @ClassName LessonSonAdapter
 * @Description 课程子列表Adapter
 */

public class LessonSonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Outline rows in display order. Unit headers and tasks share this one list, so adapter
     * positions index it directly. getItemCount treats null as empty, which keeps getItemViewType
     * and onBindViewHolder, which index it without a check, from being reached.
     */
    private List<OutLineBean> sonList;
    /**
     * Ids shown with the downloaded icon. This set is checked only after both in-progress sets
     * miss.
     */
    private Set<String> daoEdVideoIdList;
    /**
     * Ids shown as downloading. A hit here or in polyvVideoIdList wins over daoEdVideoIdList, so
     * an id found in both shows as downloading.
     */
    private Set<String> daoIngVideoIdList;
    /**
     * Second source of downloading ids, OR-ed with daoIngVideoIdList in every download-state
     * check.
     */
    private Set<String> polyvVideoIdList;
    /**
     * When true, the status strip is shown and text and video rows drop the free/locked badges for
     * full access.
     */
    private boolean isBuy;

    /**
     * View-type codes returned by getItemViewType: TYPE_1 for task rows (HolderOne) and TYPE_2 for
     * unit headers (HolderTwo).
     */
    private final int TYPE_1 = 1;
    private final int TYPE_2 = 2;

    /**
     * Stores the references without copying. The sets may be empty, but they must be non-null once
     * a bought video row or an ended live row is bound, since bind calls contains on them.
     */
    public LessonSonAdapter(List<OutLineBean> sonList, Set<String> daoEdVideoIdList, Set<String> daoIngVideoIdList,
                            Set<String> polyvVideoIdList, boolean isBuy) {
        this.sonList = sonList;
        this.daoEdVideoIdList = daoEdVideoIdList;
        this.daoIngVideoIdList = daoIngVideoIdList;
        this.polyvVideoIdList = polyvVideoIdList;
        this.isBuy = isBuy;
    }

    /**
     * Replaces all bound data and asks for a full rebind. notifyDataSetChanged does not bind rows
     * synchronously, so the sets and flag assigned after it are in place when rows are next bound.
     */
    public void setNewList(List<OutLineBean> sonList, Set<String> daoEdVideoIdList, Set<String> daoIngVideoIdList,
                           Set<String> polyvVideoIdList, boolean isBuy) {
        this.sonList = sonList;
        notifyDataSetChanged();
        this.daoEdVideoIdList = daoEdVideoIdList;
        this.daoIngVideoIdList = daoIngVideoIdList;
        this.polyvVideoIdList = polyvVideoIdList;
        this.isBuy = isBuy;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        switch (viewType) {
            case TYPE_1:
                View view_1 = inflater.inflate(R.layout.item_lesson_lesson_one, viewGroup, false);
                return new HolderOne(view_1);

            case TYPE_2:
                View view_2 = inflater.inflate(R.layout.item_lesson_lesson_two, viewGroup, false);
                return new HolderTwo(view_2);

        }
        // Reached only for a view type other than the two codes getItemViewType returns.
        return null;
    }

    /**
     * The holder class, not the bean, picks the branch, and it matches because getItemViewType
     * mapped this position. Task rows are filled in stages that overwrite one another: purchase
     * strip, live block, per-kind badges, the unpublished override, progress, then title colour. A
     * later stage wins, so take care when reordering them.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // lessonType, status and taskStatus are compared with equals called on the value, so they
        // must be non-null. isFree must be non-null only for unbought text and video rows, the
        // only places it is read.
        OutLineBean bean = sonList.get(position);
        if (holder instanceof HolderOne) {
            String isFree = bean.getIsFree();
            String lessonType = bean.getLessonType();
            String taskStatus = bean.getTaskStatus();
            String status = bean.getStatus();
            String liveStartTime = bean.getStartTime();
            String liveEndTime = bean.getEndTime();

            // The strip is set both ways because a recycled holder keeps the previous row's
            // visibility.
            if (isBuy) {
                ((HolderOne) holder).ll_status.setVisibility(View.VISIBLE);
            } else {
                ((HolderOne) holder).ll_status.setVisibility(View.GONE);
            }

            ((HolderOne) holder).tv_task.setText(bean.getTitle());

            // Live tasks get their label and a visible icon, with the free and text badges hidden,
            // and the time test below then chooses between the live time and the download icon.
            // Non-live rows hide the live time so a recycled live row's text does not linger.
            if (lessonType.equals("live")) {
                ((HolderOne) holder).tv_type.setText("直播");
                ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type_logo.setVisibility(View.VISIBLE);
                ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);
                //判断直播是否结束显示不同状态
                long isLiveEnd = TimeStampUtils.toLong(liveEndTime) - TimeStampUtils.getLongTime();
                // Gives end time minus now in TimeStampUtils' units. For example, end 1000 and now
                // 1500 gives -500: the live has ended, so the row shows its download state, with
                // downloading taking priority over downloaded. A result of zero or more shows the
                // start-end time and the live icon.
                if (isLiveEnd < 0) {
                    //结果小于0代表直播已结束
                    ((HolderOne) holder).tv_live_time.setVisibility(View.GONE);
                    //判断该视频的下载状态
                    if (daoIngVideoIdList.contains(bean.getId()) || polyvVideoIdList.contains(bean.getId())) {
                        ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_downloading);
                    } else if (daoEdVideoIdList.contains(bean.getId())) {
                        ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_downloaded);
                    } else {
                        ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_download);
                    }
                } else {
                    ((HolderOne) holder).tv_live_time.setVisibility(View.VISIBLE);
                    ((HolderOne) holder).tv_live_time.setText("直播时间：" + TimeStampUtils.MonDayHourMin(liveStartTime)
                            + "-" + TimeStampUtils.TimeMinute(liveEndTime));
                    ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_live);
                }

            } else {
                ((HolderOne) holder).tv_live_time.setVisibility(View.GONE);
            }

            // This chain is separate from the live block, so a live row matches none of its
            // branches and keeps what that block set. A kind not listed here changes no badge.
            if (lessonType.equals("text")) {
                ((HolderOne) holder).tv_type.setText("图文");
                // For text rows, an unbought row with isFree "1" shows the free badge. Otherwise,
                // or when bought, the icon is shown instead. In every case the picture-word icon
                // is set after the branch.
                if (!isBuy) {
                    if (isFree.equals("1")) {
                        //免费学习
                        ((HolderOne) holder).tv_free_watch.setVisibility(View.VISIBLE);
                        ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                        ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);
                    } else {
                        //不能免费学习
                        ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                        ((HolderOne) holder).iv_type_logo.setVisibility(View.VISIBLE);
                        ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);
                    }

                } else {
                    //已购买课程可以查看
                    ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).iv_type_logo.setVisibility(View.VISIBLE);
                    ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);
                }

                ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_picture_word);
            } else if (lessonType.equals("video")) {
                ((HolderOne) holder).tv_type.setText("视频");
                // Unbought non-free videos get the plain download icon. Unbought free videos hide
                // the icon and set no image. Bought videos get the same
                // downloading/downloaded/download choice as ended lives.
                if (!isBuy) {
                    //未购买
                    if (isFree.equals("1")) {
                        //免费学习
                        ((HolderOne) holder).tv_free_watch.setVisibility(View.VISIBLE);
                        ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                        ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);
                    } else {
                        //不能免费学习
                        ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                        ((HolderOne) holder).iv_type_logo.setVisibility(View.VISIBLE);
                        ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);
                        ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_download);
                    }

                } else {
                    //已购买课程
                    ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).iv_type_logo.setVisibility(View.VISIBLE);
                    ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);
                    //判断该视频的下载状态
                    if (daoIngVideoIdList.contains(bean.getId()) || polyvVideoIdList.contains(bean.getId())) {
                        ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_downloading);
                    } else if (daoEdVideoIdList.contains(bean.getId())) {
                        ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_downloaded);
                    } else {
                        ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_download);
                    }
                }

            } else if (lessonType.equals("audio")) {
                //不可查看
                ((HolderOne) holder).tv_type.setText("音频");
                ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                ((HolderOne) holder).tv_type_logo.setVisibility(View.VISIBLE);
                ((HolderOne) holder).tv_type_logo.setText("不可查看");
                ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_audio);
            } else if (lessonType.equals("discuss")) {
                //不可查看
                ((HolderOne) holder).tv_type.setText("讨论");
                ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                ((HolderOne) holder).tv_type_logo.setVisibility(View.VISIBLE);
                ((HolderOne) holder).tv_type_logo.setText("不可查看");
                ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_comment);
            } else if (lessonType.equals("doc") || lessonType.equals("ppt")) {
                //不可查看
                ((HolderOne) holder).tv_type.setText("资料");
                ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                ((HolderOne) holder).tv_type_logo.setVisibility(View.VISIBLE);
                ((HolderOne) holder).tv_type_logo.setText("不可查看");
                ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_picture_word);
            } else if (lessonType.equals("download")) {
                //可以查看
                ((HolderOne) holder).tv_type.setText("资料");
                ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type_logo.setVisibility(View.VISIBLE);
                ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);

                ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_picture_word);
            } else if (lessonType.equals("testpaper")) {
                //可以查看
                ((HolderOne) holder).tv_type.setText("考试");
                ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type_logo.setVisibility(View.VISIBLE);
                ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_exam);
            } else if (lessonType.equals("homework")) {
                //不可查看
                ((HolderOne) holder).tv_type.setText("作业");
                ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                ((HolderOne) holder).tv_type_logo.setVisibility(View.VISIBLE);
                ((HolderOne) holder).tv_type_logo.setText("不可查看");
                ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_job);
            } else if (lessonType.equals("exercise")) {
                //可以查看
                ((HolderOne) holder).tv_type.setText("练习");
                ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type_logo.setVisibility(View.VISIBLE);
                ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_exercise);
            } else if (lessonType.equals("flash")) {
                //不可查看
                ((HolderOne) holder).tv_type.setText("资料");
                ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                ((HolderOne) holder).tv_type_logo.setVisibility(View.VISIBLE);
                ((HolderOne) holder).tv_type_logo.setText("不可查看");
            }

            // Runs after the kind chain, so any task whose status is not "published" ends with
            // only the text badge, whatever kind or purchase state set before.
            if (!status.equals("published")) {
                // 未发布的任务显示敬请期待
                ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                ((HolderOne) holder).tv_type_logo.setVisibility(View.VISIBLE);
                ((HolderOne) holder).tv_type_logo.setText("敬请期待");
            }

            // Sets the progress icon and label. A task status other than these three sets nothing
            // here.
            if (taskStatus.equals("nostart")) {
                ((HolderOne) holder).iv_learn_progress.setImageResource(R.mipmap.icon_no_learn);
                ((HolderOne) holder).tv_learn_progress.setText("未开始");
            } else if (taskStatus.equals("start")) {
                ((HolderOne) holder).iv_learn_progress.setImageResource(R.mipmap.icon_learning);
                ((HolderOne) holder).tv_learn_progress.setText("进行中");
            } else if (taskStatus.equals("finish")) {
                ((HolderOne) holder).iv_learn_progress.setImageResource(R.mipmap.icon_learned);
                ((HolderOne) holder).tv_learn_progress.setText("已完成");
            }

            // A selected row takes the highlight colour regardless of progress. Otherwise the
            // colour follows the task status: nostart and start share one colour and finish has
            // another, while other statuses set none.
            if (bean.isSelect()) {
                ((HolderOne) holder).tv_task.setTextColor(Color.parseColor("#0081CC"));
            } else {
                if (taskStatus.equals("nostart")) {
                    ((HolderOne) holder).tv_task.setTextColor(Color.parseColor("#2F3C52"));
                } else if (taskStatus.equals("start")) {
                    ((HolderOne) holder).tv_task.setTextColor(Color.parseColor("#2F3C52"));
                } else if (taskStatus.equals("finish")) {
                    ((HolderOne) holder).tv_task.setTextColor(Color.parseColor("#708496"));
                }
            }

        } else {
            ((HolderTwo) holder).tv_section.setText(bean.getTitle());
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so RecyclerView makes no type or bind calls that would
        // index it.
        return sonList == null ? 0 : sonList.size();
    }

    /**
     * Only the exact type "unit" becomes a header row, and every other value is a task row.
     * bean.getType() must be non-null.
     */
    @Override
    public int getItemViewType(int position) {
        OutLineBean bean = sonList.get(position);
        String type = bean.getType();
        if (type.equals("unit")) {
            return TYPE_2;
        } else {
            return TYPE_1;
        }
    }

    /**
     * Task row holder. It is its own click listener for the two views registered in the
     * constructor.
     */
    public class HolderOne extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tv_type, tv_task, tv_type_logo, tv_free_watch, tv_learn_progress, tv_live_time;
        private ImageView iv_type_logo,  iv_learn_progress;
        /**
         * rl_task and iv_type_logo are the click targets. ll_status is the strip shown only to
         * buyers.
         */
        private RelativeLayout rl_task;
        private LinearLayout ll_status;

        public HolderOne(@NonNull View itemView) {
            super(itemView);

            tv_type = itemView.findViewById(R.id.tv_type);
            tv_task = itemView.findViewById(R.id.tv_task);
            tv_type_logo = itemView.findViewById(R.id.tv_type_logo);
            tv_free_watch = itemView.findViewById(R.id.tv_free_watch);
            iv_type_logo = itemView.findViewById(R.id.iv_type_logo);
            iv_learn_progress = itemView.findViewById(R.id.iv_learn_progress);
            tv_learn_progress = itemView.findViewById(R.id.tv_learn_progress);
            tv_live_time = itemView.findViewById(R.id.tv_live_time);
            rl_task = itemView.findViewById(R.id.rl_task);
            ll_status = itemView.findViewById(R.id.ll_status);
            // Two targets share one listener, and onClick tells them apart by view id.
            rl_task.setOnClickListener(this);
            iv_type_logo.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is NO_POSITION while the data is changing or the holder is being
            // removed. Indexing sonList with it would throw, so the click is dropped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // A tap on the task area sends the bean, while a tap on the type icon sends the bean
            // plus its id through the three-argument overload. Nothing is sent when no listener is
            // set.
            switch (v.getId()) {
                case R.id.rl_task:
                    if (onItem != null) {
                        onItem.setOnItem(v, sonList.get(getAdapterPosition()));
                    }
                    break;

                case R.id.iv_type_logo:
                    if (onItem != null) {
                        onItem.setOnItem(v, sonList.get(getAdapterPosition()), sonList.get(getAdapterPosition()).getId());
                    }
                    break;
            }
        }
    }

    /**
     * Unit header holder with only the section title and no click handling.
     */
    public class HolderTwo extends RecyclerView.ViewHolder {

        private TextView tv_section;

        public HolderTwo(@NonNull View itemView) {
            super(itemView);

            tv_section = itemView.findViewById(R.id.tv_section);
        }
    }

    /**
     * Task row callback. The two-argument method handles a tap on the row body, and the
     * three-argument one handles a tap on the type icon and also carries the row's id.
     */
    public interface onItem {
        void setOnItem(View v, OutLineBean bean);

        void setOnItem(View v, OutLineBean bean, String id);
    }

    /**
     * The single listener. It is null until setOnItemClick, and taps do nothing until then. A
     * later call replaces the earlier listener.
     */
    private onItem onItem;

    public void setOnItemClick(LessonSonAdapter.onItem onItem) {
        this.onItem = onItem;
    }

}
