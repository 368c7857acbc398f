/*
 * Lists a lesson's teachers, each with a nickname, a fixed presenter label and a circle-cropped
 * avatar loaded by Glide, with the default avatar as placeholder, fallback and error image. Data
 * arrives only through setNewData, which replaces the list reference and refreshes every row.
 * Until then getItemCount reports zero. Rows have no click handling.
 */
package com.ixtetia.comfuture.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.ui.home.entity.LessonDetailBean;
import com.ixtetia.comfuture.utils.net.GlideUtils;

import java.util.List;

/**
 * @ClassName LessonTeachersAdapter
 * @Description 课程老师Adapter
 */

public class LessonTeachersAdapter extends RecyclerView.Adapter<LessonTeachersAdapter.Holder> {

    /**
     * Null until setNewData. getItemCount guards it, so bind is not reached before data arrives.
     */
    private List<LessonDetailBean.DataBean.TeachersBean> lessonTeachers;
    private Context context;

    public LessonTeachersAdapter(Context context) {
        this.context = context;
    }

    public void setNewData(List<LessonDetailBean.DataBean.TeachersBean> lessonTeachers) {
        this.lessonTeachers = lessonTeachers;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_lesson_teachers_list, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        LessonDetailBean.DataBean.TeachersBean bean = lessonTeachers.get(i);
        holder.tv_teacher_name.setText(bean.getNickname());
        // The title is the same constant label for every teacher and is not read from the bean.
        holder.tv_teacher_title.setText("主讲老师");
        // The thumbnail request draws the default avatar circle-cropped while the real avatar
        // loads. Here the helper is reached through getInstance().
        Glide.with(context)
                .load(bean.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .placeholder(R.mipmap.icon_default_avatar)
                        .fallback(R.mipmap.icon_default_avatar)
                        .error(R.mipmap.icon_default_avatar))
                .thumbnail(GlideUtils.getInstance().loadTransformCircle(context, R.mipmap.icon_default_avatar))
                .into(holder.iv_teacher_head);
        holder.itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        return lessonTeachers == null ? 0 : lessonTeachers.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        private ImageView iv_teacher_head;
        private TextView tv_teacher_name, tv_teacher_title;

        public Holder(@NonNull View itemView) {
            super(itemView);

            iv_teacher_head = itemView.findViewById(R.id.iv_teacher_head);
            tv_teacher_name = itemView.findViewById(R.id.tv_teacher_name);
            tv_teacher_title = itemView.findViewById(R.id.tv_teacher_title);
        }
    }
}
