/*
 * Tests room loading and name search in InstallerLocationPresenter against a MockWebServer that
 * serves one list of three rooms. setUp loads the rooms for floor 100 and blocks on a latch until
 * the load reports completion. The tests then check the request path and how searchRooms filters
 * the stored rooms.
 */
package io.kontakt.installer_app.installer.common.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.kontakt.installer_app.installer.api.AppsApiCloud;
import io.kontakt.installer_app.installer.api.model.Floor;
import io.kontakt.installer_app.installer.api.model.Room;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallerLocationPresenterTest {

  /**
   * A new server for each test instance; it is started in setUp and shut down in tearDown.
   */
  private final MockWebServer server = new MockWebServer();
  private InstallerLocationPresenter presenter;

  private static List<String> names(List<Room> rooms) {
    List<String> names = new ArrayList<>();
    for (Room room : rooms) {
      names.add(room.getName());
    }
    return names;
  }

  @Before
  public void setUp() throws Exception {
    server.start();
    // Only one response is queued, which covers the single request that loadRooms makes.
    server.enqueue(new MockResponse().setBody("{\"content\":[{\"id\":1,\"name\":\"Meeting Room\"},"
        + "{\"id\":2,\"name\":\"Kitchen\"},{\"id\":3,\"name\":\"Small meeting room\"}]}"));
    // The API client is pointed at the mock server's base URL, and the other two constructor
    // arguments are left null.
    presenter = new InstallerLocationPresenter(null, new AppsApiCloud(server.url("/").toString(), "key"), null);
    // The view stub ignores every call, so only the presenter's stored rooms are observed.
    presenter.setView(new InstallerLocationView() {
      @Override public void showLocationPicker() { }
      @Override public void showRoomChoice() { }
      @Override public void onTopologyApplied() { }
      @Override public void showError(String error) { }
      @Override public void setLoading(boolean isLoading) { }
    });
    Floor floor = new Floor();
    floor.setId(100);
    CountDownLatch loaded = new CountDownLatch(1);
    // loadRooms reports completion through the callback. The latch lets setUp wait up to 10
    // seconds, and it fails the setup on timeout before any search runs.
    presenter.loadRooms(floor, loaded::countDown);
    assertTrue(loaded.await(10, TimeUnit.SECONDS));
  }

  @After
  public void tearDown() throws Exception {
    server.shutdown();
  }

  @Test
  public void roomsAreFoundByAnyPartOfTheirNameIgnoringCase() throws Exception {
    // This returns the request recorded during setUp's load, showing the floor id sent as a query
    // parameter.
    assertEquals("/v2/locations/rooms?floorId=100", server.takeRequest().getPath());
    // "MEETING" matches both "Meeting Room" and "Small meeting room" whatever their case. The
    // results keep the order of the server response.
    assertEquals(List.of("Meeting Room", "Small meeting room"), names(presenter.searchRooms("MEETING")));
    assertEquals(List.of(), names(presenter.searchRooms("office")));
  }

  @Test
  public void anEmptyFilterKeepsEveryRoom() {
    // An empty filter returns all three rooms in their original order, and a null filter also
    // returns all three.
    assertEquals(List.of("Meeting Room", "Kitchen", "Small meeting room"), names(presenter.searchRooms("")));
    assertEquals(3, presenter.searchRooms(null).size());
  }
}
