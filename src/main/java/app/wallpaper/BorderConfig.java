/*
 * Mutable settings object with public fields and accessors. Nothing here checks values, including
 * whether colors and positions match in length.
 */
package app.wallpaper;

/**
 * One border style: the sweep gradient's colours and positions, and how the border animates.
 * BorderStyleFactory writes it and BorderView reads it.
 */
public class BorderConfig {
    /** Gradient colours; null until a style sets them (BorderView then draws no gradient). */
    public int[] colors;
    /** Gradient stops, one per colour, from 0 to 1. */
    public float[] positions;
    public int angle;
    /** Degrees the gradient turns per tick (setSpeed / getRotationSpeed). */
    public float rotationSpeed = 1f;
    public float blurRadius;
    /** Inset = view width / divisor. 40 is the divisor of the default width preference (65 - 25). */
    public float insetDivisor = 40f;
    /** Alpha step per tick of the darkening overlay (0..200 and back); negative freezes it. */
    public float fadeSpeed = 2f;

    public int[] getColors() {
        return colors;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public float[] getPositions() {
        return positions;
    }

    public void setPositions(float[] positions) {
        this.positions = positions;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public float getRotationSpeed() {
        return rotationSpeed;
    }

    /**
     * setSpeed writes rotationSpeed, which is read back through getRotationSpeed.
     */
    public void setSpeed(float speed) {
        this.rotationSpeed = speed;
    }

    public void setBlurRadius(float blurRadius) {
        this.blurRadius = blurRadius;
    }

    public float getInsetDivisor() {
        return insetDivisor;
    }

    /**
     * A smaller divisor gives a wider inset. At width 1080, a divisor of 40 gives 27 px and a
     * divisor of 20 gives 54 px.
     */
    public void setInsetDivisor(float insetDivisor) {
        this.insetDivisor = insetDivisor;
    }

    /**
     * fadeSpeed has no setter, so it changes only when the public field is assigned.
     */
    public float getFadeSpeed() {
        return fadeSpeed;
    }
}
