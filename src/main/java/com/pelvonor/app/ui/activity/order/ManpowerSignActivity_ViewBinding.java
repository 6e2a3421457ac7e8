/*
 * Connects ManpowerSignActivity's annotated fields to the views in its layout, and routes clicks
 * on the back arrow, the date row and the commit button to onViewClicked. The constructor looks up
 * each id in source and stores the view in the target, keeping the three clickable views so that
 * unbind can detach their listeners. unbind clears every field and listener and may run only once;
 * a second call throws IllegalStateException.
 */
package com.pelvonor.app.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonor.app.R;

public class ManpowerSignActivity_ViewBinding<T extends ManpowerSignActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View backIvClick;
  private View dateLayoutClick;
  private View commitTvClick;

  @UiThread
  public ManpowerSignActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from source. The message names the field and the
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvClick = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a rapid double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.signNameRt = Utils.findRequiredViewAsType(source, R.id.sign_name_rt, "field 'signNameRt'", EditText.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.date_layout, "field 'dateLayout' and method 'onViewClicked'");
    target.dateLayout = Utils.castView(view, R.id.date_layout, "field 'dateLayout'", LinearLayout.class);
    dateLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageRecyclerView = Utils.findRequiredViewAsType(source, R.id.image_RecyclerView, "field 'imageRecyclerView'", RecyclerView.class);
    target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_RecyclerView, "field 'itemRecyclerView'", RecyclerView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commitTv' and method 'onViewClicked'");
    target.commitTv = Utils.castView(view, R.id.commit_tv, "field 'commitTv'", TextView.class);
    commitTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.signNameRt = null;
    target.dateTv = null;
    target.dateLayout = null;
    target.imageRecyclerView = null;
    target.itemRecyclerView = null;
    target.countTv = null;
    target.commitTv = null;

    // Listeners are cleared before the references are dropped, so the views stop calling into the
    // activity.
    backIvClick.setOnClickListener(null);
    backIvClick = null;
    dateLayoutClick.setOnClickListener(null);
    dateLayoutClick = null;
    commitTvClick.setOnClickListener(null);
    commitTvClick = null;

    this.target = null;
  }
}
