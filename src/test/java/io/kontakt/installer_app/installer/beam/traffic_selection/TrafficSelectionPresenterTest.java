/*
 * Tests TrafficSelectionPresenter against hand-written controller and view stubs that record what
 * the presenter shows, which sensor ids it selects and how often it advances. The presenter
 * reaches the controller only through the view's getController, so setUp has to set the view
 * before loadItems runs.
 */
package io.kontakt.installer_app.installer.beam.traffic_selection;

import static org.junit.Assert.assertEquals;

import io.kontakt.installer_app.installer.api.model.Sensor;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;

public class TrafficSelectionPresenterTest {

  /**
   * This is the sensor list that the stub controller hands out; setUp fills it before each test.
   */
  private final List<Sensor> sensors = new ArrayList<>();
  /**
   * Records every id passed to selectSensor, in call order.
   */
  private final List<Long> selected = new ArrayList<>();
  private List<TrafficSelectionItem> shown;
  private int nextSteps;
  private final TrafficSelectionPresenter presenter = new TrafficSelectionPresenter();

  /**
   * Answers from the test's own lists and records selections.
   */
  private final TrafficSelectionController controller = new TrafficSelectionController() {
    @Override public List<Sensor> getSensors() {
      return sensors;
    }
    @Override public boolean isAvailable() {
      return true;
    }
    @Override public void selectSensor(long major) {
      selected.add(major);
    }
    @Override public String getUniqueId() {
      return "own";
    }
    @Override public String getMac() {
      return "aa:bb";
    }
    @Override public String getRoomName() {
      return "Lab";
    }
  };

  private static Sensor sensor(String trackingId, Long id, String name) {
    Sensor sensor = new Sensor();
    sensor.setTrackingId(trackingId);
    sensor.setId(id);
    sensor.setName(name);
    return sensor;
  }

  @Before
  public void setUp() {
    presenter.setView(new TrafficSelectionView() {
      @Override public void showItems(List<TrafficSelectionItem> items) {
        shown = items;
      }
      @Override public void goToNextStep() {
        nextSteps++;
      }
      @Override public TrafficSelectionController getController() {
        return controller;
      }
    });
    // This sensor has a trackingId, so it already has a device and must not be offered.
    sensors.add(sensor("AA:BB", 1L, "taken"));
    sensors.add(sensor(null, 41L, "Main door"));
    sensors.add(sensor(null, 42L, null));
  }

  @Test
  public void onlySensorsWithoutADeviceAreOffered() {
    presenter.loadItems();

    // Items are numbered from 0 among the offered sensors only. A null sensor name is shown as an
    // empty string, and the label appends that index.
    assertEquals(List.of(new TrafficSelectionItem(0, "Main door", "Traffic Portal Beam #0"),
        new TrafficSelectionItem(1, "", "Traffic Portal Beam #1")), shown);
  }

  @Test
  public void theChosenItemSelectsItsSensorAndAnyOtherChoiceSelectsNone() {
    presenter.loadItems();
    // Index 1 maps to sensor 42. Index 2 lies past the two offered items, so it selects -1. Both
    // calls advance the view one step.
    presenter.submitSelection(1);
    presenter.submitSelection(2);

    assertEquals(List.of(42L, -1L), selected);
    assertEquals(2, nextSteps);
  }
}
