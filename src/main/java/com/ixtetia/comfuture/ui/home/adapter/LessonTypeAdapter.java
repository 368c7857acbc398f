/*
 * Shows a course's options as title chips and marks the chosen one through each bean's isChoosed
 * flag, which bind turns into the title view's selected state. The adapter listens to every row
 * itself, reads the position from the row's tag and hands the position and bean to the registered
 * listener. A choice is applied only when the caller calls clickItem.
 */
package com.ixtetia.comfuture.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.ui.home.entity.LessonDetailBean;

import java.util.List;

/**
 * @ClassName LessonTypeAdapter
 * @Description 课程类型Adapter
 */

public class LessonTypeAdapter extends RecyclerView.Adapter<LessonTypeAdapter.Holder> implements View.OnClickListener {

    private List<LessonDetailBean.DataBean.CoursesBean> lessonTypes;
    private Context context;

    public LessonTypeAdapter(Context context) {
        this.context = context;
    }

    public void setNewData(List<LessonDetailBean.DataBean.CoursesBean> lessonTypes) {
        this.lessonTypes = lessonTypes;
        notifyDataSetChanged();
    }

    /**
     * Writes 1 to the bean at position and 0 to every other bean, then rebinds all rows. For
     * example, position 2 of 4 gives flags 0,0,1,0. A position outside the list clears every flag.
     * lessonTypes must be set first.
     */
    public void clickItem(int position, LessonDetailBean.DataBean.CoursesBean bean) {
        for (int i = 0; i < lessonTypes.size(); i++) {
            if (i == position) {
                lessonTypes.get(i).setIsChoosed(1);
            } else {
                lessonTypes.get(i).setIsChoosed(0);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_lesson_type_list, viewGroup, false);
        Holder holder = new Holder(view);
        // One listener serves all rows, and each row is identified by the tag set in bind.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        LessonDetailBean.DataBean.CoursesBean bean = lessonTypes.get(i);
        holder.tv_type_title.setText(bean.getTitle());
        // Only the value 1 counts as chosen. The state is set both ways because holders are
        // recycled.
        if (bean.getIsChoosed() == 1) {
            holder.tv_type_title.setSelected(true);
        } else {
            holder.tv_type_title.setSelected(false);
        }
        // onClick reads this tag back as the position, so it is reset on every bind to follow
        // recycling.
        holder.itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        return lessonTypes == null ? 0 : lessonTypes.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        private TextView tv_type_title;

        public Holder(@NonNull View itemView) {
            super(itemView);

            tv_type_title = itemView.findViewById(R.id.tv_type_title);
        }
    }

    public interface onItem {
        void setOnItem(View v, int position, LessonDetailBean.DataBean.CoursesBean bean);
    }

    private LessonTypeAdapter.onItem onItem;

    public void setOnItemClick(LessonTypeAdapter.onItem onItem) {
        this.onItem = onItem;
    }

    @Override
    public void onClick(View v) {
        if (onItem != null) {
            // The tag holds the position from the last bind. Highlighting changes only if the
            // listener calls clickItem.
            onItem.setOnItem(v, (int) v.getTag(), lessonTypes.get((int) v.getTag()));
        }
    }
}
