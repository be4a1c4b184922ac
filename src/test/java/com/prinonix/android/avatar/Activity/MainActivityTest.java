/*
 * Robolectric tests for the main screen's Live TV, Movies and Series buttons, which swap the
 * fragment in the container. The first test checks that each fragment loads its grid from the
 * backend. The second stops the backend and switches through all three fragments before any reply
 * is handled, then checks that exactly two toasts appear and that Live TV is still shown.
 */
package com.prinonix.android.avatar.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.GridView;

import com.prinonix.android.avatar.AppTest;
import com.prinonix.android.avatar.Fragment.IptvFragment;
import com.prinonix.android.avatar.Fragment.SeriesFragment;
import com.prinonix.android.avatar.Fragment.VodFragment;
import com.prinonix.android.avatar.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

    @Test
    public void opensOnLiveTvAndEachButtonShowsItsScreen() {
        MainActivity app = startApp();
        assertTrue(shown(app) instanceof IptvFragment);
        assertEquals(4, loadedGrid(app, R.id.gridView1).getCount());

        app.findViewById(R.id.buttonVod).performClick();
        waitFor(() -> shown(app) instanceof VodFragment);
        assertEquals(2, loadedGrid(app, R.id.gridView).getCount());

        app.findViewById(R.id.buttonSeries).performClick();
        waitFor(() -> shown(app) instanceof SeriesFragment);
        assertEquals(2, loadedGrid(app, R.id.gridView).getCount());

        app.findViewById(R.id.buttonIptv).performClick();
        waitFor(() -> shown(app) instanceof IptvFragment);
    }

    @Test
    public void leavingMoviesAndSeriesBeforeTheirAnswersArriveKeepsTheAppRunning() throws InterruptedException {
        backend.stop();
        MainActivity app = startApp();
        // With the backend down, the Live TV grid's failed request gives the first toast.
        waitFor(() -> ShadowToast.shownToastCount() == 1);

        // Movies, then Series, then back to Live TV, each shown at once: no answer is handled in between.
        for (int button : new int[] {R.id.buttonVod, R.id.buttonSeries, R.id.buttonIptv}) {
            app.findViewById(button).performClick();
            // Running pending transactions at once replaces each fragment before the main looper
            // handles any answer.
            app.getSupportFragmentManager().executePendingTransactions();
        }
        // The three switches together must produce exactly one more toast.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        // The pause and idle give any late failure callbacks time to run, so a third toast would
        // be caught by the count below.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(app) instanceof IptvFragment);
        assertEquals(2, ShadowToast.shownToastCount());
    }

    private static Fragment shown(MainActivity app) {
        return app.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
