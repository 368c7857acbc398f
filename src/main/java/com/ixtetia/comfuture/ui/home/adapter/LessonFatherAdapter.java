/*
 * Renders a course outline in a RecyclerView with three row kinds, chosen from each bean's type:
 * chapter rows, unit rows and task rows. Chapter rows hold a nested RecyclerView of their child
 * beans through LessonSonAdapter. setSelection expands or collapses a chapter by refreshing only
 * that row with a payload, so the three-argument onBindViewHolder updates just the arrow and the
 * child list. Task rows show type, free, download and progress state, worked out from the bean,
 * the three id sets and the isBuy flag passed in through refreshData and setList. Clicks from task
 * rows, chapter headers and nested child rows all reach one onItem listener registered with
 * setOnItemClick.
 */
package com.ixtetia.comfuture.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.ui.home.entity.OutLineBean;
import com.ixtetia.comfuture.utils.tool.TimeStampUtils;

import java.util.List;
import java.util.Set;

/**
 * Also implements LessonSonAdapter.onItem so that nested child adapters can report clicks back
 * through this adapter.
 */
public class LessonFatherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LessonSonAdapter.onItem {
    private Context context;
    /**
     * Ids checked when choosing a task's icon: an id in daoIngVideoIdList or polyvVideoIdList
     * shows the downloading icon, otherwise an id here shows downloaded. All three sets are kept
     * by reference, so later changes to them show up on the next bind.
     */
    private Set<String> daoEdVideoIdList;
    private Set<String> daoIngVideoIdList;
    private Set<String> polyvVideoIdList;
    /**
     * Scratch reference to the child list of the row being bound; every bind overwrites it, so it
     * keeps no state between binds.
     */
    private List<OutLineBean> listSon;
    /**
     * Child adapter most recently created by a chapter bind; the else branches in both bind
     * methods hand it new data.
     */
    private LessonSonAdapter lessonSonAdapter;
    /**
     * True when the course is bought; it shows the progress area on task rows and decides whether
     * free-to-watch badges can appear.
     */
    private boolean isBuy;
    private final int TYPE_1 = 1;   //任务
    private final int TYPE_2 = 2;   //第几节
    private final int TYPE_3 = 3;   //第几章
    /**
     * Flat top-level outline. It is null until setList, when getItemCount reports 0, but
     * setHighLight and setSelection index it directly and need it set.
     */
    private List<OutLineBean> list_father;

    /**
     * Stores the context used for the nested layout managers and the three id sets; the outline
     * itself arrives later through setList.
     */
    public LessonFatherAdapter(Context context, Set<String> daoEdVideoIdList, Set<String> daoIngVideoIdList, Set<String> polyvVideoIdList) {
        this.context = context;
        this.daoEdVideoIdList = daoEdVideoIdList;
        this.daoIngVideoIdList = daoIngVideoIdList;
        this.polyvVideoIdList = polyvVideoIdList;
    }

    /**
     * Swaps in new id sets and rebinds every row, so task icons pick up the new download states,
     * and chapter rows pass the sets on to their child adapters when rebound.
     */
    public void refreshData(Set<String> daoEdVideoIdList, Set<String> daoIngVideoIdList, Set<String> polyvVideoIdList) {
        this.daoEdVideoIdList = daoEdVideoIdList;
        this.daoIngVideoIdList = daoIngVideoIdList;
        this.polyvVideoIdList = polyvVideoIdList;
        notifyDataSetChanged();
    }

    /**
     * Replaces the outline and the purchase flag; the list is used as given, and setSelection and
     * setHighLight later change its beans' flags in place.
     */
    public void setList(List<OutLineBean> list_father, boolean isBuy) {
        this.list_father = list_father;
        this.isBuy = isBuy;
        notifyDataSetChanged();
    }

    //点击后高亮显示
    public void setHighLight(OutLineBean bean) {
        // Walks two levels, the top-level beans and each one's children, and selects only the bean
        // that is the very same instance as the argument; an equal but separate object stays
        // unselected. Every top-level bean's getList() must be non-null here. Example: clicking
        // the second child of chapter one selects just that child and clears every other flag,
        // including the previous highlight.
        for (int i = 0; i < list_father.size(); i++) {
            OutLineBean fa = list_father.get(i);
            List<OutLineBean> list_se = list_father.get(i).getList();
            if (bean == fa) {
                fa.setSelect(true);
            }
            else{
                fa.setSelect(false);
            }
            for (int j = 0; j < list_se.size(); j++) {
                OutLineBean se = list_se.get(j);
                if (bean == se) {
                    se.setSelect(true);
                }
                else{
                    se.setSelect(false);
                }
            }
        }
        // Full refresh, because the old and new highlights may sit in different rows or inside
        // nested lists.
        notifyDataSetChanged();
    }

    //点击展开合上，刷新一行
    public void setSelection(int position) {
        // Flips the chapter's isShow flag, then notifies just this row with the partial-refresh
        // payload, so only the expand state is rebound and the rest of the row is not rebuilt.
        if (list_father.get(position).isShow()) {
            list_father.get(position).setShow(false);
        } else {
            list_father.get(position).setShow(true);
        }
        //局部刷新
        notifyItemChanged(position, "局部刷新");
    }

    //更新完成进度
    public void changeFinishProgress(OutLineBean bean, String taskStatus) {
        // Changes the bean in place and rebinds everything, since the bean may be a top-level row
        // or a child inside a chapter and its position is not looked up; the change only shows if
        // the bean belongs to the current outline.
        bean.setTaskStatus(taskStatus);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // getItemViewType only returns the three types handled below, so the trailing return null
        // is not reached for this adapter's rows.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_1:
                view = inflater.inflate(R.layout.item_lesson_lesson_one, parent, false);
                return new HolderOne(view);
            case TYPE_2:
                view = inflater.inflate(R.layout.item_lesson_lesson_two, parent, false);
                return new HolderTwo(view);
            case TYPE_3:
                view = inflater.inflate(R.layout.item_lesson_lesson_three, parent, false);
                return new HolderThree(view);
        }
        return null;
    }

    /**
     * Payload-aware bind that RecyclerView calls instead of the two-argument form; it falls back
     * to that form when there is no payload.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the marker string sent by setSelection is handled. For it, only chapter rows
            // change: the title is left alone and just the arrow, the child list's visibility and
            // the child adapter are updated.
            if (payloads.get(0).equals("局部刷新")) {
                OutLineBean beanFa = list_father.get(position);
                listSon = beanFa.getList();
                if (holder instanceof HolderThree) {
                    //控制下拉
                    if (beanFa.isShow()) {
                        // Opening is delayed by 100 ms, while closing in the else branch happens
                        // at once.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // During the delay the row may have been closed again or recycled
                                // for another position, so a stale runnable must not open the
                                // wrong row.
                                if (beanFa.isShow() && holder.getAdapterPosition() == position) { // still open, on the same row
                                    ((HolderThree) holder).iv_arrow.setSelected(true);
                                    ((HolderThree) holder).rv_list_son.setVisibility(View.VISIBLE);
                                }
                            }
                        }, 100);
                    } else {
                        ((HolderThree) holder).iv_arrow.setSelected(false);
                        ((HolderThree) holder).rv_list_son.setVisibility(View.GONE);
                    }

                    // Sets up the nested list with a vertical LinearLayoutManager and a child
                    // adapter built from this chapter's children, the current id sets and isBuy;
                    // otherwise the field adapter gets the same data through setNewList.
                    if (((HolderThree) holder).lessonSonAdapter == null) {
                        //创建适配器
                        lessonSonAdapter = new LessonSonAdapter(listSon, daoEdVideoIdList, daoIngVideoIdList, polyvVideoIdList, isBuy);
                        //创建布局管理
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                        //设置布局管理器
                        ((HolderThree) holder).rv_list_son.setLayoutManager(linearLayoutManager);
                        //设置适配器
                        ((HolderThree) holder).rv_list_son.setAdapter(lessonSonAdapter);
                    } else {
                        //适配数据
                        lessonSonAdapter.setNewList(listSon, daoEdVideoIdList, daoIngVideoIdList, polyvVideoIdList, isBuy);
                    }
                    // Registers this adapter as the child's click listener, so child clicks pass
                    // through the setOnItem overrides below to the outer listener.
                    lessonSonAdapter.setOnItemClick(this);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Full bind. Which branch runs is fixed by the holder class that onCreateViewHolder made
        // for this row's view type.
        OutLineBean beanFa = list_father.get(position);
        listSon = beanFa.getList();

        if (holder instanceof HolderOne) {
            // Task rows need non-null lessonType, taskStatus and status, plus isFree for unbought
            // text or video tasks, since equals is called on each of them below.
            String isFree = beanFa.getIsFree();
            String lessonType = beanFa.getLessonType();
            String finishType = beanFa.getTaskStatus();
            String status = beanFa.getStatus();
            String liveStartTime = beanFa.getStartTime();
            String liveEndTime = beanFa.getEndTime();

            if (isBuy) {
                ((HolderOne) holder).ll_status.setVisibility(View.VISIBLE);
            } else {
                ((HolderOne) holder).ll_status.setVisibility(View.GONE);
            }

            ((HolderOne) holder).tv_task.setText(beanFa.getTitle());
            // The type chain that follows has no live case, so these settings stay unless the
            // status check further down overrides them.
            if (lessonType.equals("live")) {
                //直播
                ((HolderOne) holder).tv_type.setText("直播");
                ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type_logo.setVisibility(View.VISIBLE);
                ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);
                long endTime = TimeStampUtils.toLong(liveEndTime);
                long currentTime = TimeStampUtils.getLongTime();
                // A negative difference means the live session has ended. For example, end 1000
                // and now 1500 give -500, so the time line is hidden and the icon shows download
                // state as for a video; otherwise the time range and the live icon are shown.
                if ((endTime - currentTime) < 0) {
                    ((HolderOne) holder).tv_live_time.setVisibility(View.GONE);
                    // Downloading wins over downloaded: an id found in both daoIngVideoIdList and
                    // daoEdVideoIdList shows the downloading icon.
                    if (daoIngVideoIdList.contains(beanFa.getId()) || polyvVideoIdList.contains(beanFa.getId())) {
                        ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_downloading);
                    } else {
                        if (daoEdVideoIdList.contains(beanFa.getId())) {
                            ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_downloaded);
                        } else {
                            ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_download);
                        }
                    }
                } else {
                    ((HolderOne) holder).tv_live_time.setVisibility(View.VISIBLE);
                    ((HolderOne) holder).tv_live_time.setText("直播时间：" + TimeStampUtils.MonDayHourMin(liveStartTime) + "-" + TimeStampUtils.TimeMinute(liveEndTime));
                    ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_live);
                }
            }else{
                ((HolderOne) holder).tv_live_time.setVisibility(View.GONE);
            }
            // Each type branch sets the type label and the visibility of all three trailing views,
            // because recycled holders keep whatever an earlier bind left on them.
            if (lessonType.equals("text")) {
                ((HolderOne) holder).tv_type.setText("图文");
                // In an unbought course the free badge replaces the icon when isFree is "1"; in a
                // bought course the icon is always shown.
                if (!isBuy) {
                    if (isFree.equals("1")) {
                        ((HolderOne) holder).tv_free_watch.setVisibility(View.VISIBLE);
                        ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                        ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);
                    } else {
                        ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                        ((HolderOne) holder).iv_type_logo.setVisibility(View.VISIBLE);
                        ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);
                    }
                }else{
                    ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).iv_type_logo.setVisibility(View.VISIBLE);
                    ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);
                }
                ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_picture_word);
            } else if (lessonType.equals("video")) {
                ((HolderOne) holder).tv_type.setText("视频");
                // Unbought, non-free videos show the plain download icon without looking at the id
                // sets; only bought videos check them.
                if (!isBuy) {
                    if (isFree.equals("1")) {
                        ((HolderOne) holder).tv_free_watch.setVisibility(View.VISIBLE);
                        ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                        ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);
                    } else {
                        ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                        ((HolderOne) holder).iv_type_logo.setVisibility(View.VISIBLE);
                        ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);
                        ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_download);
                    }
                } else {
                    ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).iv_type_logo.setVisibility(View.VISIBLE);
                    ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);
                    // Same order of checks as for an ended live session: downloading, then
                    // downloaded, then the plain download icon.
                    if (daoIngVideoIdList.contains(beanFa.getId()) || polyvVideoIdList.contains(beanFa.getId())) {
                        ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_downloading);
                    } else {
                        if (daoEdVideoIdList.contains(beanFa.getId())) {
                            ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_downloaded);
                        } else {
                            ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_download);
                        }
                    }
                }
            } else if (lessonType.equals("audio")) {
                ((HolderOne) holder).tv_type.setText("音频");
                ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                ((HolderOne) holder).tv_type_logo.setVisibility(View.VISIBLE);
                ((HolderOne) holder).tv_type_logo.setText("不可查看");
                ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_audio);
            } else if (lessonType.equals("discuss")) {
                ((HolderOne) holder).tv_type.setText("讨论");
                ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                ((HolderOne) holder).tv_type_logo.setVisibility(View.VISIBLE);
                ((HolderOne) holder).tv_type_logo.setText("不可查看");
                ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_comment);
            } else if (lessonType.equals("doc") || lessonType.equals("ppt")) {
                ((HolderOne) holder).tv_type.setText("资料");
                ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                ((HolderOne) holder).tv_type_logo.setVisibility(View.VISIBLE);
                ((HolderOne) holder).tv_type_logo.setText("不可查看");
                ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_picture_word);
            } else if (lessonType.equals("download")) {
                ((HolderOne) holder).tv_type.setText("资料");
                ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type_logo.setVisibility(View.VISIBLE);
                ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_picture_word);
            } else if (lessonType.equals("testpaper")) {
                ((HolderOne) holder).tv_type.setText("考试");
                ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type_logo.setVisibility(View.VISIBLE);
                ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_exam);
            } else if (lessonType.equals("homework")) {
                ((HolderOne) holder).tv_type.setText("作业");
                ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                ((HolderOne) holder).tv_type_logo.setVisibility(View.VISIBLE);
                ((HolderOne) holder).tv_type_logo.setText("不可查看");
                ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_job);
            } else if (lessonType.equals("exercise")) {
                ((HolderOne) holder).tv_type.setText("练习");
                ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type_logo.setVisibility(View.VISIBLE);
                ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_exercise);
            } else if (lessonType.equals("flash")) {
                ((HolderOne) holder).tv_type.setText("资料");
                ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                ((HolderOne) holder).tv_type_logo.setVisibility(View.VISIBLE);
                ((HolderOne) holder).tv_type_logo.setText("不可查看");
            }

            // Runs after the type chain so that any unpublished task, whatever its type, hides the
            // icon and the badge and shows the coming-soon label instead.
            if (!status.equals("published")) {
                ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                ((HolderOne) holder).tv_type_logo.setVisibility(View.VISIBLE);
                ((HolderOne) holder).tv_type_logo.setText("敬请期待");
            }

            //任务完成进度
            if (finishType.equals("nostart")) {
                ((HolderOne) holder).iv_learn_progress.setImageResource(R.mipmap.icon_no_learn);
                ((HolderOne) holder).tv_learn_progress.setText("未开始");
            } else if (finishType.equals("start")) {
                ((HolderOne) holder).iv_learn_progress.setImageResource(R.mipmap.icon_learning);
                ((HolderOne) holder).tv_learn_progress.setText("进行中");
            } else if (finishType.equals("finish")) {
                ((HolderOne) holder).iv_learn_progress.setImageResource(R.mipmap.icon_learned);
                ((HolderOne) holder).tv_learn_progress.setText("已完成");
            }

            //点击高亮
            if (beanFa.isSelect()) {
                ((HolderOne) holder).tv_task.setTextColor(Color.parseColor("#0081CC"));
            }else{
                //任务完成进度
                if (finishType.equals("nostart")) {
                    ((HolderOne) holder).tv_task.setTextColor(Color.parseColor("#2F3C52"));
                } else if (finishType.equals("start")) {
                    ((HolderOne) holder).tv_task.setTextColor(Color.parseColor("#2F3C52"));
                } else if (finishType.equals("finish")) {
                    ((HolderOne) holder).tv_task.setTextColor(Color.parseColor("#708496"));
                }
            }
        } else if (holder instanceof HolderTwo) {
            ((HolderTwo) holder).tv_section.setText(beanFa.getTitle());
        } else if (holder instanceof HolderThree) {
            ((HolderThree) holder).tv_chapter.setText(beanFa.getTitle());

            //控制下拉
            if (beanFa.isShow()) {
                ((HolderThree) holder).iv_arrow.setSelected(true);
                ((HolderThree) holder).rv_list_son.setVisibility(View.VISIBLE);
            } else {
                ((HolderThree) holder).iv_arrow.setSelected(false);
                ((HolderThree) holder).rv_list_son.setVisibility(View.GONE);
            }

            // Same setup as in the partial bind, so a full rebind of a chapter also passes its
            // children the current id sets and isBuy.
            if (((HolderThree) holder).lessonSonAdapter == null) {
                //创建适配器
                lessonSonAdapter = new LessonSonAdapter(listSon, daoEdVideoIdList, daoIngVideoIdList, polyvVideoIdList, isBuy);
                //创建布局管理
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                //设置布局管理器
                ((HolderThree) holder).rv_list_son.setLayoutManager(linearLayoutManager);
                //设置适配器
                ((HolderThree) holder).rv_list_son.setAdapter(lessonSonAdapter);
            } else {
                //适配数据
                lessonSonAdapter.setNewList(listSon, daoEdVideoIdList, daoIngVideoIdList, polyvVideoIdList, isBuy);
            }
            lessonSonAdapter.setOnItemClick(this);
        }
    }

    @Override
    public int getItemCount() {
        return list_father == null ? 0 : list_father.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Uses getType, not getLessonType: "chapter" gives a chapter row, "unit" a section row,
        // and any other value, including the task kinds, a task row.
        String lessonType = list_father.get(position).getType();
        if (lessonType.equals("chapter")) {
            return TYPE_3;
        } else if (lessonType.equals("unit")) {
            return TYPE_2;
        } else {
            return TYPE_1;
        }
    }

    public class HolderOne extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_type;   //直播，图文，视频
        private TextView tv_task;   //任务名字
        private ImageView iv_type_logo;   //不同任务类型的logo
        private TextView tv_type_logo;   //不可查看，敬请期待
        private TextView tv_free_watch; //是否可以免费查看
        private ImageView iv_learn_progress;   //任务完成进度logo
        private TextView tv_learn_progress;   //任务完成文字
        private TextView tv_live_time;   //直播的播放时间
        private RelativeLayout rl_task;   //点击任务
        private LinearLayout ll_status;   //完成进度

        public HolderOne(@NonNull View itemView) {
            super(itemView);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_task = itemView.findViewById(R.id.tv_task);
            iv_type_logo = itemView.findViewById(R.id.iv_type_logo);
            tv_type_logo = itemView.findViewById(R.id.tv_type_logo);
            tv_free_watch = itemView.findViewById(R.id.tv_free_watch);
            iv_learn_progress = itemView.findViewById(R.id.iv_learn_progress);
            tv_learn_progress = itemView.findViewById(R.id.tv_learn_progress);
            tv_live_time = itemView.findViewById(R.id.tv_live_time);
            rl_task = itemView.findViewById(R.id.rl_task);
            ll_status = itemView.findViewById(R.id.ll_status);

            // Both the whole task area and the type icon are clickable; onClick tells them apart
            // by view id.
            rl_task.setOnClickListener(this::onClick);
            iv_type_logo.setOnClickListener(this::onClick);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION while the row is being removed or before
            // layout settles; without this check list_father.get would receive -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            switch (v.getId()) {
                // An icon click uses the three-argument callback and adds the bean's id as taskId;
                // a click anywhere else in the task area uses the two-argument callback.
                case R.id.iv_type_logo:
                    if (onItem != null) {
                        onItem.setOnItem(v, list_father.get(getAdapterPosition()), list_father.get(getAdapterPosition()).getId());
                    }
                    break;
                case R.id.rl_task:
                    if (onItem != null) {
                        onItem.setOnItem(v, list_father.get(getAdapterPosition()));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public class HolderTwo extends RecyclerView.ViewHolder {
        private TextView tv_section;   //第几节

        public HolderTwo(@NonNull View itemView) {
            super(itemView);
            tv_section = itemView.findViewById(R.id.tv_section);
        }
    }

    /**
     * Chapter row: a header with the title and an arrow above a nested RecyclerView for the
     * chapter's children.
     */
    public class HolderThree extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_chapter;   //第几章
        private ImageView iv_arrow;   //向下箭头
        private RecyclerView rv_list_son;   //第几章二级
        private LessonSonAdapter lessonSonAdapter;
        private RelativeLayout rv_top;

        public HolderThree(@NonNull View itemView) {
            super(itemView);
            rv_top = itemView.findViewById(R.id.rv_top);
            tv_chapter = itemView.findViewById(R.id.tv_chapter);
            iv_arrow = itemView.findViewById(R.id.iv_arrow);
            rv_list_son = itemView.findViewById(R.id.rv_list_son);

            // Only the header area gets a listener here; the nested list below it is not covered
            // by this holder's onClick.
            rv_top.setOnClickListener(this::onClick);
        }

        @Override
        public void onClick(View v) {
            // Reports the row position rather than a bean, the same form that setSelection takes.
            if (onItem != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItem.setOnItem(v, getAdapterPosition());
            }
        }
    }

    /**
     * One outer listener for every row kind; it is null until setOnItemClick, and each call site
     * checks for null first.
     */
    private LessonFatherAdapter.onItem onItem;

    public void setOnItemClick(LessonFatherAdapter.onItem onItem) {
        this.onItem = onItem;
    }

    @Override
    public void setOnItem(View v, OutLineBean bean, String taskId) {
        // Relays an icon click from a nested child row to the outer listener; the click is dropped
        // if no listener is set.
        if (onItem != null) {
            onItem.setOnItem(v, bean, taskId);
        }
    }

    @Override
    public void setOnItem(View v, OutLineBean bean) {
        if (onItem != null) {
            onItem.setOnItem(v, bean);
        }
    }

    /**
     * Used by this adapter's own rows as follows: a position for chapter headers, a bean plus task
     * id for icon clicks, and a bean alone for task-area clicks.
     */
    public interface onItem {
        void setOnItem(View v, int position);

        void setOnItem(View v, OutLineBean bean, String taskId);

        void setOnItem(View v, OutLineBean bean);
    }
}
