/*
 * The device's stand-in: it boots the app under Robolectric as a phone does (the manifest's
 * Application, then its launcher activity), with the stand-in tracking server running and the app
 * pointed at it, and drives it with the steps of a file. After each step it prints the activity
 * shown, the texts of every window on screen, the drawer's visible items, the latest toast, what
 * the phone did for the app (notifications, speech, pages, maps, files, outside intents), and
 * writes a PNG of the screen. It holds no job logic.
 *
 * Run: mvn -q test -Dtest=Phone -Dphone.steps=FILE [-Dphone.out=DIR]
 *
 * Steps, one a line (# starts a comment). A TARGET is id:NAME or text:TEXT (TEXT may have spaces;
 * "text:TEXT #2" is the second view showing it), looked for in the topmost window first (dialogs,
 * sheets, popup lists and menus, then the activity):
 *   tap TARGET                      click a view (or its clickable parent, or the list row it is in)
 *   touch TARGET [end]              a finger's touch and release on the view's centre (or its end edge)
 *   press TARGET                    long press
 *   swipe left|right TARGET         swipe a row across
 *   scroll [TARGET]                 scroll a list or scroll view (default: the first that can) down
 *   type id:NAME TEXT               focus an edit field and put TEXT into it
 *   otp id:NAME USER                type the one-time password the server sent USER by SMS
 *   choose id:NAME TEXT             pick the spinner's item that shows TEXT
 *   date YYYY-MM-DD | date YYYY-MM  set the shown date picker (or month picker) and press its OK;
 *   date D-1 | date M-1             ... yesterday, last month (days or months from the phone's today)
 *   time HH:MM                      set the shown time picker and press its OK
 *   menu id:NAME                    pick an options-menu item
 *   drawer id:NAME | drawer text:T  pick a navigation-drawer item
 *   map LAT,LNG                     tap the shown map there (a marker at that point takes the tap)
 *   file PATH                       the file that the next file picker or camera answers with
 *   camera PATH                     the image the camera sees (the barcode scanner's frames)
 *   push KEY=VALUE ...              a push message with this data reaches the app's messaging service
 *   notification                    tap the latest notification (its full-screen or content intent)
 *   back                            press back (closes the topmost dialog or popup first)
 *   wait [SECONDS]                  let loading finish (default 3)
 *   clock [SECONDS]                 the same with the phone's clock running, so delayed work
 *                                   (Picasso's batched image deliveries, timers, animations) runs too
 *   shot NAME                       write an extra screenshot
 * A document the app asks to create (ACTION_CREATE_DOCUMENT) is written under the output folder.
 */
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {

    private static final StubServer SERVER;

    static {
        try {
            SERVER = StubServer.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("tracker.server.url", SERVER.baseUrl());
        System.setProperty("tracker.documents.url", SERVER.baseUrl() + "files/");
        // The web pages the app opens come from the stand-in server too, so no run calls an outside host.
        for (String page : new String[] {"rc", "license", "privacy", "payment"}) {
            System.setProperty("tracker." + page + ".url", SERVER.baseUrl() + "pages/" + page);
        }
        System.setProperty("tracker.video.url", SERVER.baseUrl());
    }

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** How each activity on the stack was started, for the result it hands back when it finishes. */
    private final Map<Activity, ShadowActivity.IntentForResult> starts = new HashMap<>();
    /** Documents the app created through the system's picker, with the size last printed. */
    private final Map<File, Long> documents = new LinkedHashMap<>();
    private final List<Notification> notifications = new ArrayList<>();
    private File picked;
    private String spoken;
    private File out;
    private int shots;

    @Test
    public void run() throws Exception {
        String stepsFile = System.getProperty("phone.steps");
        if (stepsFile == null) {
            throw new IllegalArgumentException("give the steps file with -Dphone.steps=FILE");
        }
        out = new File(System.getProperty("phone.out", "target/phone"));
        out.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        // The user allows every permission the app asks for.
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (asked != null) {
            shadowOf(app).grantPermissions(asked);
        }
        // A phone has a device id; the push-token registration sends it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "phone-stand-in-0001");
        // It has a camera app, and plays the sounds the app gives it (a second each).
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "phone.camera";
        camera.activityInfo.name = "phone.camera.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        startProviders(app);
        launch(new ShadowActivity.IntentForResult(launcherIntent(app), -1));
        report("start");
        for (String raw : Files.readAllLines(new File(stepsFile).toPath(), StandardCharsets.UTF_8)) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            step(line);
            report(line);
        }
        SERVER.stop();
    }

    /** Creates the manifest's content providers, as a phone does when the app's process starts. */
    @SuppressWarnings("unchecked")
    private void startProviders(Application app) throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
        if (info.providers != null) {
            for (ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        }
    }

    private Intent launcherIntent(Application app) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        return main.setClassName(app, found.get(0).activityInfo.name);
    }

    /** Starts an activity as the phone's task does, following the intent's CLEAR_TASK, CLEAR_TOP and SINGLE_TOP flags. */
    @SuppressWarnings("unchecked")
    private void launch(ShadowActivity.IntentForResult start) throws ClassNotFoundException {
        Intent intent = start.intent;
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        int flags = intent.getFlags();
        boolean onStack = stack.stream().anyMatch(c -> c.get().getClass() == type);
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                takeDown(stack.pop());
            }
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && onStack) {
            while (stack.peek().get().getClass() != type) {
                takeDown(stack.pop());
            }
            if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                bringBack(stack.peek(), intent);
                return;
            }
            takeDown(stack.pop());
        } else if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && !stack.isEmpty() && stack.peek().get().getClass() == type) {
            bringBack(stack.peek(), intent);
            return;
        }
        if (!stack.isEmpty() && state(stack.peek()).isAtLeast(Lifecycle.State.RESUMED)) {
            stack.peek().pause().stop();
        }
        // The shown activity's window has the focus (an AutoCompleteTextView only offers its suggestions then).
        stack.push(Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true));
        starts.put(stack.peek().get(), start);
    }

    /** Hands the new intent to an activity already on the stack, and shows it again. */
    private void bringBack(ActivityController<? extends Activity> controller, Intent intent) {
        if (state(controller).isAtLeast(Lifecycle.State.RESUMED)) {
            controller.pause();
        }
        controller.newIntent(intent);
        resume(controller);
    }

    private void resume(ActivityController<? extends Activity> controller) {
        if (!state(controller).isAtLeast(Lifecycle.State.STARTED)) {
            controller.restart();
        }
        if (!state(controller).isAtLeast(Lifecycle.State.RESUMED)) {
            controller.resume().windowFocusChanged(true);
        }
    }

    /** Takes an activity down from whatever state it is in. */
    private void takeDown(ActivityController<? extends Activity> controller) {
        if (state(controller).isAtLeast(Lifecycle.State.RESUMED)) {
            controller.pause();
        }
        if (state(controller).isAtLeast(Lifecycle.State.STARTED)) {
            controller.stop();
        }
        if (state(controller) != Lifecycle.State.DESTROYED) {
            controller.destroy();
        }
        starts.remove(controller.get());
    }

    private static Lifecycle.State state(ActivityController<? extends Activity> controller) {
        return ((LifecycleOwner) controller.get()).getLifecycle().getCurrentState();
    }

    private Activity current() {
        return stack.peek().get();
    }

    private void step(String line) throws Exception {
        String[] parts = line.split("\\s+", 3);
        String rest = line.substring(parts[0].length()).trim();
        boolean clockRuns = parts[0].equals("clock");
        switch (parts[0]) {
            case "tap":
                click(find(rest));
                break;
            case "touch":
                View touched = find(rest.replaceFirst("\\s+end$", ""));
                float x = rest.endsWith(" end") ? touched.getWidth() - 2 : touched.getWidth() / 2f;
                finger(touched, x, x, 0);
                break;
            case "press":
                longPress(find(rest));
                break;
            case "swipe":
                View row = find(parts[2]);
                boolean left = parts[1].equals("left");
                finger(row, row.getWidth() * (left ? 0.9f : 0.1f), row.getWidth() * (left ? 0.1f : 0.9f), 10);
                clockRuns = true;
                break;
            case "scroll":
                scroll(rest.isEmpty() ? roots().stream().map(this::scrollable).filter(v -> v != null).findFirst().orElse(null) : find(rest));
                break;
            case "type":
                typeInto(find(parts[1]), parts.length > 2 ? parts[2] : "");
                break;
            case "otp":
                typeInto(find(parts[1]), SERVER.lastOtp(parts[2]));
                break;
            case "choose":
                choose((Spinner) find(parts[1]), parts[2]);
                break;
            case "date":
                pickDate(parts[1]);
                break;
            case "time":
                pickTime(parts[1].split(":"));
                break;
            case "menu":
                // The options menu is in the activity's window: a dialog or sheet over it takes the touch.
                if (roots().size() > 1) {
                    throw new IllegalArgumentException("a dialog covers the screen's menu");
                }
                shadowOf(current()).clickMenuItem(id(parts[1].substring(3)));
                break;
            case "drawer":
                pickDrawerItem(rest);
                break;
            case "map":
                tapMap(parts[1].split(","));
                break;
            case "file":
                picked = new File(rest);
                break;
            case "camera":
                System.setProperty("tracker.camera.image", rest);
                break;
            case "push":
                push(rest);
                break;
            case "notification":
                openNotification();
                break;
            case "back":
                back();
                break;
            case "wait":
            case "clock":
                break;
            case "shot":
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
        settle(parts[0].matches("wait|clock") && parts.length > 1 ? Double.parseDouble(parts[1]) : 3, clockRuns);
    }

    /**
     * Runs the main looper until the time is up, so that answers and loading finish. Each pass runs
     * the tasks that are due, a bounded number of them, so work that reposts itself at once (the
     * route's playback) can't hold the phone; with the clock running it moves 100 ms a pass.
     */
    private void settle(double seconds, boolean clockRuns) throws Exception {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        do {
            if (clockRuns) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            }
            runDueTasks();
            if (clockRuns) {
                // The screen draws a frame, so animations that run as it draws move on.
                drawScreen();
            }
            followStartedActivities();
            Thread.sleep(100);
        } while (System.currentTimeMillis() < end);
        runDueTasks();
        followStartedActivities();
    }

    private void runDueTasks() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 20000 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
    }

    /**
     * Starts what the app asked to start, answers what the phone's own apps answer (file pickers,
     * the camera), drops the activities that finished and hands their results back to their callers.
     */
    private void followStartedActivities() throws Exception {
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(current()).getNextStartedActivityForResult()) != null) {
            started.add(next);
        }
        Collections.reverse(started);
        for (ShadowActivity.IntentForResult start : started) {
            if (start.intent.getComponent() == null || !start.intent.getComponent().getPackageName().equals(current().getPackageName())) {
                System.out.println("  (external intent: " + describe(start.intent) + ")");
                answer(start);
            } else {
                launch(start);
            }
        }
        ActivityController<? extends Activity> top = stack.peek();
        List<ActivityController<? extends Activity>> order = new ArrayList<>(stack);
        for (int i = 0; i < order.size() && stack.size() > 1; i++) {
            ActivityController<? extends Activity> controller = order.get(i);
            if (controller.get().isFinishing()) {
                ShadowActivity.IntentForResult start = starts.get(controller.get());
                stack.remove(controller);
                takeDown(controller);
                ActivityController<? extends Activity> caller = i + 1 < order.size() ? order.get(i + 1) : null;
                if (start != null && start.requestCode >= 0 && caller != null && stack.contains(caller)) {
                    shadowOf(caller.get()).receiveResult(start.intent, shadowOf(controller.get()).getResultCode(), shadowOf(controller.get()).getResultIntent());
                }
            }
        }
        if (stack.peek() != top || !state(stack.peek()).isAtLeast(Lifecycle.State.RESUMED)) {
            resume(stack.peek());
        }
    }

    /** What the phone's own apps answer: a new document, the picked file, a photo of it. Others are only shown. */
    private void answer(ShadowActivity.IntentForResult start) throws IOException {
        Intent intent = start.intent;
        String action = String.valueOf(intent.getAction());
        Intent result = null;
        if (action.equals(Intent.ACTION_CREATE_DOCUMENT)) {
            String title = intent.getStringExtra(Intent.EXTRA_TITLE);
            File file = new File(out, title != null ? title.replaceAll("[/\\\\]", "_") : "document");
            Uri uri = Uri.fromFile(file);
            shadowOf(current().getContentResolver()).registerOutputStreamSupplier(uri, () -> {
                try {
                    return new FileOutputStream(file);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
            documents.put(file, -1L);
            result = new Intent().setData(uri);
        } else if (picked != null && action.matches(Intent.ACTION_GET_CONTENT + "|" + Intent.ACTION_OPEN_DOCUMENT + "|" + Intent.ACTION_PICK)) {
            File file = picked;
            Uri uri = Uri.fromFile(file);
            shadowOf(current().getContentResolver()).registerInputStreamSupplier(uri, () -> {
                try {
                    return new FileInputStream(file);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
            result = new Intent().setData(uri);
        } else if (picked != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE)) {
            try (OutputStream photo = current().getContentResolver().openOutputStream(intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                Files.copy(picked.toPath(), photo);
            }
            result = new Intent();
        } else if (start.requestCode < 0) {
            return;
        }
        shadowOf(current()).receiveResult(intent, result != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
    }

    private static String describe(Intent intent) {
        StringBuilder text = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getData() != null) {
            text.append(' ').append(intent.getData());
        }
        if (intent.getType() != null) {
            text.append(" type ").append(intent.getType());
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof Intent) {
                    text.append(" [").append(describe((Intent) value)).append(']');
                } else if (value instanceof CharSequence || value instanceof Uri || value instanceof String[]) {
                    text.append(' ').append(key.replace("android.intent.extra.", "")).append('=')
                            .append(value instanceof String[] ? String.join(",", (String[]) value) : value);
                }
            }
        }
        return text.toString();
    }

    private int id(String name) {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("no view id " + name);
        }
        return id;
    }

    /** The view a target names, in the topmost window that shows it; "text:T #2" is the second view showing T. */
    private View find(String target) {
        int nth = target.matches("text:.* #\\d+") ? Integer.parseInt(target.substring(target.lastIndexOf('#') + 1)) : 1;
        String text = target.substring(target.indexOf(':') + 1).replaceFirst(" #\\d+$", "");
        for (View root : roots()) {
            if (target.startsWith("id:")) {
                View found = root.findViewById(id(target.substring(3)));
                if (found != null) {
                    return found;
                }
                continue;
            }
            List<View> shown = new ArrayList<>();
            findTexts(root, text, shown);
            if (shown.size() >= nth) {
                return shown.get(nth - 1);
            }
        }
        throw new IllegalArgumentException("nothing on screen matches " + target);
    }

    private void findTexts(View view, String text, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findTexts(group.getChildAt(i), text, found);
            }
        }
    }

    private static <T extends View> List<T> findAll(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findAll(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    private void click(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            View parent = (View) target.getParent();
            if (parent instanceof AdapterView && !(parent instanceof AbsSpinner)) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                return;
            }
            target = parent;
        }
        (target.isClickable() ? target : view).performClick();
    }

    private void longPress(View view) {
        View target = view;
        while (!target.isLongClickable() && target.getParent() instanceof View) {
            View parent = (View) target.getParent();
            if (parent instanceof AdapterView && ((AdapterView<?>) parent).getOnItemLongClickListener() != null) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(target);
                list.getOnItemLongClickListener().onItemLongClick(list, target, position, list.getItemIdAtPosition(position));
                return;
            }
            target = parent;
        }
        target.performLongClick();
    }

    /**
     * A finger on the window that holds the view: down at (fromX, middle) in the view's own
     * coordinates, then moves to toX, a frame drawn after each, then up.
     */
    private void finger(View view, float fromX, float toX, int moves) {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(root, down, MotionEvent.ACTION_DOWN, at[0] + fromX, y);
        Bitmap frame = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        for (int i = 1; i <= moves; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            touch(root, down, MotionEvent.ACTION_MOVE, at[0] + fromX + (toX - fromX) * i / moves, y);
            root.draw(new Canvas(frame));
        }
        ShadowSystemClock.advanceBy(Duration.ofMillis(16));
        touch(root, down, MotionEvent.ACTION_UP, at[0] + toX, y);
    }

    private static void touch(View root, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The first view on screen (not a closed drawer's) that can scroll further down. */
    private View scrollable(View view) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (view.canScrollVertically(1)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = scrollable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void scroll(View view) {
        if (view == null) {
            throw new IllegalArgumentException("nothing on screen scrolls further");
        }
        int by = view.getHeight() * 3 / 4;
        if (view instanceof AbsListView) {
            ((AbsListView) view).scrollListBy(by);
        } else {
            view.scrollBy(0, by);
        }
    }

    private void typeInto(View field, String text) {
        field.requestFocus();
        ((EditText) field).setText(text);
    }

    /** A finger opens the spinner's list and picks the row that shows the text. */
    @SuppressWarnings("rawtypes")
    private void choose(Spinner spinner, String text) {
        finger(spinner, spinner.getWidth() / 2f, spinner.getWidth() / 2f, 0);
        runDueTasks();
        List<View> windows = roots();
        List<AdapterView> lists = findAll(windows.get(0), AdapterView.class, new ArrayList<>());
        if (windows.size() == 1 || lists.isEmpty()) {
            throw new IllegalArgumentException("the spinner opened no list");
        }
        AdapterView<?> list = lists.get(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            List<String> shown = new ArrayList<>();
            collectTexts(list.getAdapter().getView(i, null, list), shown);
            if (shown.contains(text)) {
                list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new IllegalArgumentException("the spinner's list has no item " + text);
    }

    /** Sets the date picker (day) or month picker (month and year wheels) of the topmost window that has one, then presses its OK. */
    private void pickDate(String value) throws Exception {
        // D-1 is yesterday and M-1 last month, by the phone's calendar; else YYYY-MM[-DD].
        Calendar date = Calendar.getInstance();
        if (value.matches("[DM][+-]\\d+")) {
            date.add(value.startsWith("D") ? Calendar.DATE : Calendar.MONTH, Integer.parseInt(value.substring(1)));
        } else {
            String[] given = value.split("-");
            date.set(Integer.parseInt(given[0]), Integer.parseInt(given[1]) - 1, given.length > 2 ? Integer.parseInt(given[2]) : 1);
        }
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH);
        for (View root : roots()) {
            List<DatePicker> days = findAll(root, DatePicker.class, new ArrayList<>());
            List<NumberPicker> wheels = findAll(root, NumberPicker.class, new ArrayList<>());
            if (!days.isEmpty()) {
                // A day outside the picker's range can't be tapped: the nearest allowed one is.
                DatePicker picker = days.get(0);
                long at = Math.max(picker.getMinDate(), Math.min(picker.getMaxDate(), date.getTimeInMillis()));
                if (at != date.getTimeInMillis()) {
                    date.setTimeInMillis(at);
                    System.out.println(String.format("  (the picker allows no %s: %tF is picked)", value, date));
                }
                picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
            } else if (wheels.size() == 2) {
                turn(wheels.get(0), month);
                turn(wheels.get(1), year);
            } else {
                continue;
            }
            root.findViewById(android.R.id.button1).performClick();
            return;
        }
        throw new IllegalArgumentException("no date picker on screen");
    }

    private void pickTime(String[] time) {
        for (View root : roots()) {
            List<TimePicker> pickers = findAll(root, TimePicker.class, new ArrayList<>());
            if (!pickers.isEmpty()) {
                pickers.get(0).setHour(Integer.parseInt(time[0]));
                pickers.get(0).setMinute(Integer.parseInt(time[1]));
                root.findViewById(android.R.id.button1).performClick();
                return;
            }
        }
        throw new IllegalArgumentException("no time picker on screen");
    }

    /** Turns a wheel to the value as a finger does, so that its listener hears of it. */
    private static void turn(NumberPicker wheel, int value) throws Exception {
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        set.invoke(wheel, value, true);
    }

    private void pickDrawerItem(String target) {
        for (View root : roots()) {
            Menu menu = drawerMenu(root);
            if (menu == null) {
                continue;
            }
            for (int i = 0; i < menu.size(); i++) {
                boolean match = target.startsWith("id:") ? menu.getItem(i).getItemId() == id(target.substring(3))
                        : target.substring(target.indexOf(':') + 1).equals(String.valueOf(menu.getItem(i).getTitle()));
                if (match) {
                    menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no drawer item " + target);
    }

    private Menu drawerMenu(View view) {
        if (view instanceof com.google.android.material.navigation.NavigationView) {
            return ((com.google.android.material.navigation.NavigationView) view).getMenu();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Menu found = drawerMenu(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Back goes to the topmost window: a dialog or popup takes it as a key press, else the activity. */
    private void back() {
        List<View> windows = roots();
        if (windows.size() == 1) {
            current().onBackPressed();
            return;
        }
        View top = windows.get(0);
        long now = SystemClock.uptimeMillis();
        top.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        top.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
    }

    /** The map of the shown screen, from its map fragment (the stand-in keeps it once it is asked for). */
    private GoogleMap shownMap() throws Exception {
        List<Fragment> fragments = new ArrayList<>(((FragmentActivity) current()).getSupportFragmentManager().getFragments());
        Field field = SupportMapFragment.class.getDeclaredField("map");
        field.setAccessible(true);
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportMapFragment && fragment.isVisible() && field.get(fragment) != null) {
                return (GoogleMap) field.get(fragment);
            }
            if (fragment.isAdded()) {
                fragments.addAll(fragment.getChildFragmentManager().getFragments());
            }
        }
        return null;
    }

    /** The shown osmdroid map (the app's OpenStreetMap screens), if the screen shows one. */
    private org.osmdroid.views.MapView shownOsmMap() {
        List<org.osmdroid.views.MapView> maps = new ArrayList<>();
        for (View root : roots()) {
            findAll(root, org.osmdroid.views.MapView.class, maps);
        }
        for (org.osmdroid.views.MapView map : maps) {
            if (map.isShown()) {
                return map;
            }
        }
        return null;
    }

    private void tapMap(String[] latLng) throws Exception {
        GoogleMap map = shownMap();
        org.osmdroid.views.MapView osm = map == null ? shownOsmMap() : null;
        if (osm != null) {
            // the map's own single-tap path, a finger just above the point (on a pin's head): its overlays take it
            android.graphics.Point pixel = osm.getProjection().toPixels(new org.osmdroid.util.GeoPoint(
                    Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1])), null);
            long now = SystemClock.uptimeMillis();
            osm.getOverlayManager().onSingleTapConfirmed(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, pixel.x, pixel.y - 5, 0), osm);
            return;
        }
        if (map == null) {
            throw new IllegalArgumentException("no map on screen");
        }
        LatLng point = new LatLng(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]));
        for (Marker marker : new ArrayList<>(map.getMarkers())) {
            if (Math.abs(marker.getPosition().latitude - point.latitude) < 1e-4 && Math.abs(marker.getPosition().longitude - point.longitude) < 1e-4) {
                map.performMarkerClick(marker);
                return;
            }
        }
        map.performMapClick(point);
    }

    /** A push message reaches the manifest's messaging service, as the messaging library hands it over. */
    @SuppressWarnings("unchecked")
    private void push(String data) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        ResolveInfo receiver = app.getPackageManager().resolveService(event, 0);
        if (receiver == null) {
            throw new IllegalStateException("the manifest names no messaging service");
        }
        Bundle message = new Bundle();
        // KEY=VALUE pairs; a value may hold spaces up to the next KEY=.
        for (String pair : data.split("\\s+(?=[\\w.]+=)")) {
            int eq = pair.indexOf('=');
            message.putString(pair.substring(0, eq), pair.substring(eq + 1));
        }
        Class<? extends FirebaseMessagingService> type = (Class<? extends FirebaseMessagingService>) Class.forName(receiver.serviceInfo.name);
        Robolectric.buildService(type).create().get().onMessageReceived(new RemoteMessage(message));
    }

    private void openNotification() throws Exception {
        collectNotifications();
        if (notifications.isEmpty()) {
            throw new IllegalArgumentException("no notification to tap");
        }
        Notification latest = notifications.get(notifications.size() - 1);
        PendingIntent opens = latest.fullScreenIntent != null ? latest.fullScreenIntent : latest.contentIntent;
        if (opens == null) {
            throw new IllegalArgumentException("the latest notification opens nothing");
        }
        opens.send();
    }

    /** Notes the notifications posted since the last look, in the order they were seen; returns the new ones. */
    private List<Notification> collectNotifications() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        List<Notification> fresh = new ArrayList<>();
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if (!notifications.contains(notification)) {
                notifications.add(notification);
                fresh.add(notification);
            }
        }
        return fresh;
    }

    /**
     * The windows on screen, topmost first: those of the shown activity that stand over it (its
     * dialogs and sheets, popups, lists and menus over them), in the order they were added, then the
     * activity's own. A window belongs to the activity by its token, as the window manager sees it.
     */
    private List<View> roots() {
        View activity = current().getWindow().getDecorView();
        Set<IBinder> tokens = new HashSet<>(Arrays.asList(current().getWindow().getAttributes().token, activity.getWindowToken()));
        List<View> roots = new ArrayList<>();
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (window != activity && tokens.contains(((WindowManager.LayoutParams) window.getLayoutParams()).token)
                    && window.getVisibility() == View.VISIBLE && window.isAttachedToWindow() && window.getWidth() > 0) {
                roots.add(0, window);
                tokens.add(window.getWindowToken());
            }
        }
        roots.add(activity);
        return roots;
    }

    private void report(String step) throws Exception {
        System.out.println("> " + step);
        System.out.println("  activity: " + current().getClass().getName());
        for (View root : roots()) {
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            System.out.println("  texts: " + String.join(" | ", texts));
        }
        Menu drawer = drawerMenu(current().getWindow().getDecorView());
        if (drawer != null) {
            List<String> items = new ArrayList<>();
            collectItems(drawer, items);
            System.out.println("  drawer: " + String.join(" | ", items));
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        reportDevice();
        Bitmap bitmap = drawScreen();
        if (bitmap != null) {
            File png = new File(out, String.format("%02d.png", shots++));
            try (FileOutputStream stream = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("  screen: " + png.getPath());
        }
    }

    /** A frame of the screen: the activity's window, with the windows over it drawn where the window manager puts them. */
    private Bitmap drawScreen() throws Exception {
        View screen = current().getWindow().getDecorView().getRootView();
        if (screen.getWidth() == 0 || screen.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        drawAt(screen, canvas);
        List<View> windows = roots();
        for (int i = windows.size() - 2; i >= 0; i--) {
            View window = windows.get(i);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
            }
            Rect frame = new Rect();
            Gravity.apply(params.gravity, window.getWidth(), window.getHeight(), new Rect(0, 0, screen.getWidth(), screen.getHeight()), params.x, params.y, frame);
            canvas.save();
            canvas.translate(frame.left, frame.top);
            drawAt(window, canvas);
            canvas.restore();
        }
        return bitmap;
    }

    /** Draws a window at the phone's time, so that animations (a list's slide-in) stand where they would on its screen. */
    private static void drawAt(View window, Canvas canvas) throws Exception {
        Field info = View.class.getDeclaredField("mAttachInfo");
        info.setAccessible(true);
        Object attached = info.get(window);
        if (attached != null) {
            Field time = attached.getClass().getDeclaredField("mDrawingTime");
            time.setAccessible(true);
            time.setLong(attached, SystemClock.uptimeMillis());
        }
        window.draw(canvas);
    }

    /** What the phone shows besides the screen: new notifications, speech, the page a web view loads, the map's shapes, written documents. */
    private void reportDevice() throws Exception {
        for (Notification notification : collectNotifications()) {
            System.out.println("  notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " - " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        TextToSpeech voice = ShadowTextToSpeech.getLastTextToSpeechInstance();
        String said = voice != null ? shadowOf(voice).getLastSpokenText() : null;
        if (said != null && !said.equals(spoken)) {
            System.out.println("  spoken: " + said);
        }
        spoken = said;
        List<WebView> pages = new ArrayList<>();
        for (View root : roots()) {
            findAll(root, WebView.class, pages);
        }
        for (WebView page : pages) {
            ShadowWebView.LoadDataWithBaseURL data = shadowOf(page).getLastLoadDataWithBaseURL();
            System.out.println("  web page: " + (data == null ? shadowOf(page).getLastLoadedUrl()
                    : data.baseUrl + " - " + data.data.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim()));
        }
        GoogleMap map = shownMap();
        org.osmdroid.views.MapView osm = map == null ? shownOsmMap() : null;
        if (map != null || osm != null) {
            List<String> shapes = new ArrayList<>();
            if (map != null) {
                for (Marker marker : map.getMarkers()) {
                    shapes.add((marker.getTitle() != null ? marker.getTitle() + " " : "") + at(marker.getPosition()));
                }
                for (Polyline line : map.getPolylines()) {
                    List<LatLng> points = line.getPoints();
                    shapes.add("line of " + points.size() + (points.isEmpty() ? "" : " from " + at(points.get(0)) + " to " + at(points.get(points.size() - 1))));
                }
            } else {
                for (org.osmdroid.views.overlay.Overlay overlay : osm.getOverlays()) {
                    if (overlay instanceof org.osmdroid.views.overlay.Marker) {
                        org.osmdroid.util.GeoPoint point = ((org.osmdroid.views.overlay.Marker) overlay).getPosition();
                        shapes.add(at(new LatLng(point.getLatitude(), point.getLongitude())));
                    }
                }
            }
            System.out.println("  map: " + (shapes.size() > 12 ? String.join(" | ", shapes.subList(0, 12)) + " | ... " + (shapes.size() - 12) + " more" : String.join(" | ", shapes)));
        }
        for (Map.Entry<File, Long> document : documents.entrySet()) {
            if (document.getKey().length() != document.getValue()) {
                document.setValue(document.getKey().length());
                System.out.println("  file: " + document.getKey().getPath() + " (" + document.getValue() + " bytes)");
            }
        }
    }

    private static String at(LatLng point) {
        return String.format("(%.5f,%.5f)", point.latitude, point.longitude);
    }

    /** The titles of the drawer's items the app left visible, with those of their sub-menus. */
    private void collectItems(Menu menu, List<String> items) {
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                items.add(String.valueOf(menu.getItem(i).getTitle()));
                if (menu.getItem(i).hasSubMenu()) {
                    collectItems(menu.getItem(i).getSubMenu(), items);
                }
            }
        }
    }

    private void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = view instanceof EditText && ((EditText) view).getText().length() == 0
                    ? ((EditText) view).getHint() : ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
