/*
 * The mixer (dj.MainActivity over res/layout/main.xml) with its track picker (dj.ListViewActivity)
 * and equalizer (dj.EqualizerView): tracks, effects, presets, bars, scratch sounds, track
 * replacement, equalizer bands, pause/resume and release. Touch handlers get an ACTION_DOWN.
 */
package com.fensabex.removechinaapps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.util.DataSource.toDataSource;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.fensabex.removechinaapps.dj.EqualizerView;
import com.fensabex.removechinaapps.dj.ListViewActivity;
import com.fensabex.removechinaapps.dj.MainActivity;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.Optional;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;

/**
 * Each test gets a newly set-up mixer. MainActivity keeps its players and some icons in static
 * fields, which the tests read directly.
 */
@RunWith(RobolectricTestRunner.class)
public class MixerTest {

    ActivityController<MainActivity> c;
    MainActivity a;

    @Before
    public void setUp() {
        // Every data source reports a length of 1000 ms with no preparation delay, so prepare
        // completes at once and run() can advance playback positions.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        c = Robolectric.buildActivity(MainActivity.class).setup();
        a = c.get();
    }

    static void down(View v) {
        // Only ACTION_DOWN at (0,0) is sent, because the mixer's touch handlers act on it. Idling
        // then runs any work that was posted.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int icon(ImageView v) {
        // This gives the resource id that the drawable was created from, for comparison with
        // R.drawable values.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    static MediaPlayer tp(int i) {
        return MainActivity.trackPlayers[i];
    }

    static void run(int ms) {
        // Advancing the paused looper clock also moves the position of every playing shadow
        // player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static float vol(int i) {
        // This is the left volume from the player's last setVolume call.
        return shadowOf(tp(i)).getLeftVolume();
    }

    @Test
    public void trackPlayPauseStopAndStopAll() {
        down(a.trackToggle0);
        assertTrue(tp(0).isPlaying());
        assertEquals(R.drawable.ic_pause, icon(a.trackToggle0));
        assertEquals(R.drawable.ic_stop, icon(a.stopIcon0));
        assertSame(a.spinAnimation0, a.spinView0.getAnimation());
        down(a.trackToggle0);
        assertFalse(tp(0).isPlaying());
        assertEquals(R.drawable.ic_play, icon(a.trackToggle0));
        // Animation.cancel() leaves Long.MIN_VALUE as the start time, so this proves that pausing
        // cancelled the spin.
        assertEquals(Long.MIN_VALUE, a.spinAnimation0.getStartTime());
        down(a.trackToggle0);
        // The 300 ms move the position off 0, so stop's return to 0 can be seen.
        run(300);
        down(a.stopIcon0);
        assertFalse(tp(0).isPlaying());
        assertEquals(0, tp(0).getCurrentPosition());
        assertEquals(R.drawable.ic_stop_dim, icon(a.stopIcon0));
        assertEquals(R.drawable.ic_play, icon(a.trackToggle0));
        down(a.trackToggle1);
        down(a.effectIcons[2]);
        run(300);
        assertTrue(tp(1).getCurrentPosition() > 0);
        // Stop-all restarts the players that were playing from 0 and keeps them playing. Players
        // that were not playing stay stopped.
        down(a.stopAllButton);
        assertTrue(tp(1).isPlaying() && MainActivity.effectPlayers[2].isPlaying());
        assertEquals(0, tp(1).getCurrentPosition());
        assertEquals(0, MainActivity.effectPlayers[2].getCurrentPosition());
        assertFalse(tp(0).isPlaying() || MainActivity.effectPlayers[0].isPlaying());
    }

    @Test
    public void effectsToggle() {
        for (int i = 0; i < 6; i++) {
            down(a.effectIcons[i]);
            assertTrue(MainActivity.effectPlayers[i].isPlaying());
            assertEquals(R.drawable.ic_effect_pause, icon(a.effectIcons[i]));
            down(a.effectIcons[i]);
            assertFalse(MainActivity.effectPlayers[i].isPlaying());
            assertEquals(R.drawable.ic_effect_play, icon(a.effectIcons[i]));
        }
    }

    @Test
    public void presetsWrapAndSfxPlaysAtRate() {
        String[] names = a.getResources().getStringArray(R.array.presets);
        // Going back from the first preset wraps to the last, and going forward from the last
        // wraps to the first. Pressing the preset button plays that preset's sound in sfxPool.
        down(a.prevPresetButton);
        assertEquals(names[names.length - 1], a.presetButton.getText().toString());
        down(a.presetButton);
        assertTrue(shadowOf(a.sfxPool).wasResourcePlayed(R.raw.b_rainwater));
        down(a.nextPresetButton);
        assertEquals(names[0], a.presetButton.getText().toString());
        down(a.nextPresetButton);
        assertEquals("Fire", a.presetButton.getText().toString());
        // Rate-bar progress 25 must give a playback rate of 0.51, within 1e-4.
        a.rateSeek.setProgress(25);
        down(a.presetButton);
        assertEquals(0.51f, shadowOf(a.sfxPool).getResourcePlaybacks(R.raw.a_fire).get(0).rate, 1e-4);
    }

    @Test
    public void masterCrossfadeAndVolumeBars() {
        // Each track's volume is its bar progress divided by maxVolume, times a share set by the
        // master bar. Master 20 gives track 0 a share of 0.55 and track 1 a share of 0.2. Master
        // 40 gives track 1 0.4 and track 0 0.35; for example, bar 5 gives 5/m*0.4. Moving the bars
        // must not pause a playing track.
        float m = a.maxVolume;
        a.masterSeek.setProgress(20);
        assertEquals(a.volumeSeek0.getProgress() / m * 0.55f, vol(0), 1e-4);
        assertEquals(a.volumeSeek1.getProgress() / m * 0.2f, vol(1), 1e-4);
        down(a.trackToggle1);
        a.masterSeek.setProgress(40);
        assertTrue(tp(1).isPlaying());
        assertEquals(a.volumeSeek1.getProgress() / m * 0.4f, vol(1), 1e-4);
        a.volumeSeek1.setProgress(5);
        assertEquals(5 / m * 0.4f, vol(1), 1e-4);
        a.volumeSeek0.setProgress(3);
        assertEquals(3 / m * 0.35f, vol(0), 1e-4);
        assertTrue(tp(1).isPlaying());
    }

    @Test
    public void turntableScratchOnlyWhilePlaying() {
        // Touching a deck's turntable plays that deck's scratch sound in its own pool, and only
        // while that deck's track is playing.
        down(a.spinView0);
        down(a.spinView1);
        assertFalse(shadowOf(a.pool0).wasResourcePlayed(R.raw.a_sfx));
        assertFalse(shadowOf(a.pool1).wasResourcePlayed(R.raw.b_sfx));
        down(a.trackToggle0);
        down(a.trackToggle1);
        down(a.spinView0);
        down(a.spinView1);
        assertTrue(shadowOf(a.pool0).wasResourcePlayed(R.raw.a_sfx));
        assertTrue(shadowOf(a.pool1).wasResourcePlayed(R.raw.b_sfx));
    }

    /* Robolectric's Equalizer answers band levels and their range with 4 bytes where a device
       gives shorts; this gives shorts: range -1500..1500, level 0 until set. */
    @Implements(Equalizer.class)
    public static class Eq extends ShadowEqualizer {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer p) {
            // The first int is the parameter id and is read in native order, as Equalizer writes
            // it. For id 1 the answer is the range as two shorts in 4 bytes. For id 2 it is a
            // zeroed 2-byte level. Any other id goes to ShadowEqualizer.
            int id = p.order(ByteOrder.nativeOrder()).getInt(0);
            ByteBuffer b = ByteBuffer.allocate(id == 1 ? 4 : 2).order(ByteOrder.nativeOrder());
            return id == 1 ? Optional.of(b.putShort(0, (short) -1500).putShort(2, (short) 1500))
                    : id == 2 ? Optional.of(b) : super.getDefaultParameter(p);
        }
    }

    Intent pick(ImageView button) {
        // Pressing a picker icon dims it and starts ListViewActivity. Of the three rows inserted
        // by the test, only the two marked as music are listed.
        down(button);
        assertEquals(R.drawable.waveform_dim, icon(button));
        Intent i = shadowOf(a).getNextStartedActivity();
        ListViewActivity l = Robolectric.buildActivity(ListViewActivity.class, i).setup().get();
        // The list is expected to be the only child of the content view.
        ListView lv = (ListView) ((ViewGroup) l.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, lv.getCount());
        assertEquals("Song 1", lv.getAdapter().getItem(1));
        // This clicks position 1 with no view. The picker must then finish with RESULT_OK and the
        // chosen file in "url".
        lv.performItemClick(null, 1, 1);
        assertTrue(l.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(l).getResultCode());
        return shadowOf(l).getResultIntent();
    }

    @Test
    public void pickerReplacesTrack() {
        for (int i = 0; i < 3; i++) {
            ContentValues v = new ContentValues();
            v.put("title", i < 2 ? "Song " + i : "Ring");
            v.put("_display_name", "s" + i + ".mp3");
            v.put("is_music", i < 2 ? 1 : 0);
            a.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, v);
        }
        down(a.trackToggle1);
        MediaPlayer old = tp(1);
        Intent r = pick(MainActivity.pickerIcon1);
        String url = r.getStringExtra("url");
        assertTrue(url.contains("/s1"));
        // Both replacements use request code 1. Which track gets replaced follows from the picker
        // icon that was pressed, not from the code.
        a.onActivityResult(1, Activity.RESULT_OK, r);
        assertNotSame(old, tp(1));
        assertTrue(tp(1).isPlaying());
        assertEquals(toDataSource(url), shadowOf(tp(1)).getDataSource());
        old = tp(0);
        a.onActivityResult(1, Activity.RESULT_OK, pick(MainActivity.pickerIcon0));
        assertNotSame(old, tp(0));
        // Track 0 was not playing when it was replaced, so its new player stays stopped; a new
        // player plays only when the one it replaces was playing.
        assertFalse(tp(0).isPlaying());
        old = tp(0);
        // A cancelled pick keeps the current player and clears pickingTrack.
        a.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertSame(old, tp(0));
        assertFalse(a.pickingTrack);
        down(a.trackToggle0);
        // A file that does not open; its player then refuses prepare, as on a device.
        ShadowMediaPlayer.addException(toDataSource("/none.mp3"), new IOException());
        // The listener acts on the next player created and then removes itself. EMULATE makes that
        // player fail calls made in a wrong state, as a device player would, instead of ignoring
        // them.
        ShadowMediaPlayer.setCreateListener((p, sp) -> {
            sp.setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
            ShadowMediaPlayer.setCreateListener(null);
        });
        a.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("url", "/none.mp3"));
        // Even though the file fails to open, track 0 must still be playing afterwards.
        assertTrue(tp(0).isPlaying());
    }

    /**
     * The Eq shadow replaces ShadowEqualizer for this test only.
     */
    @Test
    @Config(shadows = Eq.class)
    public void equalizerPerTrackSession() {
        // Each equalizer button dims only its own icon and starts EqualizerView with that track's
        // audio session id, under the packagePrefix + "audioSessionId" key.
        a.findViewById(R.id.imageView_track1eq).performClick();
        assertEquals(R.drawable.eq_dim, icon(MainActivity.equalizerIcon0));
        assertNotEquals(R.drawable.eq_dim, icon(MainActivity.equalizerIcon1));
        String key = MainActivity.packagePrefix + "audioSessionId";
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(tp(0).getAudioSessionId(), i.getIntExtra(key, -1));
        a.findViewById(R.id.imageView_track2eq).performClick();
        assertEquals(R.drawable.eq_dim, icon(MainActivity.equalizerIcon1));
        assertEquals(tp(1).getAudioSessionId(), shadowOf(a).getNextStartedActivity().getIntExtra(key, -1));
        EqualizerView e = Robolectric.buildActivity(EqualizerView.class, i).setup().get();
        ViewGroup bars = (ViewGroup) ((ViewGroup) e.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(5, bars.getChildCount());
        // Bar progress is the level minus the range minimum: 0 - (-1500) gives 1500. Setting bar 2
        // to 2000 sets band 2 to 2000 - 1500 = 500 and leaves band 1 at 0.
        assertEquals(1500, ((SeekBar) bars.getChildAt(2)).getProgress());
        ((SeekBar) bars.getChildAt(2)).setProgress(2000);
        assertEquals(500, e.equalizer.getBandLevel((short) 2));
        assertEquals(0, e.equalizer.getBandLevel((short) 1));
    }

    @Test
    public void pauseResumeBackAndRelease() {
        down(a.trackToggle0);
        down(a.effectIcons[3]);
        // Pausing stops whatever was playing, and resuming restarts only those players, leaving
        // the others stopped.
        c.pause();
        assertFalse(tp(0).isPlaying() || MainActivity.effectPlayers[3].isPlaying());
        c.resume();
        assertTrue(tp(0).isPlaying() && MainActivity.effectPlayers[3].isPlaying());
        assertFalse(tp(1).isPlaying() || MainActivity.effectPlayers[0].isPlaying());
        a.findViewById(R.id.imageView_track1eq).performClick();
        // While the equalizer screen covers the mixer, a pause leaves playback running.
        c.pause();
        assertTrue(tp(0).isPlaying());
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // Destroying the mixer releases its players, empties their static slots and releases the
        // equalizer, so any call on it then throws.
        c.stop().destroy();
        assertNull(tp(0));
        assertNull(MainActivity.effectPlayers[3]);
        assertThrows(IllegalStateException.class, () -> a.equalizer.getEnabled());
    }
}
