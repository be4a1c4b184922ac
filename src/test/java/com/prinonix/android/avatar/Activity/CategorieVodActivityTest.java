/*
 * Robolectric tests that drive the movie and series language screens from the main screen through
 * to playback. Each test taps Movies or Series in MainActivity, opens the first language and
 * builds the language screen from the Intent that tap started. The tests then check category
 * filtering, the swap to the film or episode grid, and the ACTION_VIEW Intent a tap sends; a third
 * test stops the backend and waits for the connection toast.
 */
package com.prinonix.android.avatar.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.prinonix.android.avatar.Adapter.CategorieVodAdapter;
import com.prinonix.android.avatar.Adapter.VodAdapterDetails;
import com.prinonix.android.avatar.AppTest;
import com.prinonix.android.avatar.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CategorieVodActivityTest extends AppTest {

    @Test
    public void moviesOfALanguageByCategoryFilterAndPlay() {
        CategorieVodActivity movies = openLanguage(R.id.buttonVod, CategorieVodActivity.class);
        GridView grid = loadedGrid(movies, R.id.gridView);
        EditText search = (EditText) movies.findViewById(R.id.search);
        assertEquals("Action", ((CategorieVodAdapter) grid.getAdapter()).getItem(0).getNomCategorie());
        // "com" leaves only Comedy, so the filter matches part of a name regardless of letter
        // case.
        search.setText("com");
        assertEquals("Comedy", ((CategorieVodAdapter) grid.getAdapter()).getItem(0).getNomCategorie());
        assertEquals(1, grid.getCount());
        // Clearing the filter restores the full list, so position 0 is Action again when clicked.
        search.setText("");

        grid.performItemClick(null, 0, 0);
        // The films request answers asynchronously, so the test waits for the adapter swap instead
        // of checking at once.
        waitFor(() -> grid.getAdapter() instanceof VodAdapterDetails);
        assertEquals(2, grid.getCount());
        // Filtering to "night" leaves one film, and the click below plays that one, so the tap
        // reads from the filtered list.
        search.setText("night");
        assertEquals(1, grid.getCount());
        grid.performItemClick(null, 0, 0);
        Intent video = nextStartedActivity(movies);
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("http://streams.example/vod/night-chase.mp4", video.getDataString());
        assertEquals("video/*", video.getType());
    }

    @Test
    public void seriesOfALanguageFilterAndPlayAnEpisode() {
        // CategorieSerieActivity can use the same helper because it is a CategorieVodActivity
        // subtype, as openLanguage's bound requires.
        CategorieSerieActivity series = openLanguage(R.id.buttonSeries, CategorieSerieActivity.class);
        GridView grid = loadedGrid(series, R.id.gridView);
        assertEquals(2, grid.getCount());
        ((EditText) series.findViewById(R.id.search)).setText("lost");
        // Series names come through CategorieVodAdapter just as movie categories do.
        assertEquals("Lost Harbour", ((CategorieVodAdapter) grid.getAdapter()).getItem(0).getNomCategorie());
        assertEquals(1, grid.getCount());

        grid.performItemClick(null, 0, 0);
        waitFor(() -> grid.getAdapter() instanceof VodAdapterDetails);
        assertEquals("Lost Harbour E1", ((VodAdapterDetails) grid.getAdapter()).getItem(0).getNomChaine());
        grid.performItemClick(null, 0, 0);
        assertEquals("http://streams.example/series/lost-harbour-1.mp4", nextStartedActivity(series).getDataString());
    }

    @Test
    public void withoutBackendToastsToVerifyTheConnection() {
        Intent intent = languageIntent(R.id.buttonVod, CategorieVodActivity.class);
        // Stopping after languageIntent lets the language list load first, so only this screen's
        // category request fails.
        backend.stop();
        Robolectric.buildActivity(CategorieVodActivity.class, intent).setup();

        waitFor(() -> "Please Verify your internet connexion".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static <T extends CategorieVodActivity> T openLanguage(int button, Class<T> type) {
        Intent intent = languageIntent(button, type);
        // The http proxy is cleared only after the language Intent is built, so from here on this
        // screen's requests must go over https to reach the backend.
        httpsOnly();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Shows the Movies or Series screen, opens its first language, English, and returns the Intent started. */
    private static Intent languageIntent(int button, Class<? extends CategorieVodActivity> type) {
        MainActivity app = startApp();
        app.findViewById(button).performClick();
        waitFor(() -> app.findViewById(R.id.gridView) != null);
        loadedGrid(app, R.id.gridView).performItemClick(null, 0, 0);
        Intent intent = nextStartedActivity(app);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("id", 0));
        return intent;
    }
}
