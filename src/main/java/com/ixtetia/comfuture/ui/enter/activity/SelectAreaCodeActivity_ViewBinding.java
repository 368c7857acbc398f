/*
 * Binds the area-code list screen to a SelectAreaCodeActivity. The constructor stores the title
 * text view and the RecyclerView in the activity's fields, and wires the top back icon to the
 * activity's argument-less onViewClicked. unbind clears both fields and detaches the listener, and
 * may run only once.
 */
package com.ixtetia.comfuture.ui.enter.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;

public class SelectAreaCodeActivity_ViewBinding implements Unbinder {
    private SelectAreaCodeActivity target;

    /**
     * The back icon, kept only so unbind can remove its listener.
     */
    private View ivTopTurnView;

    public SelectAreaCodeActivity_ViewBinding(SelectAreaCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectAreaCodeActivity_ViewBinding(final SelectAreaCodeActivity target, View source) {
        this.target = target;

        View view;
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        target.rvAreaCodeList = Utils.findRequiredViewAsType(source, R.id.rv_area_code_list, "field 'rvAreaCodeList'", RecyclerView.class);
        // Looked up only to handle clicks; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.iv_top_turn, "method 'onViewClicked'");
        ivTopTurnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // No view is passed, because this is the only click handler bound on the screen.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SelectAreaCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail at the check above.
        this.target = null;

        target.tvTopTitle = null;
        target.rvAreaCodeList = null;

        ivTopTurnView.setOnClickListener(null);
        ivTopTurnView = null;
    }
}
