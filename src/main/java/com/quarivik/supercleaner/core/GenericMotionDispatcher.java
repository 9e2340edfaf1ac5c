/*
 * Turns a view's pointer-class generic motion events into posts on PointerState, hover moves as
 * type 4 with coordinates and scroll as type 3 with the wheel direction. Handled events flush the
 * shared controller and are consumed; any other event goes to the extra listeners in order until
 * one returns true.
 */
package com.quarivik.supercleaner.core;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class GenericMotionDispatcher
        extends BaseDispatcher
        implements View.OnGenericMotionListener {

    public final PointerState pointerState;

    public ArrayList<View.OnGenericMotionListener> listeners = new ArrayList<>();

    @Override
    public boolean onGenericMotion(View view, MotionEvent event) {
        PointerState state = this.pointerState;
        if (state == null) {
            throw null;
        }
        boolean handled;
        // Only pointer-class sources are handled here: hover moves (7) and scroll (8, vertical axis 9)
        if ((event.getSource() & 2) == 0) {
            handled = false;
        } else {
            // Masking with 0xff strips the pointer-index bits before the action is compared.
            int action = event.getAction() & 0xff;
            long nanoTime = System.nanoTime();
            synchronized (this) {
                if (action != 7) {
                    if (action == 8) {
                        // Axis 9 is AXIS_VSCROLL; the sign is negated, so a positive scroll posts
                        // -1, a negative one posts 1, and zero posts 0.
                        state.postEvent(this, 3, 0, 0, (int) -Math.signum(event.getAxisValue(9)), nanoTime);
                    }
                } else {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    // Positions are truncated to ints and repeats are dropped; e.g. hovering from
                    // (10,20) to (10.4,20) posts nothing, while moving on to (11,20) posts once
                    // and records the new lastX/lastY.
                    if (x != state.lastX || y != state.lastY) {
                        state.postEvent(this, 4, x, y, 0, nanoTime);
                        state.lastX = x;
                        state.lastY = y;
                    }
                }
            }
            // Flushes outside the lock, even when a repeated hover position posted nothing.
            Preconditions.INSTANCE.getController().flush();
            handled = true;
        }
        if (handled) {
            return true;
        }
        int size = listeners.size();
        for (int index = 0; index < size; index++) {
            if (listeners.get(index).onGenericMotion(view, event)) {
                return true;
            }
        }
        return false;
    }

    public GenericMotionDispatcher(DispatcherConfig config, Context context, Object target, DispatcherCallback callback) {
        super(config, context, target, callback);
        if (target instanceof View) {
            ((View)target).setOnGenericMotionListener(this);
        }
        this.pointerState = new PointerState();
    }
}
