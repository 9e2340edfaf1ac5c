/*
 * Orthographic camera whose update rebuilds the projection, view and combined matrices, and
 * optionally the frustum, from position, direction, up, viewport size and zoom. The look-at step
 * uses Matrix4's static scratch vectors and matrix, which every other user of them shares.
 */
package com.quarivik.supercleaner.core;

import com.badlogic.gdx.math.Matrix4;

public class ViewportCamera extends Camera {
    public final Vector3 tmp = new Vector3();
    public float zoom = 1.0F;

    public ViewportCamera() {
        // The near plane starts at zero; an orthographic projection has no division by depth, so
        // zero is allowed.
        this.near = 0.0F;
    }

    @Override
    public void update() {
        this.update(true);
    }

    @Override
    public void update(boolean updateFrustum) {
        // The bounds are centred on zero and scaled by zoom; e.g. a viewport 800 wide with zoom 2
        // gives left -800 and right 800, so a larger zoom shows more of the world.
        this.projection.setToOrtho(-this.viewportWidth * this.zoom / 2.0F, this.viewportWidth * this.zoom / 2.0F, -this.viewportHeight * this.zoom / 2.0F, this.viewportHeight * this.zoom / 2.0F, this.near, this.far);
        Vector3 target = this.tmp;
        target.set(this.position);
        // The target, position plus direction, is the point the camera looks at.
        target.add(this.direction);
        // view matrix looking from position towards target with the camera's up vector
        Matrix4.tmpVec.set(target);
        Matrix4.tmpVec.sub(this.position);
        Matrix4.l_vez.set(Matrix4.tmpVec);
        Matrix4.l_vez.nor();
        Matrix4.l_vex.set(Matrix4.tmpVec);
        Matrix4.l_vex.nor();
        // Right is forward crossed with up, and the true up is right crossed with forward; each is
        // normalised, giving an orthonormal basis.
        Matrix4.l_vex.crs(this.up);
        Matrix4.l_vex.nor();
        Matrix4.l_vey.set(Matrix4.l_vex);
        Matrix4.l_vey.crs(Matrix4.l_vez);
        Matrix4.l_vey.nor();
        this.view.idt();
        float[] values = this.view.val;
        values[0] = Matrix4.l_vex.x;
        values[4] = Matrix4.l_vex.y;
        values[8] = Matrix4.l_vex.z;
        values[1] = Matrix4.l_vey.x;
        values[5] = Matrix4.l_vey.y;
        values[9] = Matrix4.l_vey.z;
        // Forward is negated in the third row so the camera looks down negative z in view space.
        values[2] = -Matrix4.l_vez.x;
        values[6] = -Matrix4.l_vez.y;
        values[10] = -Matrix4.l_vez.z;
        // translate by -position
        Matrix4 translation = Matrix4.tmpMat;
        float translateX = -this.position.x;
        float translateY = -this.position.y;
        float translateZ = -this.position.z;
        translation.idt();
        float[] translationValues = translation.val;
        translationValues[12] = translateX;
        translationValues[13] = translateY;
        translationValues[14] = translateZ;
        // Matrix4.mul stores the product in its first array, so the view becomes rotation times
        // translation by -position.
        Matrix4.mul(this.view.val, translationValues);
        this.combined.set(this.projection);
        Matrix4.mul(this.combined.val, this.view.val);
        // Passing false skips the inverse, but the frustum then stays as it was until a later
        // update(true).
        if (updateFrustum) {
            this.invProjectionView.set(this.combined);
            // The inverse of the combined matrix lets the frustum map clip space back to world
            // space to place its planes.
            Matrix4.inv(this.invProjectionView.val);
            this.frustum.update(this.invProjectionView);
        }

    }
}
