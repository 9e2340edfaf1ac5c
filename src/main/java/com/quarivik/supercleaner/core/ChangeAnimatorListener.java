/*
 * Listens to one change animation of an item animator. At start it reports the change as started.
 * At end it detaches itself, resets the view to alpha 1 and zero translation, reports the change
 * finished, removes the view holder from the animator's pending changes, and then asks the
 * animator to check whether every animation is done.
 */
package com.quarivik.supercleaner.core;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

public class ChangeAnimatorListener extends ItemAnimatorBase.AnimatorListener {

  public final ViewPropertyAnimatorCompat animator;

  public final ItemAnimatorBase.ChangeInfo holder;

  public final ItemAnimatorBase adapter;

  public ChangeAnimatorListener(final ItemAnimatorBase adapter, final ItemAnimatorBase.ChangeInfo holder,
      final ViewPropertyAnimatorCompat animator) {
    super(null);
    this.adapter = adapter;
    this.holder = holder;
    this.animator = animator;
  }

  @Override
  public void onAnimationStart(final View view) {
    adapter.dispatchChangeStarting(holder.viewHolder, true);
  }

  @Override
  public void onAnimationEnd(final View view) {
    animator.setListener(null);
    ViewCompat.setAlpha(view, 1);
    ViewCompat.setTranslationX(view, 0);
    ViewCompat.setTranslationY(view, 0);
    adapter.dispatchChangeFinished(holder.viewHolder, true);
    adapter.pendingChanges.remove(holder.viewHolder);
    ItemAnimatorBase.dispatchFinishedWhenDone(adapter);
  }
}
