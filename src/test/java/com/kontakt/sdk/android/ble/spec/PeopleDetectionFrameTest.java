/*
 * Checks that a people-detection frame written to an Android Parcel and read back through its
 * CREATOR equals the original, once with two non-empty lists and once with both lists empty.
 * Robolectric supplies the Parcel implementation on the JVM.
 */
package com.kontakt.sdk.android.ble.spec;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PeopleDetectionFrameTest {

  @Test
  public void survivesAParcel() {
    PeopleDetectionFrame frame = new PeopleDetectionFrame(2, 15, List.of(10, 40), List.of(20, 60));
    Parcel parcel = Parcel.obtain();

    frame.writeToParcel(parcel, 0);
    // Rewinds the parcel so the read starts at the first written value.
    parcel.setDataPosition(0);
    PeopleDetectionFrame read = PeopleDetectionFrame.CREATOR.createFromParcel(parcel);
    parcel.recycle();

    assertEquals(frame, read);
  }

  @Test
  public void emptyDetectionSurvivesAParcel() {
    PeopleDetectionFrame frame = new PeopleDetectionFrame(0, 0, List.of(), List.of());
    Parcel parcel = Parcel.obtain();

    frame.writeToParcel(parcel, 0);
    parcel.setDataPosition(0);

    assertEquals(frame, PeopleDetectionFrame.CREATOR.createFromParcel(parcel));
    parcel.recycle();
  }
}
