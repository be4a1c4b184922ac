/*
 * Robolectric tests for the live channel player, each opening it through the main screen's Live TV
 * grid at a category position and then driving it with clicks and remote keys. Helpers read what
 * the libVLC MediaPlayer in the private mMediaPlayer field is playing, the text of a view, and the
 * drawer's channel names, which carry their number as in "1. Avatar News". Steps that need the
 * drawer open or shut call settleDrawer, because its animation only finishes when stepped. The
 * adult category's password prompt is answered through the shared dialog helper, and steps whose
 * result comes from the backend wait for that result to appear.
 */
package com.prinonix.android.avatar.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prinonix.android.avatar.AppTest;
import com.prinonix.android.avatar.Model.Chaine;
import com.prinonix.android.avatar.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.videolan.libvlc.MediaPlayer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChannelsActivity3Test extends AppTest {

    @Test
    public void startPlaysTheFirstChannelWithItsBannerAndNumberedDrawer() {
        // Position 0 is the News category, with three channels.
        ChannelsActivity3 player = openPlayer(0);

        assertEquals("http://streams.example/live/avatar-news.ts", playing(player));
        assertEquals("1", text(player, R.id.textchannelnumber));
        assertEquals("Avatar News", text(player, R.id.textchannelname));
        // The clock view is compared to the current time in HH:mm format.
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date()), text(player, R.id.textClock));
        assertEquals(View.VISIBLE, player.findViewById(R.id.epg).getVisibility());
        // Advancing the main looper four seconds runs the delayed hide of the epg banner.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.INVISIBLE, player.findViewById(R.id.epg).getVisibility());
        assertEquals(List.of("1. Avatar News", "2. World News 24", "3. Info Live"), drawerNames(player));
    }

    @Test
    public void zapsFromTheDrawerAndWithUpDown() {
        ChannelsActivity3 player = openPlayer(0);
        ListView list = (ListView) player.findViewById(R.id.list_slidermenu);
        // Selecting first gives the click a real row view for position 1.
        list.setSelection(1);
        list.performItemClick(list.getSelectedView(), 1, 1);
        assertEquals("http://streams.example/live/world-news-24.ts", playing(player));

        // UP moves from channel 2 to 3 and, below, two DOWNs go from 3 back to 1, so UP raises the
        // index.
        press(player, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("http://streams.example/live/info-live.ts", playing(player));
        assertEquals("3", text(player, R.id.textchannelnumber));
        assertEquals("Info Live", text(player, R.id.textchannelname));
        press(player, KeyEvent.KEYCODE_DPAD_DOWN);
        press(player, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("http://streams.example/live/avatar-news.ts", playing(player));
        assertEquals("1", text(player, R.id.textchannelnumber));
    }

    @Test
    public void changesCategoryWithItsButtonsAndLeftRight() {
        // From here the backend is reachable only over https, which the category requests must
        // use.
        httpsOnly();
        ChannelsActivity3 player = openPlayer(0);

        // Previous from News lands on Adult, which asks for the password before its single channel
        // is listed.
        player.findViewById(R.id.previous_Categorie).performClick();
        answerPassword("1212");
        waitFor(() -> drawerNames(player).equals(List.of("1. Night One")));
        assertEquals("Adult", text(player, R.id.Name_Categorie));
        player.findViewById(R.id.Next_Categorie).performClick();
        waitFor(() -> drawerNames(player).size() == 3);
        assertEquals("News", text(player, R.id.Name_Categorie));

        // Clicking the video area opens the drawer, and the arrow keys below are pressed with it
        // open.
        player.findViewById(R.id.relativeLayoutLiveVideo123).performClick();
        settleDrawer(player, true);
        // RIGHT from News shows Sport with two channels, and LEFT returns to News.
        press(player, KeyEvent.KEYCODE_DPAD_RIGHT);
        waitFor(() -> drawerNames(player).equals(List.of("1. Sport One", "2. Sport Max")));
        assertEquals("Sport", text(player, R.id.Name_Categorie));
        press(player, KeyEvent.KEYCODE_DPAD_LEFT);
        waitFor(() -> drawerNames(player).size() == 3);
        assertEquals("News", text(player, R.id.Name_Categorie));
    }

    @Test
    public void closingTheDrawerOnAShorterOrEmptiedCategoryKeepsPlaying() {
        ChannelsActivity3 player = openPlayer(0);
        // Two UPs play the third channel, index 2, which is past the end of Sport's two-channel
        // list.
        press(player, KeyEvent.KEYCODE_DPAD_UP);
        press(player, KeyEvent.KEYCODE_DPAD_UP);
        player.findViewById(R.id.relativeLayoutLiveVideo123).performClick();
        settleDrawer(player, true);
        press(player, KeyEvent.KEYCODE_DPAD_RIGHT);
        waitFor(() -> drawerNames(player).size() == 2);
        // Closing the drawer while it lists fewer channels than the playing index must neither
        // switch nor stop the stream.
        press(player, KeyEvent.KEYCODE_BACK);
        settleDrawer(player, false);

        player.findViewById(R.id.relativeLayoutLiveVideo123).performClick();
        settleDrawer(player, true);
        player.findViewById(R.id.previous_Categorie).performClick();
        waitFor(() -> drawerNames(player).size() == 3);
        player.findViewById(R.id.previous_Categorie).performClick();
        // Pressing NO leaves the drawer with an empty list rather than the previous category's
        // channels.
        answerPassword("", DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, drawerNames(player).size());
        press(player, KeyEvent.KEYCODE_BACK);
        settleDrawer(player, false);
        // After both closes, the channel picked before opening the drawer is still playing.
        assertEquals("http://streams.example/live/info-live.ts", playing(player));
    }

    @Test
    public void searchFiltersTheDrawerAndKeepsThePlayingChannelSelected() {
        ChannelsActivity3 player = openPlayer(0);
        ListView list = (ListView) player.findViewById(R.id.list_slidermenu);
        // UP makes World News 24, index 1 of the full list, the playing channel.
        press(player, KeyEvent.KEYCODE_DPAD_UP);
        EditText search = (EditText) player.findViewById(R.id.search);

        // In the one-row filtered list the playing channel is row 0, and after clearing it is back
        // at row 1, so the checked row follows the channel.
        search.setText("world");
        assertEquals(List.of("2. World News 24"), drawerNames(player));
        assertEquals(0, list.getCheckedItemPosition());
        search.setText("");
        assertEquals(3, drawerNames(player).size());
        assertEquals(1, list.getCheckedItemPosition());
    }

    @Test
    public void favouriteButtonAndGreenKeyToggleTheChannelAndReloadFavourites() {
        httpsOnly();
        ChannelsActivity3 player = openPlayer(0);
        player.findViewById(R.id.relativeLayoutLiveVideo123).performClick();
        settleDrawer(player, true);
        player.findViewById(R.id.bbfav).performClick();
        // The expected toasts match exactly, including the trailing space.
        waitFor(() -> "1. Avatar News Added to Favorite ".equals(ShadowToast.getTextOfLatestToast()));
        // The green key with the drawer open toggles the same channel the button did: a second
        // press removes it, a third adds it back.
        press(player, KeyEvent.KEYCODE_PROG_GREEN);
        waitFor(() -> "1. Avatar News Deleted to Favorite ".equals(ShadowToast.getTextOfLatestToast()));
        press(player, KeyEvent.KEYCODE_PROG_GREEN);
        waitFor(() -> "1. Avatar News Added to Favorite ".equals(ShadowToast.getTextOfLatestToast()));

        // Position 3 is the favourites category, which now lists the channel added above because
        // the backend keeps it across the two players.
        ChannelsActivity3 favourites = openPlayer(3);
        assertEquals(List.of("1. Avatar News"), drawerNames(favourites));
        ListAdapter before = ((ListView) favourites.findViewById(R.id.list_slidermenu)).getAdapter();
        favourites.findViewById(R.id.relativeLayoutLiveVideo123).performClick();
        settleDrawer(favourites, true);
        favourites.findViewById(R.id.bbfav).performClick();
        waitFor(() -> ShadowToast.showedToast("1. Avatar News Deleted to Favorite "));
        // Deleting from inside favourites must replace the drawer's adapter, checked by identity
        // against the one captured before.
        waitFor(() -> ((ListView) favourites.findViewById(R.id.list_slidermenu)).getAdapter() != before);
    }

    @Test
    public void claimButtonAndYellowKeyReportTheChannel() {
        httpsOnly();
        ChannelsActivity3 player = openPlayer(0);
        player.findViewById(R.id.bbclaim).performClick();
        // The toast appears at once, before the backend has the claim, so only the backend check
        // below waits.
        assertEquals("claim successfully 1. Avatar News", ShadowToast.getTextOfLatestToast());
        // The backend receives the user code followed by the numbered channel name.
        waitFor(() -> backend.getClaims().equals(List.of("code: 1. Avatar News")));

        press(player, KeyEvent.KEYCODE_DPAD_UP);
        player.findViewById(R.id.relativeLayoutLiveVideo123).performClick();
        settleDrawer(player, true);
        // The yellow key, pressed with the drawer open, claims the channel now playing, World News
        // 24.
        press(player, KeyEvent.KEYCODE_PROG_YELLOW);
        assertEquals("claim successfully 2. World News 24", ShadowToast.getTextOfLatestToast());
        waitFor(() -> backend.getClaims().size() == 2);
    }

    @Test
    public void filterButtonAndRedKeyFocusTheSearch() {
        ChannelsActivity3 player = openPlayer(0);
        View search = player.findViewById(R.id.search);
        player.findViewById(R.id.relativeLayoutLiveVideo123).performClick();
        settleDrawer(player, true);

        player.findViewById(R.id.bbfilter).performClick();
        assertTrue(search.isFocused());
        // Moving focus to the list first shows that the red key itself brings focus back to the
        // search box.
        player.findViewById(R.id.list_slidermenu).requestFocus();
        press(player, KeyEvent.KEYCODE_PROG_RED);
        assertTrue(search.isFocused());
    }

    @Test
    public void keysAndVideoClickOpenAndCloseTheDrawerAndBackLeaves() {
        ChannelsActivity3 player = openPlayer(0);
        // CENTER and ENTER open the drawer, BACK closes it, and clicking the video area toggles
        // it.
        press(player, KeyEvent.KEYCODE_DPAD_CENTER);
        settleDrawer(player, true);
        press(player, KeyEvent.KEYCODE_BACK);
        settleDrawer(player, false);
        press(player, KeyEvent.KEYCODE_ENTER);
        settleDrawer(player, true);
        player.findViewById(R.id.relativeLayoutLiveVideo123).performClick();
        settleDrawer(player, false);
        player.findViewById(R.id.relativeLayoutLiveVideo123).performClick();
        settleDrawer(player, true);
        press(player, KeyEvent.KEYCODE_BACK);
        settleDrawer(player, false);
        // BACK with the drawer open only closes it, so the activity is still running here.
        assertFalse(player.isFinishing());

        press(player, KeyEvent.KEYCODE_BACK);
        assertTrue(player.isFinishing());
    }

    @Test
    public void playerEventsAndPauseReleaseThePlayerAndNewLayoutResizesTheSurface() {
        ActivityController<ChannelsActivity3> controller = startPlayer(0);
        ChannelsActivity3 player = controller.get();
        // The instance is read once; later asserts on it hold only if the activity keeps the same
        // MediaPlayer across zapping, pause and resume.
        MediaPlayer mediaPlayer = ReflectionHelpers.getField(player, "mMediaPlayer");
        // A hardware acceleration error stops playback and shows a toast.
        player.eventHardwareAccelerationError();
        assertFalse(mediaPlayer.isPlaying());
        assertEquals("Error with hardware acceleration", ShadowToast.getTextOfLatestToast());

        // Zapping after the error starts playback again on the same player.
        press(player, KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(mediaPlayer.isPlaying());
        MediaPlayer.EventListener listener = ReflectionHelpers.getField(player, "mPlayerListener");
        // Sending EndReached straight to the registered listener acts as if the stream ended,
        // which stops playback.
        listener.onEvent(new MediaPlayer.Event(MediaPlayer.Event.EndReached));
        assertFalse(mediaPlayer.isPlaying());

        SurfaceView surface = (SurfaceView) player.findViewById(R.id.surface);
        // A 1280 by 720 video with a 1:1 sample aspect must leave the surface with positive layout
        // sizes.
        player.onNewLayout(null, 1280, 720, 1280, 720, 1, 1);
        assertTrue(surface.getLayoutParams().width > 0 && surface.getLayoutParams().height > 0);

        press(player, KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(mediaPlayer.isPlaying());
        controller.pause();
        assertFalse(mediaPlayer.isPlaying());
        controller.resume();
        // Resume restarts the channel chosen before pause: two UPs from index 0 left Info Live.
        assertEquals("http://streams.example/live/info-live.ts", playing(player));
        controller.pause().stop().destroy();
        // After destroy the player no longer holds any media.
        assertNull(mediaPlayer.getMedia());
    }

    /**
     * Null when nothing is playing; otherwise the URI of the loaded media.
     */
    private static String playing(ChannelsActivity3 player) {
        MediaPlayer mediaPlayer = ReflectionHelpers.getField(player, "mMediaPlayer");
        return mediaPlayer.isPlaying() ? mediaPlayer.getMedia().getUri().toString() : null;
    }

    private static String text(ChannelsActivity3 player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    /**
     * Goes through getItem, so the names reflect any filter the adapter applies; each item must be
     * a Chaine for the cast to succeed.
     */
    private static List<String> drawerNames(ChannelsActivity3 player) {
        ListAdapter adapter = ((ListView) player.findViewById(R.id.list_slidermenu)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((Chaine) adapter.getItem(i)).getNomChaine());
        }
        return names;
    }
}
