package com.prinonix.android.avatar;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.prinonix.android.avatar.Activity.ChannelsActivity3;
import com.prinonix.android.avatar.Activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.AvatarBackend;

/**
 * Runs the app under Robolectric against the backend stand-in, reached through the JVM's proxies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * A new backend for every test. Its port serves as both the http and https proxy.
     */
    protected AvatarBackend backend;

    @Before
    public void startBackend() throws IOException {
        backend = new AvatarBackend(0);
        // JVM-wide proxy properties send all app traffic, whatever its host, to the backend. They
        // must be set before any activity builds its client.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(backend.getPort()));
    }

    @After
    public void stopBackend() {
        // Proxy properties stay set. The next @Before overwrites all four, including the host
        // cleared by httpsOnly.
        backend.stop();
    }

    /** From here the app reaches the backend only over https: plain http has no proxy to go through. */
    protected static void httpsOnly() {
        // Only the host is cleared: without a host, the port property has no effect.
        System.clearProperty("http.proxyHost");
    }

    /** Idles the main looper, where Retrofit posts its answers, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // 1000 rounds with a 10 ms sleep give at least 10 seconds before failing.
        for (int i = 0; i < 1000; i++) {
            // Posted callbacks run before each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for the app");
    }

    protected static MainActivity startApp() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The grid of the screen shown, once its adapter holds the backend's answer. */
    protected static GridView loadedGrid(Activity activity, int id) {
        GridView grid = activity.findViewById(id);
        waitFor(() -> grid.getAdapter() != null);
        return grid;
    }

    protected static Intent nextStartedActivity(Activity activity) {
        // An array holds the Intent because the lambda can only capture effectively final locals.
        // getNextStartedActivity removes it from the queue.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Opens the Live TV category at that position and builds the player from the Intent it starts. */
    protected static ActivityController<ChannelsActivity3> startPlayer(int position) {
        MainActivity app = startApp();
        // The grid position is also passed as the row id.
        loadedGrid(app, R.id.gridView1).performItemClick(null, position, position);
        return Robolectric.buildActivity(ChannelsActivity3.class, delivered(nextStartedActivity(app))).setup();
    }

    /** The Intent as Android hands it to the activity it starts: through a Parcel. */
    protected static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        // Lets the Parcelable Chaine list in the extras be read back.
        delivered.setExtrasClassLoader(AppTest.class.getClassLoader());
        parcel.recycle();
        return delivered;
    }

    protected static ChannelsActivity3 openPlayer(int position) {
        return startPlayer(position).get();
    }

    /** Steps the drawer's animation, which only advances while drawn, until it is open or closed. */
    protected static void settleDrawer(Activity activity, boolean open) {
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        waitFor(() -> {
            // Each round advances the main-looper clock by 20 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START) == open;
        });
    }

    /** A key pressed and released on the remote. */
    protected static void press(Activity activity, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        // Runs the work the key posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the password into the dialog that asks for it and presses YES or NO. */
    protected static void answerPassword(String password, int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The password goes into the first EditText in the dialog's view tree.
        find(dialog.getWindow().getDecorView(), EditText.class).setText(password);
        ((AlertDialog) dialog).getButton(button).performClick();
        waitFor(() -> !dialog.isShowing());
    }

    protected static void answerPassword(String password) {
        answerPassword(password, DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Depth-first search that checks the root first. Returns null when no view matches.
     */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
