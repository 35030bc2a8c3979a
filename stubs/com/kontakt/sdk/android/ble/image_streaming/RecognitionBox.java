/**
 * Replacement for the beacon SDK's RecognitionBox, written from the callers (ImageSerializer turns
 * it into a polygon, the troubleshooting screen draws it): a rectangle around something a camera
 * device recognized in a streamed image, in image pixels from the top-left corner. In the stand-in
 * it comes from the device file's image "recognitionBoxes".
 */
package com.kontakt.sdk.android.ble.image_streaming;

public final class RecognitionBox {

    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public RecognitionBox(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RecognitionBox)) return false;
        RecognitionBox other = (RecognitionBox) o;
        return x == other.x && y == other.y && width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        return ((x * 31 + y) * 31 + width) * 31 + height;
    }

    @Override
    public String toString() {
        return "RecognitionBox{x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + "}";
    }
}
