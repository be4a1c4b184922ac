/*
 * Connects IptvFragment's grid field to the GridView with id gridView1 in the inflated view, and
 * clears that field again on unbind.
 */
package com.prinonix.android.avatar.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinonix.android.avatar.R;

public class IptvFragment_ViewBinding implements Unbinder {
  private IptvFragment target;

  @UiThread
  public IptvFragment_ViewBinding(IptvFragment target, View source) {
    this.target = target;

    target.grid = Utils.findRequiredViewAsType(source, R.id.gridView1, "field 'grid'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IptvFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grid = null;
  }
}
