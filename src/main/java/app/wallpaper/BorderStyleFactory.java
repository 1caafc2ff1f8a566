/*
 * Builds an animated-border configuration from one of five preset styles numbered 0 to 4. Each
 * preset sets matching color and position arrays, an angle offset by the stored border width, a
 * speed and a blur radius; any other style number returns a config with none of these set.
 */
package app.wallpaper;

public class BorderStyleFactory {

    public static BorderConfig createGradient(int style) {
        BorderConfig config = new BorderConfig();
        // Read once per call; a missing value defaults to 0, so style 1 then gets angle 60.
        float borderWidth = Prefs.get("KEY_BORDER_WIDTH", 0.0F).floatValue();
        switch (style) {
            case 0:
                // Colors and positions pair by index and have equal lengths; in every preset the
                // first and last color are the same, placed at positions 0 and 1.
                config.setColors(new int[]{-16711938, -15855985, -65118, -458718, -1003486, -3084254, -16715486, -16711938});
                config.setPositions(new float[]{0.0F, 0.1F, 0.25F, 0.4F, 0.55F, 0.75F, 0.9F, 1.0F});
                // The sum is truncated toward zero: a width of 2.5 gives (int) 32.5 = 32.
                config.setAngle((int) (borderWidth + 30.0F));
                config.setSpeed(1.0F);
                config.setBlurRadius(0.0F);
                break;
            case 1:
                config.setColors(new int[]{-5663493, -11472130, -450258, -5663493});
                config.setPositions(new float[]{0.0F, 0.3F, 0.6F, 1.0F});
                config.setAngle((int) (borderWidth + 60.0F));
                config.setSpeed(2.8F);
                config.setBlurRadius(0.0F);
                break;
            case 2:
                config.setColors(new int[]{-32747, -448455, -16581633, -32747});
                config.setPositions(new float[]{0.0F, 0.3F, 0.6F, 1.0F});
                config.setAngle((int) (borderWidth + 90.0F));
                config.setSpeed(0.3F);
                config.setBlurRadius(4.8F);
                break;
            case 3:
                config.setColors(new int[]{-2258937, -411, -412093, -2258937});
                config.setPositions(new float[]{0.0F, 0.3F, 0.6F, 1.0F});
                config.setAngle((int) (borderWidth + 60.0F));
                config.setSpeed(0.3F);
                config.setBlurRadius(3.0F);
                break;
            case 4:
                config.setColors(new int[]{-16712961, -16777216, -131072, -16777216, -16712961});
                config.setPositions(new float[]{0.0F, 0.25F, 0.5F, 0.75F, 1.0F});
                config.setAngle((int) (borderWidth + 90.0F));
                config.setSpeed(0.8F);
                config.setBlurRadius(4.2F);
                break;
            default:
                break;
        }
        return config;
    }
}
