/*
 * Starts the change animations for one batch of RecyclerView item changes queued on
 * DefaultItemAnimator, then empties the batch and removes it from pendingChangeLists. For each
 * change, the old view fades out while moving toward its new offset, and the new view fades in as
 * its translation returns to zero. Both holders are added to animatingHolders, and
 * ChangeAnimatorListener or NewHolderAnimatorListener gets their end callbacks.
 */
package com.quarivik.supercleaner.core;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

public class PendingChangesRunner implements Runnable {
    public final DefaultItemAnimator animator;
    public final ArrayList<DefaultItemAnimator.ChangeInfo> changes;

    public PendingChangesRunner(DefaultItemAnimator defaultItemAnimator, ArrayList<DefaultItemAnimator.ChangeInfo> arrayList) {
        this.animator = defaultItemAnimator;
        this.changes = arrayList;
    }

    @Override
    public void run() {
        ArrayList<DefaultItemAnimator.ChangeInfo> arrayList;
        Iterator<DefaultItemAnimator.ChangeInfo> it = this.changes.iterator();
        while (true) {
            // Keeps a reference to the list so it can be cleared once iteration is done.
            arrayList = this.changes;
            if (!it.hasNext()) {
                break;
            }
            DefaultItemAnimator defaultAnimator = this.animator;
            DefaultItemAnimator.ChangeInfo changeInfo = it.next();

            // Throws NullPointerException when no animator is set.
            if (defaultAnimator == null) {
                throw null;
            }
            RecyclerView.ViewHolder oldHolder = changeInfo.oldHolder;
            View oldView = oldHolder == null ? null : oldHolder.itemView;
            RecyclerView.ViewHolder newHolder = changeInfo.newHolder;
            View newView = newHolder == null ? null : newHolder.itemView;
            if (oldView != null) {
                ViewPropertyAnimatorCompat oldViewAnim = ViewCompat.animate(oldView).setDuration(defaultAnimator.getChangeDuration());
                defaultAnimator.animatingHolders.add(changeInfo.oldHolder);
                // The old view moves by the change delta; for example, fromX 0 and toX 40 give
                // translationX 40 as alpha goes to 0.
                oldViewAnim.translationX((float) (changeInfo.toX - changeInfo.fromX));
                oldViewAnim.translationY((float) (changeInfo.toY - changeInfo.fromY));
                oldViewAnim.alpha(0.0f).setListener(new ChangeAnimatorListener(defaultAnimator, changeInfo, oldViewAnim)).start();
            }
            if (newView != null) {
                ViewPropertyAnimatorCompat newViewAnimation = ViewCompat.animate(newView);
                defaultAnimator.animatingHolders.add(changeInfo.newHolder);
                // The new view animates its translation back to 0 and its alpha to 1.
                newViewAnimation.translationX(0.0f).translationY(0.0f).setDuration(defaultAnimator.getChangeDuration()).alpha(1.0f).setListener(new NewHolderAnimatorListener(defaultAnimator, changeInfo, newViewAnimation, newView)).start();
            }
        }
        // The list is cleared only after the loop, because changing it while the iterator is live
        // would break iteration.
        arrayList.clear();
        this.animator.pendingChangeLists.remove(this.changes);
    }
}
