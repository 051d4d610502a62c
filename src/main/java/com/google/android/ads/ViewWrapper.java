/*
 * Pairs a model with an optional view holder and builds BoundItem values from it. Each factory
 * except withExecutor pairs its item with Constants.defaultKey. withExecutor instead wraps the
 * view holder in a ViewHolderAdapter and pairs it with the given executor.
 */
package com.google.android.ads;

import android.view.View;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

/** Holds a model and an optional view holder. */
public class ViewWrapper {

  private final Model model;
  private final ViewHolder viewHolder;

  public ViewWrapper(Model model, ViewHolder viewHolder) {
    this.model = model;
    this.viewHolder = viewHolder;
  }

  public final Model getModel() {
    return model;
  }

  /**
   * getView and getViewSafe give the same result: null when no holder is set, otherwise the
   * holder's view.
   */
  public final View getView() {
    return((viewHolder == null) ? null : viewHolder.getView());
  }

  public final View getViewSafe() {
    return((viewHolder != null) ? viewHolder.getView() : null);
  }

  public final ViewHolder getViewHolder() {
    return viewHolder;
  }

  public static final BoundItem ofNode(final Node node) {
    return new BoundItem(node, Constants.defaultKey);
  }

  public static final BoundItem ofRequest(final Request request) {
    return new BoundItem(request, Constants.defaultKey);
  }

  public final BoundItem withExecutor(Executor executor) {
    return new BoundItem(new ViewHolderAdapter(this.viewHolder), executor);
  }

  /**
   * Both set methods return an immutable one-element set that holds a new BoundItem on each call.
   */
  public Set toSingletonSet(Item item) {
    return Collections.singleton(new BoundItem(item, Constants.defaultKey));
  }

  public Set toSingletonSetCopy(Item item) {
    return Collections.singleton(new BoundItem(item, Constants.defaultKey));
  }
}
