/*
 * Shows a selectable list of country or area codes and returns the chosen one to the caller. The
 * list is read as text from a raw resource and parsed with Gson into AreaCodeBean, and its data
 * list feeds the RecyclerView adapter. Tapping a row puts that item's id into the launching intent
 * under "intent_area_code" and finishes with result code 2, the code ResetActivity checks.
 */
package com.ixtetia.comfuture.ui.enter.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseActivity;
import com.ixtetia.comfuture.ui.enter.adapter.SelectAreaCodeAdapter;
import com.ixtetia.comfuture.ui.enter.entity.AreaCodeBean;
import com.ixtetia.comfuture.utils.tool.FileReadUtils;

import java.io.InputStream;
import java.util.List;

public class SelectAreaCodeActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.rv_area_code_list)
    RecyclerView rvAreaCodeList;
    private List<AreaCodeBean.DataBean> areaCodeList;
    private Intent intent;
    private SelectAreaCodeAdapter selectAreaCodeAdapter;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_select_area_code;
    }

    @Override
    protected void initView() {
        // The launching intent is kept and later reused as the result intent.
        intent = getIntent();
        AreaCodeBean areaCodeBean = new Gson().fromJson(initAreaCodeList(), AreaCodeBean.class);
        areaCodeList = areaCodeBean.getData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvAreaCodeList.setLayoutManager(linearLayoutManager);
        selectAreaCodeAdapter = new SelectAreaCodeAdapter(R.layout.item_area_code_list, areaCodeList);
        rvAreaCodeList.setAdapter(selectAreaCodeAdapter);
        selectAreaCodeAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        tvTopTitle.setText("选择国家/地区");
    }

    @OnClick(R.id.iv_top_turn)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter was built from this same list, so the clicked position indexes the matching
        // item.
        intent.putExtra("intent_area_code", areaCodeList.get(position).getId());
        setResult(2, intent);
        finish();
    }

    /**
     * Reads the whole raw resource into one string; on any exception it prints the stack trace and
     * returns an empty string.
     */
    private String initAreaCodeList() {
        try {
            InputStream inputStream = getResources().openRawResource(R.raw.area_code_data);
            return FileReadUtils.getInstance().readTextFromSDcard(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
