/*
 * A guide-screen page built from a drawable resource id carried in its arguments bundle. A page
 * that is given an enter listener also shows the enter button, wired to that listener, while other
 * pages hide it. Build pages with newInstance, then call setEnterListener before the view is
 * created.
 */
package com.ixtetia.comfuture.utils.tool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixtetia.comfuture.R;

/**
 * 引导页的一页：整页图片；设置了进入监听的一页（最后一页）底部显示“立即体验”按钮
 */
public class PageFragmentUtil extends Fragment {

    private static final String KEY_IMAGE = "imageRes";
    /**
     * The listener is held only in memory, not in the arguments, so it must be set again if the
     * fragment is recreated.
     */
    private View.OnClickListener enterListener;

    public static PageFragmentUtil newInstance(int imageRes) {
        PageFragmentUtil fragment = new PageFragmentUtil();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_IMAGE, imageRes);
        // Arguments survive recreation, which is why the image id is kept here and not in a field.
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 点击“立即体验”时的回调
     */
    public PageFragmentUtil setEnterListener(View.OnClickListener listener) {
        // This must be called before onCreateView. Setting it later does not change a view that is
        // already built.
        this.enterListener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yj_view_guide_page, container, false);
        ImageView imageView = view.findViewById(R.id.iv_guide_page);
        TextView tvEnter = view.findViewById(R.id.tv_guide_enter);
        if (getArguments() != null) {
            imageView.setImageResource(getArguments().getInt(KEY_IMAGE));
        }
        // The button's visibility follows whether a listener was set, so only pages given one show
        // it.
        tvEnter.setVisibility(enterListener == null ? View.GONE : View.VISIBLE);
        tvEnter.setOnClickListener(enterListener);
        return view;
    }
}
