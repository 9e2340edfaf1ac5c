/*
 * Runnable that starts the move animations for one batch of pending moves held by a MoveAnimator.
 * It then empties the batch and takes it out of the animator's pendingMoves list.
 */
package com.quarivik.supercleaner.core;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class MoveAnimationRunner implements Runnable {
    public final MoveAnimator adapter;
    public final ArrayList<MoveAnimator.MoveInfo> moves;

    @Override
    public void run() {
        for (MoveAnimator.MoveInfo info : this.moves) {
            MoveAnimator adapter = this.adapter;
            RecyclerView.ViewHolder holder = info.holder;
            int fromX = info.fromX;
            int fromY = info.fromY;
            int toX = info.toX;
            int toY = info.toY;
            if (adapter == null) {
                throw null;
            }

            View view = holder.itemView;
            final int deltaX = toX - fromX;
            final int deltaY = toY - fromY;
            // Only the axes that changed get a translation target of 0; an unchanged axis keeps
            // its current translation.
            if (deltaX != 0) {
                ViewCompat.animate(view).translationX(0.0F);
            }

            if (deltaY != 0) {
                ViewCompat.animate(view).translationY(0.0F);
            }

            // Each holder is added to addAnimations before its animation starts; MoveListener
            // receives the holder, both deltas and the animator.
            adapter.addAnimations.add(holder);
            final ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
            animation.setDuration(adapter.getMoveDuration()).setListener(new MoveListener(adapter, holder, deltaX, deltaY, animation)).start();
        }

        // The batch is emptied and then removed, so pendingMoves no longer holds it after the run.
        this.moves.clear();
        this.adapter.pendingMoves.remove(this.moves);
    }

    public MoveAnimationRunner(MoveAnimator adapter, ArrayList moves) {

        this.adapter = adapter;
        this.moves = moves;
    }
}
