/*
 * Binds each material's title into a row of the supplied layout and registers the row's play area
 * as a child click target, so taps there reach the child-click listener the host sets on the
 * BaseQuickAdapter.
 */
package com.ixtetia.comfuture.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.ui.home.entity.MaterialsBean;

import java.util.List;

public class PdfPreviewAdapter extends BaseQuickAdapter<MaterialsBean, BaseViewHolder> {
    public PdfPreviewAdapter(int layoutResId, List<MaterialsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialsBean item) {
        helper.setText(R.id.tv_title_pdf,item.getTitle()).addOnClickListener(R.id.rl_pdf_play);
    }
}
