/*
 * Sets up a 2D orthographic projection sized to the current display, along with an enabled Task
 * whose TaskConfig text is assembled from decoded string pieces.
 */
package com.quarivik.supercleaner.core;

import com.badlogic.gdx.math.Matrix4;

public class ScreenLayout {
    public final Matrix4 projection = new Matrix4();
    public final Task job;

    public ScreenLayout() {
        // allocated but not kept
        new Matrix4();
        new Matrix4();
        new ColorValue(1.0F, 1.0F, 1.0F, 1.0F);
        TaskConfig config = new TaskConfig(CommonUtils.appendAndBuild("", CommonUtils.startBuilder(CommonUtils.appendAndBuild("", CommonUtils.startBuilder(CommonUtils.startBuilder(CommonUtils.appendAndBuild("", CommonUtils.startBuilder(CommonUtils.appendAndBuild("", CommonUtils.startBuilder(CommonUtils.appendFourParts("", new StringBuilder(), "", ""))))))
                .append(StringDecoder.decode("")).append(StringDecoder.decode("")).toString())))), CommonUtils.appendAndBuild("", CommonUtils.startBuilder(CommonUtils.startBuilder(CommonUtils.appendAndBuild("", CommonUtils.startBuilder(StringDecoder.decode("")))).append(StringDecoder.decode("")).append(StringDecoder.decode("")).toString())));
        Task task = new Task(5000, false, true, 0, config);
        // The task is enabled right after construction and stored in job.
        task.enabled = true;
        this.job = task;
        // The projection spans from (0, 0) to the display's width and height; e.g. a 1080 by 1920
        // display maps x over 0 to 1080 and y over 0 to 1920, so Preconditions.display must be set
        // before construction.
        this.projection.setToOrtho2D(0.0F, 0.0F, Preconditions.display.getWidth(), Preconditions.display.getHeight());
    }
}
