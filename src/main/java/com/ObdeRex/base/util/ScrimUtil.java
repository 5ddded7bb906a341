/*
 * Builds a rectangle drawable whose color fades from transparent to the base color along a cubic
 * curve. The stop colors are computed once here. The gravity bits pick the gradient's direction,
 * stored as fractions of the size. A shader factory scales those fractions to the drawable's width
 * and height on every resize, so one drawable works at any bounds.
 */
package com.ObdeRex.base.util;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.Gravity;

/**
 * A helper that provides several configurations for creating scrim gradient drawables.
 */
public class ScrimUtil {

    private ScrimUtil() { /* Hidden constructor */ }

    /**
     * @return A gradient scrim drawable that applies a color gradient with a cubic interpolation
     * from {@code baseColor} to transparent and get darker as close to the {@code gravity}.
     */
    public static Drawable makeCubicGradientScrimDrawable(int baseColor, int numStops, int gravity) {
        // At least two stops are needed because each stop's position divides by numStops - 1, and
        // with one stop that would be 0/0.
        numStops = Math.max(numStops, 2);

        PaintDrawable paintDrawable = new PaintDrawable();
        paintDrawable.setShape(new RectShape());

        final int[] stopColors = new int[numStops];

        int red = Color.red(baseColor);
        int green = Color.green(baseColor);
        int blue = Color.blue(baseColor);
        int alpha = Color.alpha(baseColor);

        for (int i = 0; i < numStops; i++) {
            float x = i * 1f / (numStops - 1);
            // Opacity is x cubed, passed through MathUtils.constrain with bounds 0 and 1, so it
            // stays low for most of the range. With 3 stops, x is 0, 0.5 and 1, giving 0, 0.125
            // and 1, and a base alpha of 255 becomes 0, 31 and 255.
            float opacity = MathUtils.constrain(0f, 1f, Math.pow(x, 3));
            stopColors[i] = Color.argb((int) (alpha * opacity), red, green, blue);
        }

        float x0 = 0f, x1 = 0f, y0 = 0f, y1 = 0f;
        // The transparent first stop sits at the start point, so the start is put on the side away
        // from the gravity edge. For BOTTOM the gradient runs from y 0 to y 1. An axis with no
        // matching bit keeps both ends at 0.
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.BOTTOM:
                y0 = 0f;
                y1 = 1f;
                break;
            case Gravity.TOP:
                y0 = 1f;
                y1 = 0f;
                break;
            default:
                break;
        }
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.RIGHT:
                x0 = 0f;
                x1 = 1f;
                break;
            case Gravity.LEFT:
                x0 = 1f;
                x1 = 0f;
                break;
            default:
                break;
        }

        // Final copies let the anonymous factory below capture the chosen endpoints.
        final float startX = x0;
        final float startY = y0;
        final float endX = x1;
        final float endY = y1;

        paintDrawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                return new LinearGradient(startX * width, startY * height,
                        endX * width, endY * height, stopColors, null, Shader.TileMode.CLAMP);
            }
        });

        return paintDrawable;
    }
}
