/*
 * Sprite-drawing contract: begin, draw vertex arrays for a target from an offset and count, end,
 * plus a Matrix4 and resize.
 */
package com.quarivik.supercleaner.core;

import com.badlogic.gdx.math.Matrix4;

public interface Renderer {
    void begin();

    Matrix4 getMatrix();

    void draw(BatchTarget texture, float[] spriteVertices, int offset, int count);

    void end();

    void resize(int width, int height);
}
