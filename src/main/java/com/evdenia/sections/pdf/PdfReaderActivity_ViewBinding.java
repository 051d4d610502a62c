/*
 * Finds the activity's required Toolbar by id in the source view and stores it in the toolbar
 * field; unbind nulls that field and the activity reference, and a second unbind throws.
 */
package com.evdenia.sections.pdf;

import butterknife.internal.Utils;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evdenia.happysundaygreetings.R;

public class PdfReaderActivity_ViewBinding implements Unbinder {
  private PdfReaderActivity target;

  public PdfReaderActivity_ViewBinding(PdfReaderActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    PdfReaderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
