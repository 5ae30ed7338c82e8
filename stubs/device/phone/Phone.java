package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The device's stand-in: it boots the app under Robolectric as a phone does (the manifest's
 * Application, then its launcher activity), with the stand-in tracking server running and the app
 * pointed at it, and drives it with the steps of a file. After each step it prints the activity
 * shown, the texts on screen and the drawer's visible items, and writes a PNG of the screen. It
 * holds no job logic.
 *
 * Run: mvn -q test -Dtest=Phone -Dphone.steps=FILE [-Dphone.out=DIR]
 *
 * Steps, one a line (# starts a comment):
 *   tap id:NAME | tap text:TEXT     click a view (or its clickable parent); TEXT may have spaces
 *   type id:NAME TEXT               put TEXT into an edit field
 *   menu id:NAME                    pick an options-menu item
 *   drawer id:NAME | drawer text:T  pick a navigation-drawer item
 *   back                            press back
 *   wait [SECONDS]                  let loading finish (default 3)
 *   clock [SECONDS]                 the same with the phone's clock running, so delayed work
 *                                   (Picasso's batched image deliveries, timers) runs too
 *   shot NAME                       write an extra screenshot
 */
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
    }

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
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
        startProviders(app);
        launch(launcherIntent(app));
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

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty() && !stack.peek().get().isFinishing()) {
            stack.peek().pause().stop();
        }
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    private Activity current() {
        return stack.peek().get();
    }

    private void step(String line) throws Exception {
        String[] parts = line.split("\\s+", 3);
        switch (parts[0]) {
            case "tap":
                click(find(line.substring(4).trim()));
                break;
            case "type":
                ((EditText) find(parts[1])).setText(parts.length > 2 ? parts[2] : "");
                break;
            case "menu":
                shadowOf(current()).clickMenuItem(id(parts[1].substring(3)));
                break;
            case "drawer":
                pickDrawerItem(parts[1]);
                break;
            case "back":
                current().onBackPressed();
                break;
            case "wait":
            case "clock":
                break;
            case "shot":
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
        settle(parts[0].matches("wait|clock") && parts.length > 1 ? Double.parseDouble(parts[1]) : 3, parts[0].equals("clock"));
    }

    /** Runs the main looper until the screen stops changing and no request is pending, up to a limit. */
    private void settle(double seconds, boolean clockRuns) throws Exception {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        do {
            if (clockRuns) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            followStartedActivities();
            Thread.sleep(100);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        followStartedActivities();
    }

    /** Starts what the app asked to start, and drops the activities that finished. */
    private void followStartedActivities() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                System.out.println("  (external intent: " + next + ")");
                continue;
            }
            launch(next);
        }
        while (stack.size() > 1 && stack.peek().get().isFinishing()) {
            stack.pop().pause().stop().destroy();
            stack.peek().restart().resume();
        }
    }

    private int id(String name) {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("no view id " + name);
        }
        return id;
    }

    private View find(String target) {
        for (View root : roots()) {
            View found = target.startsWith("id:") ? root.findViewById(id(target.substring(3)))
                    : findText(root, target.substring(target.indexOf(':') + 1));
            if (found != null) {
                return found;
            }
        }
        throw new IllegalArgumentException("nothing on screen matches " + target);
    }

    private View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void click(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target.isClickable() ? target : view).performClick();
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

    /** The windows on screen, topmost first: a showing dialog, then the activity. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(current().getWindow().getDecorView());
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
        // The activity's window, with a showing dialog drawn centred over it, as the screen shows them.
        View screen = current().getWindow().getDecorView().getRootView();
        File png = new File(out, String.format("%02d.png", shots++));
        if (screen.getWidth() > 0 && screen.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            screen.draw(canvas);
            List<View> windows = roots();
            if (windows.size() > 1) {
                View dialog = windows.get(0).getRootView();
                canvas.drawColor(0x66000000);
                canvas.translate((screen.getWidth() - dialog.getWidth()) / 2f, (screen.getHeight() - dialog.getHeight()) / 2f);
                dialog.draw(canvas);
            }
            try (FileOutputStream stream = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("  screen: " + png.getPath());
        }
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
