/*
 * Binds the drawer, navigation view and toolbar of DrawerMenuActivity from the source view, and
 * clears them again in unbind. Each lookup throws if its id is missing or the view has another
 * class.
 */
package com.evdenia.home.landing;

import butterknife.internal.Utils;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;

import com.google.android.material.navigation.NavigationView;
import com.evdenia.happysundaygreetings.R;

public class DrawerMenuActivity_ViewBinding implements Unbinder {
  private DrawerMenuActivity target;

  public DrawerMenuActivity_ViewBinding(DrawerMenuActivity target, View source) {
    this.target = target;

    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", NavigationView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    DrawerMenuActivity target = this.target;
    // A second unbind finds the target already null and throws; after a successful call, the
    // activity's three fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.drawer = null;
    target.toolbar = null;
  }
}
