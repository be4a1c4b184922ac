/*
 * Robolectric tests for the Live TV grid on the main screen: it shows the backend's categories,
 * toasts when the backend is down, opens ChannelsActivity3 with the tapped category's channels,
 * and guards the adult category with a password. The player test builds the activity from the
 * Intent after passing it through a Parcel, as Android delivers it, so the Chaine list must
 * survive parcelling.
 */
package com.prinonix.android.avatar.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.prinonix.android.avatar.Activity.ChannelsActivity3;
import com.prinonix.android.avatar.Activity.MainActivity;
import com.prinonix.android.avatar.AppTest;
import com.prinonix.android.avatar.Model.Chaine;
import com.prinonix.android.avatar.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.videolan.libvlc.MediaPlayer;

import java.util.ArrayList;

public class IptvFragmentTest extends AppTest {

    @Test
    public void gridShowsTheBackendCategories() {
        GridView grid = loadedGrid(startApp(), R.id.gridView1);

        assertEquals(4, grid.getCount());
        // Builds row 1's view straight from the adapter to read its category name.
        TextView name = grid.getAdapter().getView(1, null, grid).findViewById(R.id.nameCat1);
        assertEquals("Sport", name.getText().toString());
    }

    @Test
    public void gridWithoutBackendToastsToVerifyTheConnection() {
        backend.stop();
        startApp();

        waitFor(() -> "Please Verify your internet connxion and retry".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void categoryClickOpensThePlayerOnItsFirstChannel() {
        // Clearing the http proxy means the category's channel request must go over https to reach
        // the backend.
        httpsOnly();
        MainActivity app = startApp();
        loadedGrid(app, R.id.gridView1).performItemClick(null, 0, 0);
        Intent intent = nextStartedActivity(app);

        assertEquals(ChannelsActivity3.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://streams.example/live/avatar-news.ts", intent.getStringExtra("url"));
        assertEquals(0, intent.getIntExtra("position", -1));
        // The channels travel as a Parcelable ArrayList extra named allChaines, alongside the
        // first channel's url and position 0.
        ArrayList<Chaine> channels = intent.getParcelableArrayListExtra("allChaines");
        assertEquals(3, channels.size());

        // Built from the parcelled Intent, the player starts on the url it was given and shows
        // that channel's name.
        ChannelsActivity3 player = Robolectric.buildActivity(ChannelsActivity3.class, delivered(intent)).setup().get();
        MediaPlayer mediaPlayer = ReflectionHelpers.getField(player, "mMediaPlayer");
        assertEquals("http://streams.example/live/avatar-news.ts", mediaPlayer.getMedia().getUri().toString());
        assertTrue(mediaPlayer.isPlaying());
        assertEquals("Avatar News", ((TextView) player.findViewById(R.id.textchannelname)).getText().toString());
    }

    @Test
    public void adultCategoryOpensOnlyWithItsPassword() {
        MainActivity app = startApp();
        GridView grid = loadedGrid(app, R.id.gridView1);

        // Position 2 is the adult category, which asks for a password before opening.
        grid.performItemClick(null, 2, 2);
        // Pressing NO opens nothing even with the right password typed; the assertNull below
        // covers both this and the wrong password.
        answerPassword("1212", DialogInterface.BUTTON_NEGATIVE);
        grid.performItemClick(null, 2, 2);
        answerPassword("4321");
        // A wrong password only shows this toast.
        assertEquals("Wrong Password!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        grid.performItemClick(null, 2, 2);
        // The right password with YES starts the player on the adult category's channel.
        answerPassword("1212");
        Intent intent = nextStartedActivity(app);
        assertEquals("http://streams.example/live/night-one.ts", intent.getStringExtra("url"));
        // position carries the category's grid position, here 2, since Adult has a single channel.
        assertEquals(2, intent.getIntExtra("position", -1));
    }
}
