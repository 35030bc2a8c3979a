package io.kontakt.installer_app.image_streaming;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The reference level that ImageProcessor takes from the centre of the thermal image. */
public class ImageProcessorTest {

    private final ImageProcessor processor = new ImageProcessor();

    @Test
    public void centralMedianIsTheMiddleOfTheSortedValues() {
        assertEquals(5.0, processor.centralMedian(new double[][]{{5, 1, 9}, {3, 7, 2}, {8, 4, 6}}), 0.0);
        assertEquals(2.5, processor.centralMedian(new double[][]{{4, 1}, {3, 2}}), 0.0);
    }
}
