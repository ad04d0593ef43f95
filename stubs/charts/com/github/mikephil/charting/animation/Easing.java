// Stand-in for the chart library com.github.mikephil.charting, which no registry serves.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public final class Easing {

    /** Maps the elapsed fraction of an animation (0..1) to the drawn fraction. */
    public interface EasingFunction extends TimeInterpolator {
    }

    public static final EasingFunction EaseInSine = input -> (float) (1 - Math.cos(input * Math.PI / 2));

    private Easing() {
    }
}
