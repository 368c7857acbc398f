/*
 * Fills each row of an area-code list with the entry's city name and its id shown as a dialling
 * prefix.
 */
package com.ixtetia.comfuture.ui.enter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.ui.enter.entity.AreaCodeBean;

import java.util.List;

public class SelectAreaCodeAdapter extends BaseQuickAdapter<AreaCodeBean.DataBean, BaseViewHolder> {

    public SelectAreaCodeAdapter(int layoutResId, List<AreaCodeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaCodeBean.DataBean item) {
       // The id is prefixed with a plus sign, so an entry with id 44 shows as "+44". The two
       // setText calls chain on the same holder.
       helper.setText(R.id.tv_area_name,item.getCity())
               .setText(R.id.tv_area_id,"+"+item.getId());
    }

}
