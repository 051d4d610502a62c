package com.evdenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdenia.backend.StandInBackend;
import com.evdenia.widget.SplashActivity;
import com.google.android.ads.AppComponent;
import com.google.android.ads.AsyncTaskRunner;
import com.google.android.ads.NetworkModule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Drives the app as a user would under Robolectric: starts it at its launcher against the
 * stand-in backend, follows the screens it opens, taps what shows a text, reads the screen.
 */
public class AppDriver {
    private static StandInBackend backend;
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    public static synchronized String backendUrl() {
        if (backend == null) {
            try {
                backend = StandInBackend.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return backend.baseUrl();
    }

    /** Another stand-in backend whose data file has texts replaced (text, replacement, ...), e.g. a changed timestamp. */
    public static String backendWith(String... replacements) throws IOException {
        File dir = java.nio.file.Files.createTempDirectory("backend").toFile();
        String json = new String(java.nio.file.Files.readAllBytes(new File("stubs/backend/data.json").toPath()), "UTF-8");
        for (int i = 0; i < replacements.length; i += 2) {
            json = json.replace(replacements[i], replacements[i + 1]);
        }
        java.nio.file.Files.write(new File(dir, "data.json").toPath(), json.getBytes("UTF-8"));
        System.setProperty("standin.backend.dir", dir.getPath());
        try {
            return StandInBackend.start(0).baseUrl();
        } finally {
            System.clearProperty("standin.backend.dir");
        }
    }

    /** Forgets the process-wide singletons of an earlier test, as a new process would. */
    public static void resetProcess() {
        try {
            // FileProvider keeps the roots it resolved per process; each test has new directories.
            Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
            // A new process starts with no default night mode set.
            Field nightMode = androidx.appcompat.app.AppCompatDelegate.class.getDeclaredField("sDefaultNightMode");
            nightMode.setAccessible(true);
            nightMode.setInt(null, androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (String name : new String[]{"com.google.android.ads.AppComponent", "com.google.android.ads.TinyDb",
                "com.google.android.ads.Router", "com.google.android.ads.AsyncTaskRunner"}) {
            try {
                Field field = Class.forName(name).getDeclaredField("instance");
                field.setAccessible(true);
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Starts the launcher screen; with a backend URL the app's setting points at it. */
    public AppDriver start(String baseUrl) {
        resetProcess();
        ShadowMediaPlayer.setMediaInfoProvider(AppDriver::mediaInfo);
        if (baseUrl != null) {
            AppComponent.getInstance().getStorageModule().saveString(RuntimeEnvironment.getApplication(), "API_BASE_URL", baseUrl);
        }
        return open(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }

    /**
     * Stands in for the host's media decoder, which Robolectric's MediaPlayer lacks: a WAV file
     * plays for the duration its header gives; any other source is no media (null).
     */
    static ShadowMediaPlayer.MediaInfo mediaInfo(DataSource source) {
        try {
            Field name = DataSource.class.getDeclaredField("dataSource");
            name.setAccessible(true);
            ByteBuffer wav = ByteBuffer.wrap(java.nio.file.Files.readAllBytes(new File(((String) name.get(source)).replaceFirst("^file://", "")).toPath()))
                    .order(ByteOrder.LITTLE_ENDIAN);
            if (wav.limit() < 12 || wav.getInt(0) != 0x46464952 || wav.getInt(8) != 0x45564157) return null; // "RIFF", "WAVE"
            int byteRate = 0;
            for (int chunk = 12; chunk + 8 <= wav.limit() && wav.getInt(chunk + 4) >= 0; chunk += 8 + ((wav.getInt(chunk + 4) + 1) & ~1)) {
                if (wav.getInt(chunk) == 0x20746d66 && chunk + 20 <= wav.limit()) byteRate = wav.getInt(chunk + 16); // "fmt "
                if (wav.getInt(chunk) == 0x61746164 && byteRate > 0) { // "data"
                    return new ShadowMediaPlayer.MediaInfo((int) (wav.getInt(chunk + 4) * 1000L / byteRate), 0);
                }
            }
            return null;
        } catch (IOException | ReflectiveOperationException | IndexOutOfBoundsException e) {
            return null;
        }
    }

    public AppDriver open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            screens.push(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        settle();
        return this;
    }

    /** Runs the main looper and waits for background work until nothing happens for a while. */
    public AppDriver settle() {
        long quietSince = System.currentTimeMillis();
        long deadline = quietSince + 5000;
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            boolean busy = !looper.isIdle();
            looper.idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                dropFinished();
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                    screens.push(Robolectric.buildActivity(type, next).setup());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                busy = true;
            } else if (next != null) {
                lastExternalIntent = next;
            }
            if (busy) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 400) {
                if (!backgroundBusy()) break;
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        dropFinished();
        return this;
    }

    /**
     * True while the app's backend calls run, or its background tasks hand results to the main
     * looper: a slow answer would otherwise look like a quiet screen.
     */
    private static boolean backgroundBusy() {
        try {
            Field client = NetworkModule.class.getDeclaredField("httpClient");
            client.setAccessible(true);
            okhttp3.OkHttpClient http = (okhttp3.OkHttpClient) client.get(null);
            if (http != null && http.dispatcher().runningCallsCount() + http.dispatcher().queuedCallsCount() > 0) return true;
            // A task behind all queued ones: once it has run, their results wait on the main looper.
            java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
            AsyncTaskRunner.getInstance().execute(() -> {
                done.countDown();
                return null;
            }, result -> {
            });
            return !done.await(5, java.util.concurrent.TimeUnit.SECONDS) || !shadowOf(Looper.getMainLooper()).isIdle();
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private Intent lastExternalIntent;

    /** The last intent the app sent outside itself (a browser, a share sheet, a dialer). */
    public Intent lastExternalIntent() {
        return lastExternalIntent;
    }

    private void dropFinished() {
        while (screens.size() > 1 && screens.peek().get().isFinishing()) {
            screens.pop().pause().stop().destroy();
        }
    }

    public Activity current() {
        return screens.peek().get();
    }

    /** Recreates the current screen from its saved state, as a rotation does. */
    public AppDriver recreate() {
        screens.peek().recreate();
        return settle();
    }

    /** Presses back on the current screen. */
    public AppDriver back() {
        current().onBackPressed();
        return settle();
    }

    /** Taps the view that shows the text (or its nearest clickable parent). */
    public AppDriver tap(String text) {
        View view = find(current().getWindow().getDecorView(), text);
        if (view == null) {
            for (View root : dialogRoots()) {
                view = find(root, text);
                if (view != null) break;
            }
        }
        if (view == null) {
            view = scrollTo(current().getWindow().getDecorView(), text);
        }
        if (view == null) {
            throw new AssertionError("No view shows \"" + text + "\"; the screen shows " + texts());
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        return settle();
    }

    /** Scrolls the screen's lists, as a user would, until a row shows the text. */
    private View scrollTo(View root, String text) {
        List<androidx.recyclerview.widget.RecyclerView> lists = new ArrayList<>();
        collectLists(root, lists);
        for (androidx.recyclerview.widget.RecyclerView list : lists) {
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            for (int i = 0; i < count; i++) {
                list.scrollToPosition(i);
                settle();
                View view = find(root, text);
                if (view != null) return view;
            }
        }
        return null;
    }

    private static void collectLists(View view, List<androidx.recyclerview.widget.RecyclerView> lists) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) lists.add((androidx.recyclerview.widget.RecyclerView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectLists(((ViewGroup) view).getChildAt(i), lists);
        }
    }

    private List<View> dialogRoots() {
        List<View> roots = new ArrayList<>();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        return roots;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts a user sees: the current screen, then an open dialog. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(current().getWindow().getDecorView(), texts);
        for (View root : dialogRoots()) {
            collect(root, texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the current screen into a PNG (needs GraphicsMode NATIVE). */
    public void screenshot(File file) throws IOException {
        View root = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
