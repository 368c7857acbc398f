/*
 * Lists downloaded courses in a RecyclerView, each row showing a rounded cover image, a title and
 * how many lessons of that course are stored in a per-user GreenDao table of M3U8Task rows. A
 * shared edit-mode flag decides whether every row shows a checkbox mirroring its bean's selection
 * state. Row clicks go to the adapter itself, which reads the bound position from the view tag and
 * hands it, with the list, to a registered callback. Callers supply data through notifyAdapter or
 * setAdapter and register the callback with setOnItemClick before rows are clicked.
 */
package com.ixtetia.comfuture.ui.mine.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.db.GreenDaoUtils;
import com.ixtetia.comfuture.m3u8download.entity.M3U8Task;
import com.ixtetia.comfuture.m3u8download.entity.M3U8TaskDao;
import com.ixtetia.comfuture.ui.mine.entity.DownloadedBean;
import com.ixtetia.comfuture.utils.net.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class DownloadedAdapter extends RecyclerView.Adapter<DownloadedAdapter.Holder> implements View.OnClickListener {
    private List<DownloadedBean> mList;
    private static final int CHECK = 0;
    /**
     * Starts at CHECK (0), the normal mode; any other value passed to setEditMode turns on edit
     * mode.
     */
    private int mEditMode = CHECK;
    private onItem onItem;
    private Context context;
    private M3U8TaskDao daoEd;
    private List<M3U8Task> mPolyvList;

    public DownloadedAdapter(Context context, String userId) {
        this.context = context;
        // The database name is "dbDownloaded" followed by the user id, so lesson counts are read
        // from a separate database per user.
        daoEd = GreenDaoUtils.getInstance(context, "dbDownloaded" + userId);
    }

    /**
     * When isAdd is false the given list replaces the current one by reference; when true it is
     * appended to the existing list, which must already be non-null.
     */
    public void notifyAdapter(List<DownloadedBean> list, boolean isAdd) {
        if (!isAdd) {
            this.mList = list;
        } else {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Lazily creates an empty list, which then becomes the adapter's own data, so callers never
     * get null.
     */
    public List<DownloadedBean> getMyList() {
        if (null == mList) {
            mList = new ArrayList<>();
        }
        return mList;
    }

    public void setEditMode(int editMode) {
        mEditMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Unlike notifyAdapter this triggers no refresh, so the caller has to notify the adapter
     * itself.
     */
    public void setAdapter(List<DownloadedBean> mList) {
        this.mList = mList;
    }

    @Override
    public DownloadedAdapter.Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cache_dled_list, viewGroup, false);
        Holder holder = new Holder(view);
        // The adapter is the single listener for every row; it learns which row was clicked from
        // the tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(DownloadedAdapter.Holder holder, int position) {
        DownloadedBean downloadedBean = mList.get(position);
        RequestBuilder<Drawable> builder = Glide.with(context).load(downloadedBean.getImage())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)).placeholder(R.mipmap.placeholder_img)
                               .fallback(R.mipmap.placeholder_img).error(R.mipmap.placeholder_img));
        builder.thumbnail(GlideUtils.getInstance().loadTransformCorner(context , R.mipmap.placeholder_img, 10)).into(holder.iv_image);
        holder.tv_title.setText(downloadedBean.getTitle());
        // Counts every stored task whose CourseId equals this bean's, running the query on each
        // bind; for example three matching tasks show "已下载3节".
        int size = daoEd.queryBuilder().where(M3U8TaskDao.Properties.CourseId.eq(downloadedBean.getCourseId())).list().size();
        holder.tv_dl_node.setText("已下载"+size+"节");

        if (mEditMode == CHECK) {
            //  正常模式: 隐藏CheckBox
            holder.iv_check_box.setVisibility(View.GONE);
        } else {
            //  编辑模式: 显示CheckBox
            holder.iv_check_box.setVisibility(View.VISIBLE);
            // Both states are set explicitly because a recycled holder keeps the checked state of
            // the row it showed before.
            if (downloadedBean.isSelect()) {
                //如果已经选中,设置CheckBox显示为选中
                holder.iv_check_box.setChecked(true);
            } else {
                //如果没有选中,正常显示
                holder.iv_check_box.setChecked(false);
            }
        }

        // Stores the position as an Integer so onClick can cast it back.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the adapter can be attached before any data is set.
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }

    @Override
    public void onClick(View v) {
        // The callback receives the adapter's own list object, so changes it makes to the beans
        // are seen by later binds.
        onItem.setOnItem((Integer) v.getTag(), mList);
    }

    public class Holder extends RecyclerView.ViewHolder {
        private CheckBox iv_check_box;
        private ImageView iv_image;
        private TextView tv_title;
        private TextView tv_all_node;
        private TextView tv_dl_node;
        private RelativeLayout rl_cache_item;

        public Holder(View itemView) {
            super(itemView);
            iv_check_box = itemView.findViewById(R.id.iv_check_box);
            iv_image = itemView.findViewById(R.id.iv_image);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_all_node = itemView.findViewById(R.id.tv_all_node);
            tv_dl_node = itemView.findViewById(R.id.tv_dl_node);
            rl_cache_item = itemView.findViewById(R.id.rl_cache_item);
        }
    }

    public interface onItem {
        void setOnItem(int position, List<DownloadedBean> list);
    }
}
