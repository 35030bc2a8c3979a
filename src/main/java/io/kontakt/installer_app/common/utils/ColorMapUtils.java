package io.kontakt.installer_app.common.utils;

/**
 * Color maps for rendering thermal readings. A map has 256 entries, index 0 for the lowest value,
 * each entry {red, green, blue} in 0..255.
 */
public final class ColorMapUtils {

    /**
     * Moreland's diverging "cool to warm" map: blue (59, 76, 192) through a light grey middle to
     * red (180, 4, 38), interpolated in the Msh color space so perceived lightness changes evenly.
     */
    public static final double[][] COOLWARM_COLOR_MAP =
            createDivergingMap(new double[]{59, 76, 192}, new double[]{180, 4, 38}, 256);

    // D65 reference white of the CIE XYZ space.
    private static final double WHITE_X = 0.95047;
    private static final double WHITE_Y = 1.0;
    private static final double WHITE_Z = 1.08883;

    private ColorMapUtils() {
    }

    /**
     * Builds a map of size entries from the low color to the high color (both RGB in 0..255).
     */
    static double[][] createDivergingMap(double[] lowRgb, double[] highRgb, int size) {
        double[] lowMsh = labToMsh(rgbToLab(lowRgb));
        double[] highMsh = labToMsh(rgbToLab(highRgb));
        double[][] map = new double[size][];
        for (int i = 0; i < size; i++) {
            double t = size == 1 ? 0 : (double) i / (size - 1);
            map[i] = labToRgb(mshToLab(interpolate(lowMsh, highMsh, t)));
        }
        return map;
    }

    /**
     * Interpolates two Msh colors. Two saturated colors of distant hues pass through an unsaturated
     * middle at least as bright as M = 88.
     */
    private static double[] interpolate(double[] from, double[] to, double t) {
        double[] start = from.clone();
        double[] end = to.clone();
        double fraction = t;

        if (start[1] > 0.05 && end[1] > 0.05 && angleBetween(start[2], end[2]) > Math.PI / 3) {
            double middleM = Math.max(Math.max(start[0], end[0]), 88);
            if (fraction < 0.5) {
                end = new double[]{middleM, 0, 0};
                fraction = 2 * fraction;
            } else {
                start = new double[]{middleM, 0, 0};
                fraction = 2 * fraction - 1;
            }
        }

        // An unsaturated end takes a hue that keeps the saturated one's hue visible nearby.
        if (start[1] < 0.05 && end[1] > 0.05) {
            start[2] = adjustHue(end, start[0]);
        } else if (end[1] < 0.05 && start[1] > 0.05) {
            end[2] = adjustHue(start, end[0]);
        }

        return new double[]{
                (1 - fraction) * start[0] + fraction * end[0],
                (1 - fraction) * start[1] + fraction * end[1],
                (1 - fraction) * start[2] + fraction * end[2]
        };
    }

    private static double angleBetween(double first, double second) {
        double difference = Math.abs(first - second);
        return difference > Math.PI ? 2 * Math.PI - difference : difference;
    }

    private static double adjustHue(double[] saturated, double unsaturatedM) {
        double m = saturated[0];
        double s = saturated[1];
        double h = saturated[2];
        if (m >= unsaturatedM) {
            return h;
        }
        double spin = s * Math.sqrt(unsaturatedM * unsaturatedM - m * m) / (m * Math.sin(s));
        return h > -Math.PI / 3 ? h + spin : h - spin;
    }

    private static double[] labToMsh(double[] lab) {
        double m = Math.sqrt(lab[0] * lab[0] + lab[1] * lab[1] + lab[2] * lab[2]);
        double s = m == 0 ? 0 : Math.acos(lab[0] / m);
        double h = Math.atan2(lab[2], lab[1]);
        return new double[]{m, s, h};
    }

    private static double[] mshToLab(double[] msh) {
        return new double[]{
                msh[0] * Math.cos(msh[1]),
                msh[0] * Math.sin(msh[1]) * Math.cos(msh[2]),
                msh[0] * Math.sin(msh[1]) * Math.sin(msh[2])
        };
    }

    private static double[] rgbToLab(double[] rgb) {
        double r = toLinear(rgb[0] / 255.0);
        double g = toLinear(rgb[1] / 255.0);
        double b = toLinear(rgb[2] / 255.0);

        double x = 0.4124 * r + 0.3576 * g + 0.1805 * b;
        double y = 0.2126 * r + 0.7152 * g + 0.0722 * b;
        double z = 0.0193 * r + 0.1192 * g + 0.9505 * b;

        double fx = labF(x / WHITE_X);
        double fy = labF(y / WHITE_Y);
        double fz = labF(z / WHITE_Z);
        return new double[]{116 * fy - 16, 500 * (fx - fy), 200 * (fy - fz)};
    }

    private static double[] labToRgb(double[] lab) {
        double fy = (lab[0] + 16) / 116;
        double fx = fy + lab[1] / 500;
        double fz = fy - lab[2] / 200;

        double x = WHITE_X * labFInverse(fx);
        double y = WHITE_Y * labFInverse(fy);
        double z = WHITE_Z * labFInverse(fz);

        double r = 3.2406 * x - 1.5372 * y - 0.4986 * z;
        double g = -0.9689 * x + 1.8758 * y + 0.0415 * z;
        double b = 0.0557 * x - 0.2040 * y + 1.0570 * z;

        return new double[]{toChannel(r), toChannel(g), toChannel(b)};
    }

    private static double labF(double value) {
        return value > 0.008856 ? Math.cbrt(value) : 7.787 * value + 16.0 / 116;
    }

    private static double labFInverse(double value) {
        double cube = value * value * value;
        return cube > 0.008856 ? cube : (value - 16.0 / 116) / 7.787;
    }

    private static double toLinear(double channel) {
        return channel > 0.04045 ? Math.pow((channel + 0.055) / 1.055, 2.4) : channel / 12.92;
    }

    /**
     * Linear channel to sRGB in 0..255, rounded and clamped.
     */
    private static double toChannel(double linear) {
        double srgb = linear > 0.0031308 ? 1.055 * Math.pow(linear, 1 / 2.4) - 0.055 : 12.92 * linear;
        double value = Math.round(srgb * 255);
        return Math.max(0, Math.min(255, value));
    }
}
