/*
 * Binds the PDF preview screen to a PdfPreviewActivity. The constructor stores the title text
 * view, the page RecyclerView and the back icon in the activity's fields, and wires the icon's
 * click to the argument-less onViewClicked. unbind clears these fields and removes the listener,
 * and may run only once.
 */
package com.ixtetia.comfuture.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;

public class PdfPreviewActivity_ViewBinding implements Unbinder {
  private PdfPreviewActivity target;

  /**
   * Same view as target.ivTurn, kept here so the listener can be removed even after that field is
   * nulled.
   */
  private View ivTurnView;

  public PdfPreviewActivity_ViewBinding(PdfPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PdfPreviewActivity_ViewBinding(final PdfPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvPdfList = Utils.findRequiredViewAsType(source, R.id.rv_pdf_list, "field 'rvPdfList'", RecyclerView.class);
    // Looked up once, cast into the field, and reused as the click source.
    view = Utils.findRequiredView(source, R.id.iv_turn, "field 'ivTurn' and method 'onViewClicked'");
    target.ivTurn = Utils.castView(view, R.id.iv_turn, "field 'ivTurn'", ImageView.class);
    ivTurnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, because the back icon is the only click source bound here.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PdfPreviewActivity target = this.target;
    // A repeated unbind fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvPdfList = null;
    target.ivTurn = null;

    ivTurnView.setOnClickListener(null);
    ivTurnView = null;
  }
}
