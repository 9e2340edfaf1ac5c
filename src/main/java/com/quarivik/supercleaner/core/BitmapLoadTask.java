/*
 * Runs one bitmap load step as a Runnable: it logs the request key, then passes the stored bitmap
 * through the transformation held by the request's owner. It wraps the output with the request and
 * target at normal priority. It then hands that result to ResultDispatcher with the owner's
 * executor and the stored handler. All four inputs are fixed at construction.
 */
package com.quarivik.supercleaner.core;

import android.graphics.Bitmap;
import android.os.Handler;

public final class BitmapLoadTask implements Runnable {

    public static final String                    TAG = StringDecoder.decode("");

    public final Target        target;
    public final Bitmap        bitmap;
    public final Request       request;
    public final Handler       handler;

    public BitmapLoadTask(Target target, Bitmap bitmap, Request request, Handler handler) {
        this.target = target;
        this.bitmap = bitmap;
        this.request = request;
        this.handler = handler;
    }

    @Override
    public void run() {
        Logger.log(TAG, request.key);
        Transformation transformation  = request.owner.transformation;
        // The transformation runs on whichever thread calls run.
        Bitmap resultBitmap = transformation.transform(bitmap);
        BitmapResult imageResult = new BitmapResult(
                resultBitmap,
                request,
                target,
                LoadPriority.NORMAL
        );
        ResultDispatcher.dispatch(imageResult, request.owner.executor, handler, target);
    }
}
