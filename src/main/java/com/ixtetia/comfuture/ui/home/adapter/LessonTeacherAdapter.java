/*
 * Shows teacher avatars and nicknames. Glide loads each avatar circle-cropped, with the default
 * avatar as placeholder, as error image and as fallback for a null source. The adapter is the
 * click listener for every row, and any tap stores defaultCourseId and the source "other" through
 * LoginUtil, then starts the intent LoginUtil builds for the lesson detail screen. setNewList
 * swaps the course id and the list together before a full refresh.
 */
package com.ixtetia.comfuture.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.ixtetia.comfuture.ui.home.entity.HomeTeachersBean;
import com.ixtetia.comfuture.utils.net.GlideUtils;
import com.ixtetia.comfuture.utils.net.LoginUtil;

import java.util.List;

/**
 * @ClassName LessonTeacherAdapter
 * @Description 课程老师Adapter
 */

public class LessonTeacherAdapter extends RecyclerView.Adapter<LessonTeacherAdapter.Holder> implements View.OnClickListener {

    private List<HomeTeachersBean> teachers;
    private Context context;
    /**
     * The course opened on any tap. The tapped row does not change it, so every teacher leads to
     * the same course.
     */
    private String defaultCourseId;

    public LessonTeacherAdapter(String defaultCourseId, List<HomeTeachersBean> teachers, Context context) {
        this.defaultCourseId = defaultCourseId;
        this.teachers = teachers;
        this.context = context;
    }

    public void setNewList(String defaultCourseId, List<HomeTeachersBean> teachers) {
        this.defaultCourseId = defaultCourseId;
        this.teachers = teachers;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_home_teacher_list, viewGroup, false);
        Holder holder = new Holder(view);
        // Every row view gets the same listener, and onClick acts the same for all of them.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        HomeTeachersBean bean = teachers.get(i);
        // The thumbnail request shows the circle-cropped default avatar until the real image
        // arrives.
        Glide.with(context)
                .load(bean.getMediumAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .placeholder(R.mipmap.icon_default_avatar)
                        .fallback(R.mipmap.icon_default_avatar)
                        .error(R.mipmap.icon_default_avatar))
                .thumbnail(GlideUtils.loadTransformCircle(context, R.mipmap.icon_default_avatar))
                .into(holder.iv_avatar);
        holder.tv_name.setText(bean.getNickname());
        holder.itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        return teachers == null ? 0 : teachers.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        private ImageView iv_avatar;
        private TextView tv_name;

        public Holder(@NonNull View itemView) {
            super(itemView);

            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    @Override
    public void onClick(View v) {
        // The course id and source are written before the intent is built and the activity
        // started.
        LoginUtil.setCourseId(context, defaultCourseId);
        LoginUtil.setSource(context, "other");
        Intent intent = LoginUtil.goLessonDetailActivity(context);
        context.startActivity(intent);
    }
}
