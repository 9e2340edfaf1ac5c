/*
 * Holds a mutable pair of horizontal and vertical scale factors, both 1 unless set through the
 * two-argument constructor or by writing the fields directly.
 */
package com.quarivik.supercleaner.core;

public class Scale {
    public float scaleX = 1;
    public float scaleY = 1;

    public Scale() {
    }

    public Scale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        CommonUtils.appendFloatText(sb, scaleX, "Fw==");
        sb.append(scaleY);
        return sb.toString();
    }
}
