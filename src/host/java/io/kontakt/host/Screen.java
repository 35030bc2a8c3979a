package io.kontakt.host;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.kontakt.cloudstub.CloudStub;
import io.kontakt.installer_app.configuration.AppConfigurationImpl;
import io.kontakt.installer_app.configuration.model.Environment;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * The device's screen as a person uses it, with Android's part around it: keeps the stack of
 * started activities, runs the services and syncs the app starts, answers the system's dialogs
 * (permissions: allow; Bluetooth: turn on) and prints the screen after each command:
 *
 * <pre>
 * show                   print the screen again
 * click ID|TEXT          click the view with that id name, or with that text
 * type ID|HINT TEXT      type TEXT into the field with that id name, or with that hint
 * pick ID N              pick item N (from 0) of the list with that id name
 * back                   press Back
 * bluetooth on|off       turn the phone's Bluetooth on or off
 * location LAT LNG       put the phone at that position (see {@link PlayServicesLocation})
 * wait SECONDS           let that much time pass on the device
 * shot FILE.png          save a screenshot of the top window
 * nfc TEXT               bring a tag with one NDEF text record near the phone
 * push KEY=VALUE...      hand the app's messaging service a data message, as Play services does
 * swipe ID               pull the list with that id name down, as a finger does to refresh it
 * press ID|TEXT SECONDS  hold a finger on the view that long, then lift it
 * </pre>
 *
 * It runs inside Robolectric's sandbox: the start's {@link Session} and the tests of the app's jobs
 * use it.
 */
public class Screen {

    private static final String HELP =
            "commands: show | click ID|TEXT | type ID|HINT TEXT | pick ID N | back | bluetooth on|off | location LAT LNG"
                    + " | wait SECONDS | shot FILE.png | nfc TEXT | push KEY=VALUE... | swipe ID | press ID|TEXT SECONDS | quit";

    private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
    private final Map<ComponentName, ServiceController<? extends Service>> services = new HashMap<>();
    private int serviceStarts;
    private ShadowActivity.PermissionsRequest permissionsAnswered;
    private final Set<String> syncsRunning = ConcurrentHashMap.newKeySet();
    /** The app's RxJava timers (its computation scheduler): settle moves them with the device's clock. */
    private final TestScheduler timers = new TestScheduler();
    private final PrintStream out;
    private int toastsShown;

    private Screen(PrintStream out) {
        this.out = out;
    }

    /**
     * Starts the cloud stand-in on the seed (none when null) and points the app's MOCK environment
     * at it, creates the manifest's providers and opens the launcher activity.
     */
    public static Screen boot(String seed, PrintStream out) throws Exception {
        Screen screen = new Screen(out);
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> screen.timers);
        // Retrofit hands its replies to the main thread where the VM is Android's (Dalvik), as on a
        // device; the sandbox's JVM has another name, so Retrofit is shown Android's when it looks.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, Screen.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        if (seed != null && new File(seed).isFile()) {
            System.setProperty("installer.mock.url", CloudStub.start(seed));
            SocialAccount.seed = seed;
            out.println("(cloud stand-in at " + CloudStub.url() + ", seed " + seed + ")");
            // The environment choice has no button for MOCK: the start chooses it.
            new AppConfigurationImpl(RuntimeEnvironment.getApplication()).setEnvironment(Environment.MOCK);
        }
        // Due alarms go off as the device's clock passes them, as Android's alarm manager does.
        ShadowAlarmManager.setAutoSchedule(true);
        screen.installProviders();
        screen.grantInstallPermissions();
        screen.open(screen.launcherIntent(), null);
        screen.settle(Duration.ofSeconds(1));
        screen.print();
        return screen;
    }

    /** Runs one typed command, lets half a second pass and prints the screen. */
    public void command(String line) throws Exception {
        String[] words = line.trim().split("\\s+", 3);
        try {
            run(words);
        } catch (RuntimeException e) {
            out.println("! " + e);
        }
        settle(Duration.ofMillis(500));
        print();
    }

    /** Whether a view on screen shows this text (or has this id name). */
    public boolean shows(String target) {
        try {
            find(target);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** The activity on top, or null when the app has no screen left. */
    public Activity top() {
        return activities.isEmpty() ? null : activities.peek().get();
    }

    private void run(String[] words) throws Exception {
        switch (words[0]) {
            case "show":
                break;
            case "click":
                View view = clickable(find(rest(words, 1)));
                if (!view.isClickable() && view.getParent() instanceof AdapterView) {
                    // A tap on a list's row: the list hears it as an item click, as on a device.
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    int position = list.getPositionForView(view);
                    list.performItemClick(view, position, list.getItemIdAtPosition(position));
                } else if (!view.isEnabled()) {
                    throw new IllegalStateException("the view is disabled");
                } else {
                    view.performClick();
                }
                break;
            case "bluetooth":
                // The phone's own switch (quick settings), off the app's screen.
                setBluetooth(words.length > 1 && words[1].equals("on"));
                break;
            case "location":
                PlayServicesLocation.set(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
                out.println("(the phone is at " + words[1] + ", " + words[2] + ")");
                break;
            case "type":
                // The field is named by its id or by its hint, which may take several words.
                String[] typed = String.join(" ", words).split("\\s+");
                int named = 1;
                while (named < typed.length - 1 && !shows(rest(typed, 1, named + 1))) {
                    named++;
                }
                TextView field = (TextView) find(rest(typed, 1, named + 1));
                field.requestFocus();
                field.setText(rest(typed, named + 1, typed.length));
                break;
            case "pick":
                pick(find(words[1]), Integer.parseInt(words[2]));
                break;
            case "back":
                back();
                break;
            case "wait":
                settle(Duration.ofMillis((long) (Double.parseDouble(words[1]) * 1000)));
                break;
            case "shot":
                shot(words[1]);
                break;
            case "nfc":
                nfc(rest(words, 1));
                break;
            case "push":
                push(rest(words, 1));
                break;
            case "swipe":
                swipe(inView(rest(words, 1)));
                break;
            case "press":
                String[] pressed = String.join(" ", words).split("\\s+");
                press(find(rest(pressed, 1, pressed.length - 1)), Double.parseDouble(pressed[pressed.length - 1]));
                break;
            default:
                out.println(HELP);
        }
    }

    private static String rest(String[] words, int from) {
        return rest(words, from, words.length);
    }

    private static String rest(String[] words, int from, int to) {
        StringBuilder text = new StringBuilder();
        for (int i = from; i < to; i++) {
            text.append(i > from ? " " : "").append(words[i]);
        }
        return text.toString();
    }

    /** What Android hands the app when a tag with one NDEF text record comes near (NDEF_DISCOVERED). */
    private static void nfc(String text) {
        RuntimeEnvironment.getApplication().startActivity(new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
                .setType("text/plain")
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES,
                        new NdefMessage[]{new NdefMessage(NdefRecord.createTextRecord("en", text))})
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** A data message as Play services hands it to the app (a high-priority one); a value may hold spaces. */
    private static void push(String pairs) {
        Application app = RuntimeEnvironment.getApplication();
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
        for (String pair : pairs.split("\\s+(?=[\\w.-]+=)")) {
            message.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        app.sendBroadcast(message);
    }

    /** A finger put on the list, pulled 200 dp down in steps and lifted. */
    private void swipe(View list) throws Exception {
        long down = SystemClock.uptimeMillis();
        float pull = 200 * list.getResources().getDisplayMetrics().density;
        touch(list, MotionEvent.ACTION_DOWN, down, 0);
        for (int step = 1; step <= 10; step++) {
            settle(Duration.ofMillis(20));
            touch(list, MotionEvent.ACTION_MOVE, down, pull * step / 10);
        }
        touch(list, MotionEvent.ACTION_UP, down, pull);
        // A refresh indicator tells its list once its animation ends, which Android's drawing reports
        // to the animated view (View.onAnimationEnd); Robolectric's animation runner ends it unreported.
        View indicator = animated((View) list.getParent());
        if (indicator != null) {
            settle(Duration.ofMillis(indicator.getAnimation().getDuration()));
            Method ended = View.class.getDeclaredMethod("onAnimationEnd");
            ended.setAccessible(true);
            ended.invoke(indicator);
        }
    }

    private static View animated(View view) {
        for (int i = 0; view.getAnimation() == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = animated(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view.getAnimation() == null ? null : view;
    }

    /** A finger held on the view's middle for that long on the device's clock, then lifted. */
    private void press(View view, double seconds) throws Exception {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true); // scrolled to first
        settle(Duration.ofMillis(100));
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, down, 0);
        settle(Duration.ofMillis((long) (seconds * 1000)));
        touch(view, MotionEvent.ACTION_UP, down, 0);
    }

    /** A touch event at the view's middle (moved dy down), handed to its window as the screen hands it. */
    private static void touch(View view, int action, long downTime, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
                at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f + dy, 0);
        view.getRootView().dispatchTouchEvent(event);
        event.recycle();
    }

    private Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("The manifest names no launcher activity");
        }
        return main.setClassName(app, found.get(0).activityInfo.name);
    }

    private void setBluetooth(boolean on) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, on ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF));
        out.println("(Bluetooth turned " + (on ? "on" : "off") + ")");
    }

    /** Grants INTERNET when the manifest asks for it: a normal permission, which Android grants at install. */
    private void grantInstallPermissions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] requested = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        for (String permission : requested == null ? new String[0] : requested) {
            if (permission.equals(android.Manifest.permission.INTERNET)) {
                shadowOf(app).grantPermissions(permission);
            }
        }
    }

    /** Opens the started activity; a caller is the activity that started it for a result. */
    @SuppressWarnings("unchecked")
    private void open(Intent intent, ComponentName caller) throws Exception {
        if (BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(intent.getAction()) && !activities.isEmpty()) {
            // The system's dialog, answered yes: Bluetooth goes on and the asking screen hears so.
            setBluetooth(true);
            shadowOf(activities.peek().get()).receiveResult(intent, Activity.RESULT_OK, null);
            return;
        }
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            return; // answered in followActivities
        }
        if (!activities.isEmpty() && (GoogleSignInStandIn.answer(activities.peek().get(), intent, out)
                || FacebookSignInStandIn.answer(activities.peek().get(), intent, out))) {
            return; // Google's and Facebook's sign-in screens, answered by their stand-ins
        }
        ResolveInfo found = intent.getComponent() != null ? null
                : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (found != null && RuntimeEnvironment.getApplication().getPackageName().equals(found.activityInfo.packageName)) {
            intent.setClassName(RuntimeEnvironment.getApplication(), found.activityInfo.name);
        }
        ComponentName component = intent.getComponent();
        if (component == null) {
            out.println("(the app asked for " + intent + ": nothing here handles it)");
            return;
        }
        if (!activities.isEmpty()) {
            activities.peek().pause().stop();
        }
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(component.getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        shadowOf(controller.get()).setCallingActivity(caller);
        activities.push(controller.setup());
    }

    /** Creates the manifest's content providers, as Android does when the app's process starts. */
    @SuppressWarnings("unchecked")
    private void installProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(info.name)).create(info);
        }
    }

    /**
     * Runs the main thread, follows started and finished activities, and lets time pass. Each step
     * also draws the windows, as a device's screen does, so that scrolls and animations that move
     * on drawing go on.
     */
    private void settle(Duration time) throws Exception {
        long step = 50;
        for (long passed = 0; passed < time.toMillis(); passed += step) {
            step = Math.min(50, time.toMillis() - passed);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            timers.advanceTimeBy(step, TimeUnit.MILLISECONDS);
            for (View root : windows()) {
                draw(root);
            }
            followActivities();
            runRequestedSyncs();
        }
        shadowOf(Looper.getMainLooper()).idle();
        followActivities();
    }

    /**
     * Runs the syncs the app requested, as Android's sync manager does: each sync adapter service
     * of the manifest is bound and told to sync its authority for each account that asked.
     */
    @SuppressWarnings("unchecked")
    private void runRequestedSyncs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent adapters = new Intent("android.content.SyncAdapter").setPackage(app.getPackageName());
        for (ResolveInfo info : app.getPackageManager().queryIntentServices(adapters, PackageManager.GET_META_DATA)) {
            XmlResourceParser xml = info.serviceInfo.loadXmlMetaData(app.getPackageManager(), "android.content.SyncAdapter");
            while (xml.next() != XmlResourceParser.START_TAG) {
                continue;
            }
            String authority = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "contentAuthority");
            xml.close();
            for (Account account : AccountManager.get(app).getAccounts()) {
                ShadowContentResolver.Status status = ShadowContentResolver.getStatus(account, authority, true);
                String key = account + authority;
                if (status.syncRequests == 0 || !syncsRunning.add(key)) {
                    continue;
                }
                out.println("(sync of " + authority + " for " + account.name
                        + (status.syncExtras == null || status.syncExtras.isEmpty() ? "" : ", " + status.syncExtras) + ")");
                Intent intent = new Intent(adapters).setClassName(app, info.serviceInfo.name);
                Service service = Robolectric.buildService(
                        (Class<? extends Service>) Class.forName(info.serviceInfo.name), intent).create().get();
                // Android's sync manager calls as the system; the adapter refuses other callers.
                ShadowBinder.setCallingUid(android.os.Process.SYSTEM_UID);
                ISyncAdapter.Stub.asInterface(service.onBind(intent)).startSync(new ISyncContext.Stub() {
                    @Override
                    public void sendHeartbeat() {
                    }

                    @Override
                    public void onFinished(SyncResult result) {
                        // A finished sync is no longer pending (Robolectric would report it active).
                        status.syncRequests = 0;
                        syncsRunning.remove(key);
                    }
                }, authority, account, status.syncExtras == null ? new Bundle() : status.syncExtras);
                ShadowBinder.reset();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void followActivities() throws Exception {
        // A started service that has stopped itself is destroyed, as Android does; a later start creates it afresh.
        services.values().removeIf(service -> shadowOf(service.get()).isStoppedBySelf() && service.destroy() != null);
        for (Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); service != null;
                service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) {
            // Started services run as Android runs them: created once, then given each start until they stop.
            if (service.getComponent() == null) {
                ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveService(service, 0);
                if (found == null) {
                    out.println("(the app started " + service + ": nothing here handles it)");
                    continue;
                }
                service.setClassName(RuntimeEnvironment.getApplication(), found.serviceInfo.name);
            }
            ServiceController<? extends Service> controller = services.get(service.getComponent());
            if (controller == null) {
                controller = Robolectric.buildService(
                        (Class<? extends Service>) Class.forName(service.getComponent().getClassName()), service).create();
                services.put(service.getComponent(), controller);
            }
            controller.withIntent(service).startCommand(0, ++serviceStarts);
        }
        for (boolean changed = true; changed; ) {
            changed = false;
            Intent started = activities.isEmpty() ? null
                    : shadowOf(activities.peek().get()).getNextStartedActivity();
            if (started == null) {
                started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // Robolectric also lists each start with its request code: one for a result gets a caller.
            ShadowActivity.IntentForResult forResult = activities.isEmpty() ? null
                    : shadowOf(activities.peek().get()).peekNextStartedActivityForResult();
            if (forResult != null && forResult.intent == started) {
                shadowOf(activities.peek().get()).getNextStartedActivityForResult();
            }
            if (started != null) {
                open(started, forResult != null && forResult.intent == started && forResult.requestCode >= 0
                        ? activities.peek().get().getComponentName() : null);
                changed = true;
            }
            ActivityController<? extends Activity> top = activities.peek();
            ShadowActivity.PermissionsRequest asked = top == null ? null : shadowOf(top.get()).getLastRequestedPermission();
            if (asked != null && asked != permissionsAnswered && !top.get().isFinishing()) {
                // The system's permission dialog, answered "Allow".
                permissionsAnswered = asked;
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                int[] results = new int[asked.requestedPermissions.length];
                // Android ends the pending request as it hands the answer over (else it refuses the next).
                Field pending = Activity.class.getDeclaredField("mHasCurrentPermissionsRequest");
                pending.setAccessible(true);
                pending.setBoolean(top.get(), false);
                top.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
                out.println("(allowed " + String.join(", ", asked.requestedPermissions) + ")");
                changed = true;
            }
            if (top != null && top.get().isFinishing()) {
                activities.pop();
                top.pause().stop().destroy();
                if (!activities.isEmpty()) {
                    activities.peek().restart();
                    if (top.get().getCallingActivity() != null) {
                        // The result (or the cancel) for the activity that started this one is handed to it.
                        shadowOf(activities.peek().get()).receiveResult(top.get().getIntent(),
                                shadowOf(top.get()).getResultCode(), shadowOf(top.get()).getResultIntent());
                    }
                    activities.peek().resume();
                }
                changed = true;
            }
        }
        if (activities.isEmpty()) {
            out.println("(the app has no screen left; type quit)");
        }
    }

    private void back() {
        View top = windows().get(0);
        if (activities.isEmpty() || top != activities.peek().get().getWindow().getDecorView()) {
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else {
            activities.peek().get().onBackPressed();
        }
    }

    /** The root views of the windows on screen (none of an activity under the top one), top first. */
    @SuppressWarnings("unchecked")
    private List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> roots = new ArrayList<>((List<View>) views.get(instance));
            List<View> shown = new ArrayList<>();
            List<Object> covered = new ArrayList<>();
            for (ActivityController<? extends Activity> activity : activities) {
                if (activity != activities.peek()) {
                    covered.add(activity.get().getWindow().getDecorView());
                    covered.add(activity.get());
                }
            }
            for (int i = roots.size() - 1; i >= 0; i--) {
                if (roots.get(i).getVisibility() == View.VISIBLE && roots.get(i).isAttachedToWindow()
                        && !covered.contains(roots.get(i)) && !covered.contains(owner(roots.get(i)))) {
                    shown.add(roots.get(i));
                }
            }
            return shown;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity whose window (its own or a dialog's) this root view is, if any. */
    private static Activity owner(View root) {
        Context context = root.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private View find(String target) {
        for (View root : windows()) {
            View found = find(root, target);
            if (found != null) {
                return found;
            }
        }
        throw new IllegalArgumentException("no view with id or text '" + target + "' on screen");
    }

    private static View find(View view, String target) {
        if (!view.isShown()) {
            return null;
        }
        if (target.equals(idName(view))) {
            return view;
        }
        if (view instanceof TextView && (target.equalsIgnoreCase(((TextView) view).getText().toString().trim())
                || target.equalsIgnoreCase(String.valueOf(((TextView) view).getHint()).trim()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), target);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view with that id name or text that is in view (of a pager's pages, the one shown). */
    private View inView(String target) {
        for (View root : windows()) {
            View found = inView(root, target);
            if (found != null) {
                return found;
            }
        }
        throw new IllegalArgumentException("no view with id or text '" + target + "' in view");
    }

    private static View inView(View view, String target) {
        View found = view.getGlobalVisibleRect(new Rect()) ? find(view, target) : null;
        if (found == null || found == view) {
            return found;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            found = inView(((ViewGroup) view).getChildAt(i), target);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View clickable(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable() || v.getParent() instanceof AdapterView) {
                return v;
            }
        }
        return view;
    }

    private static void pick(View list, int index) {
        if (list instanceof AbsSpinner) {
            ((AbsSpinner) list).setSelection(index); // as choosing item N of its drop-down does
        } else if (list instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            View item = adapterView.getChildAt(index - adapterView.getFirstVisiblePosition());
            adapterView.performItemClick(item, index, adapterView.getItemIdAtPosition(index));
        } else if (list instanceof RecyclerView) {
            RecyclerView.ViewHolder holder = ((RecyclerView) list).findViewHolderForAdapterPosition(index);
            if (holder == null) {
                throw new IllegalArgumentException("the list has no item " + index + " on screen");
            }
            clickable(holder.itemView).performClick();
        } else {
            throw new IllegalArgumentException(idName(list) + " is not a list");
        }
    }

    private static Bitmap draw(View root) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void shot(String file) throws Exception {
        Bitmap bitmap = draw(windows().get(0));
        try (OutputStream png = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        out.println("(saved " + file + ")");
    }

    private void print() {
        List<View> roots = windows();
        out.println("==== " + (activities.isEmpty() ? "-" : activities.peek().get().getClass().getSimpleName())
                + (roots.size() > 1 ? " (+" + (roots.size() - 1) + " window(s) on top)" : ""));
        for (View root : roots) {
            print(root, 0);
            out.println("----");
        }
        if (ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            out.println("(toast: " + ShadowToast.getTextOfLatestToast() + ")");
        }
        out.flush();
    }

    private void print(View view, int depth) {
        if (!view.isShown()) {
            return;
        }
        String id = idName(view);
        String text = text(view);
        boolean listed = id != null || text != null;
        if (listed) {
            StringBuilder line = new StringBuilder("  ".repeat(Math.min(depth, 20)));
            line.append(view.getClass().getSimpleName());
            if (id != null) {
                line.append(" #").append(id);
            }
            if (text != null) {
                line.append(" \"").append(text.replace('\n', ' ')).append('"');
            }
            if (view instanceof Checkable) {
                line.append(((Checkable) view).isChecked() ? " [x]" : " [ ]");
            }
            if (!view.isEnabled()) {
                line.append(" (disabled)");
            }
            out.println(line);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), listed ? depth + 1 : depth);
            }
        }
    }

    private static String text(View view) {
        if (!(view instanceof TextView)) {
            return null;
        }
        TextView textView = (TextView) view;
        CharSequence text = textView.getText();
        if (text.length() == 0 && view instanceof EditText && textView.getHint() != null) {
            return "(" + textView.getHint() + ")";
        }
        return text.length() == 0 ? null : text.toString();
    }

    private static String idName(View view) {
        int id = view.getId();
        if (id == View.NO_ID || (id >>> 24) == 0) {
            return null;
        }
        try {
            Resources resources = view.getResources();
            return resources.getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
