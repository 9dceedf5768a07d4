/*
 * Stand-in for ShadowParams of the maker's watch face library, which is not to be had: how far a
 * hand's shadow falls (dx, dy), how soft it is (radius) and how strong (alpha, 0 to 255).
 */
package com.lge.wearable.support.util;

public class ShadowParams {
    public final float dx;
    public final float dy;
    public final float radius;
    public final int alpha;

    public ShadowParams(float dx, float dy, float radius, int alpha) {
        this.dx = dx;
        this.dy = dy;
        this.radius = radius;
        this.alpha = alpha;
    }
}
