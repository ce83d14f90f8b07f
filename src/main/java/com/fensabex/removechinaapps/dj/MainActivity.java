/*
 * Runs a two-track mixer screen: two looping background tracks, six looping effect players, a
 * one-shot sample with selectable presets, and a spin sample per track, all driven by touch and
 * seek bar callbacks on this activity. onCreate sets the layout and calls initialize, which builds
 * the sound pools and players, reads the music stream's maximum volume, sets up the seek bars and
 * makes this object the listener for every control. Touches on ACTION_DOWN and seek bar changes
 * are routed by view id to the players, and every track volume comes from the master bar and that
 * track's bar through the same crossfade formula. The player arrays and pause flags are static, so
 * they are shared across instances; onPause flags the players it pauses and onResume restarts just
 * those, unless a picker or equalizer screen was opened from here. A picked track returns through
 * onActivityResult, which swaps that slot's player for one built on the returned URL.
 */
package com.fensabex.removechinaapps.dj;

import setup.ActivitySetup;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.media.audiofx.Equalizer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.io.IOException;
import java.util.Arrays;

import contextwrap.WrappedContext;

public class MainActivity extends Activity implements SoundPool.OnLoadCompleteListener, View.OnTouchListener,  SeekBar.OnSeekBarChangeListener {

    /**
     * Filled at the end of initialize from trackIconIds, one view per track index.
     */
    public ImageView[] trackIcons = new ImageView[2];
    public final int[] trackIconIds = {R.id.imageView_spin1, R.id.imageView_spin2};

    /**
     * Static, so these flags and players outlive a single activity instance; index i of each flag
     * array matches index i of the player array of the same size below.
     */
    public static boolean[] pausedEffects = new boolean[6];
    public static boolean[] pausedTracks = new boolean[2];
    /**
     * Effect players share their index with effectButtonIds, effectIcons and effectRawIds; track
     * players share theirs with trackRawIds, so index 0 is the layout's track 1 and index 1 its
     * track 2.
     */
    public static MediaPlayer[] effectPlayers = new MediaPlayer[6];
    public static MediaPlayer[] trackPlayers = new MediaPlayer[2];

    /**
     * Maximum of STREAM_MUSIC from AudioManager; it is also the max of both track seek bars, so
     * progress / maxVolume gives a track level from 0 to 1.
     */
    public int maxVolume;
    public int volumeRange;

    /**
     * pool0 and pool1 each hold one spin sample for their track; sfxPool holds the current preset
     * sample.
     */
    public SoundPool pool0;
    public SoundPool pool1;

    /**
     * Index into presetNames and presetSoundIds; the next and previous buttons wrap it around, so
     * the presets string array must not have more entries than presetSoundIds.
     */
    public int presetIndex = 0;

    public ImageView nextPresetButton;
    public ImageView prevPresetButton;

    public ImageView trackToggle0;
    public ImageView trackToggle1;

    public ImageView stopIcon0;
    public ImageView stopIcon1;

    public ImageView stopAllButton;

    public ImageView spinView0;
    public ImageView spinView1;

    public static ImageView pickerIcon0;
    public static ImageView pickerIcon1;

    public static ImageView equalizerIcon0;
    public static ImageView equalizerIcon1;

    public Button presetButton;

    public SoundPool sfxPool;
    public int sfxSoundId;
    public int spinSoundId0;
    public int spinSoundId1;
    /**
     * Stream id returned by the last sfx button play, and the target of every setRate call; 0
     * until the first play.
     */
    public int playingStreamId;

    public AudioManager audioManager;

    public MediaPlayer introPlayer;

    public Equalizer equalizer;
    public int equalizerBands;
    public static String packagePrefix;

    public SeekBar masterSeek;
    public SeekBar volumeSeek0;
    public SeekBar volumeSeek1;
    public SeekBar rateSeek;

    public Animation spinAnimation0;
    public Animation spinAnimation1;

    /**
     * True while a picker or equalizer screen opened from here is in front, which makes onPause
     * leave the players running; only onActivityResult sets it back to false.
     */
    public boolean pickingTrack = false;
    /**
     * Slot the next picker result applies to; set right after startActivityForResult, and the
     * result is delivered later through onActivityResult, which reads it.
     */
    public int activeTrack = 0;

    public String[] presetNames;
    /**
     * Bundled loop for each track slot, used at start-up and as the fallback when a picked URL
     * cannot be prepared.
     */
    public int[] trackRawIds = {R.raw.tracka, R.raw.trackb};
    /**
     * Samples for the sfx button in preset order; entry 0 is also used for introPlayer.
     */
    public final int[] presetSoundIds = {R.raw.a_default, R.raw.a_fire, R.raw.a_zap, R.raw.a_tadum, R.raw.a_blarg, R.raw.a_bleo, R.raw.a_blue, R.raw.a_purple, R.raw.a_yellow, R.raw.b_default, R.raw.b_crickets, R.raw.b_birds, R.raw.b_fire, R.raw.b_rainwater};
    public final int[] effectButtonIds = {R.id.button_SoundEffect0, R.id.button_SoundEffect1, R.id.button_SoundEffect2, R.id.button_SoundEffect3, R.id.button_SoundEffect4, R.id.button_SoundEffect5};
    public ImageView[] effectIcons = new ImageView[6];
    public final int[] effectRawIds = {R.raw.c_small, R.raw.c_medium, R.raw.c_large, R.raw.c_blarg, R.raw.c_harmony, R.raw.c_siren};

    @Override
    public void attachBaseContext(Context base) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) super.attachBaseContext(new WrappedContext(base));
        else super.attachBaseContext(base);
    }

    /**
     * Receives the results of the track pickers and the equalizer screens alike, since all use
     * request code 1; requestCode and resultCode are not read, only whether an intent came back.
     * With an intent, the active slot's player is stopped and released, a new one is built from
     * the url extra, set looping, given the bars' volume through updateVolume, and started only if
     * the old one was playing.
     */
    @Override
    public void onActivityResult (int requestCode, int resultCode, final Intent intent) {
        // With no intent the current player is left untouched; pickingTrack is still cleared so
        // onPause works normally again.
        if (intent == null) {
            pickingTrack = false;
            return;
        }
        pickingTrack = false;
        trackUrl = intent.getStringExtra("url");
        // The playing state is read before the old player is released, so the replacement can
        // carry it over.
        boolean wasPlaying = trackPlayers[activeTrack].isPlaying();
        MediaPlayer oldPlayer = trackPlayers[activeTrack];
        if (oldPlayer != null) {
            try {
                if (oldPlayer.isPlaying()) {
                    oldPlayer.setLooping(false);
                }
                oldPlayer.stop();
                oldPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A fresh player is built for the chosen URL. If setDataSource or prepare fails, the error
        // is logged and the slot gets its bundled track back.
        trackPlayers[activeTrack] = new MediaPlayer();
        try {
            trackPlayers[activeTrack].setDataSource(trackUrl);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        trackPlayers[activeTrack].setAudioStreamType(AudioManager.STREAM_MUSIC);
        boolean prepared = false;
        try {
            trackPlayers[activeTrack].prepare();
            prepared = true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!prepared) {
            trackPlayers[activeTrack].release();
            // MediaPlayer.create returns an already prepared player, so the fallback needs no
            // prepare call.
            trackPlayers[activeTrack] = MediaPlayer.create(this, trackRawIds[activeTrack]);
        }
        trackPlayers[activeTrack].setLooping(true);
        // updateVolume reads the current seek bars, so the new player starts at the level they set
        // rather than the default full volume.
        updateVolume(activeTrack);
        if (wasPlaying) {
            trackPlayers[activeTrack].start();
        }
    }

    /**
     * Routes each registered seek bar by id; fromUser is not read, so setProgress calls made after
     * the listeners are attached land here too.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progressChanged, boolean fromUser) {
        float origVolume;
        float adjustedVolume;
        float adjustedMaster;
        float adjustedTrack1;
        float adjustedTrack2;

        switch(seekBar.getId()) {
            case R.id.seek_volumemaster:
                // Master works as a crossfade: track 0 gets level × (0.75 − master) and track 1
                // gets level × master. With a stream max of 15 and the start-up bars (master 50,
                // track bars 12 and 2), track 0 gets 0.8 × 0.25 = 0.2 and track 1 gets about 0.133
                // × 0.5 = 0.067.
                adjustedMaster = progressChanged / 100.0f;
                // Both track levels are divided by maxVolume, as in updateVolume and applyVolume.
                adjustedTrack1 = (float) volumeSeek0.getProgress() / maxVolume;
                adjustedTrack2 = (float) volumeSeek1.getProgress() / maxVolume;

                for (int trackNum = 0; trackNum < trackPlayers.length; trackNum++) {
                    // A stopped player only receives the new volume, which it keeps for its next
                    // start; a playing one is paused, set and started again, as in applyVolume and
                    // updateVolume.
                    if (!trackPlayers[trackNum].isPlaying()) {
                        if (trackNum == 0) {
                            origVolume = adjustedTrack1;
                            adjustedVolume = origVolume * (0.75f - adjustedMaster);
                            trackPlayers[trackNum].setVolume(adjustedVolume, adjustedVolume);
                        } else if (trackNum == 1) {
                            origVolume = adjustedTrack2;
                            adjustedVolume = origVolume * adjustedMaster;
                            trackPlayers[trackNum].setVolume(adjustedVolume, adjustedVolume);
                        }
                        continue;
                    }
                    trackPlayers[trackNum].pause();
                    if (trackNum == 0) {
                        origVolume = adjustedTrack1;
                        adjustedVolume = origVolume * (0.75f - adjustedMaster);
                        trackPlayers[trackNum].setVolume(adjustedVolume, adjustedVolume);
                    } else if (trackNum == 1) {
                        origVolume = adjustedTrack2;
                        adjustedVolume = origVolume * adjustedMaster;
                        trackPlayers[trackNum].setVolume(adjustedVolume, adjustedVolume);
                    }
                    trackPlayers[trackNum].start();
                }
                return;
            // Track bars pass their raw progress; applyVolume divides by maxVolume itself.
            case R.id.seekBar_volume1:
                applyVolume(progressChanged, 0);
                return;
            case R.id.seekBar_volume2:
                applyVolume(progressChanged, 1);
                return;
            case R.id.seekBar_SfxPlaybackRate:
                // Rate is 2 × progress / 100, so progress 50 gives 1.0 and 100 gives 2.0; unlike
                // the press in onTouch, no 0.01 is added, and only the stream last started from
                // the sfx button is affected.
                sfxPool.setRate(playingStreamId,  2 * progressChanged / 100.0f);
                return;
            default:
                break;
        }

        return;
    }

    /**
     * Acts only on ACTION_DOWN and returns false in every case, so the touch is not consumed. The
     * six effect ids are checked first, then the switch below handles the other control ids.
     */
    public boolean onTouch(View v, MotionEvent event) {
        float volume;
        int action = event.getAction();
        int id = v.getId();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Each effect button toggles its looping player: a playing one is paused and
                // rewound to 0 so its next start begins from the top, and shows the play icon; a
                // stopped one starts and shows the pause icon.
                for (int childId = 0; childId < 6; childId++ ) {
                    if (v.getId() == effectButtonIds[childId]) {
                        if (effectPlayers[childId].isPlaying()) {
                            effectIcons[childId].setImageResource(R.drawable.ic_effect_play);
                            if (effectPlayers[childId].isPlaying()) {
                                effectPlayers[childId].pause();
                                effectPlayers[childId].seekTo(0);
                            }
                        } else {
                            effectIcons[childId].setImageResource(R.drawable.ic_effect_pause);
                            if (!effectPlayers[childId].isPlaying()) {
                                effectPlayers[childId].start();
                            }
                        }
                    }
                }
                switch(id) {
                    case R.id.button_sfx:
                        volume = 0.75f;
                        // One-shot play of the current preset at volume 0.75, priority 0 and no
                        // loop; rate is 0.01 + 2 × progress / 100, so a rate bar at 50 gives 1.01.
                        // The returned stream id is kept for later setRate calls.
                        playingStreamId = sfxPool.play(sfxSoundId, volume, volume, 0, 0, 0.01f + 2 * rateSeek.getProgress()/100.0f);
                        break;
                    case R.id.button_SoundEffectNext:
                        // Next wraps from the last preset back to 0; with three names, index 2
                        // goes to 0.
                        if (presetIndex < (presetNames.length - 1)) {
                            presetIndex++;
                        } else {
                            presetIndex = 0;
                        }
                        presetButton.setText(presetNames[presetIndex]);
                        // Each preset change unloads the previous sample and loads the new one
                        // into sfxPool, and sfxSoundId points at it.
                        sfxPool.unload(sfxSoundId);
                        sfxSoundId = sfxPool.load(MainActivity.this, presetSoundIds[presetIndex], 1);
                        // The new sample is only loaded here, not played; it sounds on the next
                        // sfx press.
                        sfxPool.setRate(playingStreamId, 2 * rateSeek.getProgress()/100.0f);

                        break;


                    case R.id.button_SoundEffectPrev:
                        // Previous wraps from 0 to the last preset index.
                        if (presetIndex > 0) {
                            presetIndex--;
                        } else {
                            presetIndex = presetNames.length - 1;
                        }
                        presetButton.setText(presetNames[presetIndex]);
                        sfxPool.unload(sfxSoundId);
                        sfxSoundId = sfxPool.load(MainActivity.this, presetSoundIds[presetIndex], 1);
                        sfxPool.setRate(playingStreamId, 2 * rateSeek.getProgress()/100.0f);
                        break;
                    case R.id.button_Track1_soundpicker:
                        // The picker icon is dimmed and pickingTrack set before the picker opens,
                        // so onPause keeps the music playing while it is in front; activeTrack
                        // records which slot the result replaces.
                        pickerIcon0.setImageResource(R.drawable.waveform_dim);

                        pickingTrack = true;
                        Intent trackPickerIntent0 = new Intent(this, ListViewActivity.class);
                        startActivityForResult(trackPickerIntent0, 1);
                        activeTrack = 0;
                        break;

                    case R.id.button_Track2_soundpicker:
                        pickerIcon1.setImageResource(R.drawable.waveform_dim);
                        pickingTrack = true;
                        Intent trackPickerIntent1 = new Intent(this, ListViewActivity.class);
                        startActivityForResult(trackPickerIntent1, 1);
                        activeTrack = 1;
                        break;

                    case R.id.imageView_spin1:
                        // The spin sample plays only while that track is playing, at volume 0.75
                        // and rate 0.75; touching a stopped track's disc does nothing.
                        if (trackPlayers[0].isPlaying()) {
                            pool0.play(spinSoundId0, 0.75f, 0.75f, 0, 0, 0.75f);
                        }
                        break;

                    case R.id.imageView_spin2:
                        if (trackPlayers[1].isPlaying()) {
                            pool1.play(spinSoundId1, 0.75f, 0.75f, 0, 0, 0.75f);
                        }
                        break;

                    case R.id.trackToggle0:
                        // toggleTrack gets the toggle's own view id so it can swap that view's
                        // icon.
                        toggleTrack(R.id.trackToggle0, 0);
                        break;

                    case R.id.trackToggle1:
                        toggleTrack(R.id.trackToggle1, 1);
                        break;

                    case R.id.trackStop0:
                        // The stop icon is dimmed even when the track is already stopped;
                        // stopTrack itself acts only on a playing track.
                        stopIcon0.setImageResource(R.drawable.ic_stop_dim);
                        stopTrack(R.id.trackToggle0, 0);
                        break;

                    case R.id.trackStop1:
                        stopIcon1.setImageResource(R.drawable.ic_stop_dim);
                        stopTrack(R.id.trackToggle1, 1);
                        break;

                    case R.id.button_stop_all:
                        // Every player found playing is paused and rewound, then those same
                        // players are started again, effects before tracks, so this button
                        // restarts the sounding loops from the beginning; players that were not
                        // playing stay stopped.
                        boolean[] lastTrackPause = new boolean[2];
                        boolean[] lastEffectPause = new boolean[6];
                        Arrays.fill(lastEffectPause, false);
                        int i;
                        for (i = 0; i < trackPlayers.length; i++) {
                            if (trackPlayers[i].isPlaying()) {
                                trackPlayers[i].pause();
                                trackPlayers[i].seekTo(0);
                                lastTrackPause[i] = true;
                            }
                        }

                        for (i = 0; i < effectPlayers.length; i++) {
                            if (effectPlayers[i].isPlaying()) {
                                effectPlayers[i].pause();
                                effectPlayers[i].seekTo(0);
                                lastEffectPause[i] = true;
                            }
                        }

                        for (i = 0; i < effectPlayers.length; i++) {
                            if (lastEffectPause[i]) effectPlayers[i].start();
                        }

                        for (i = 0; i < trackPlayers.length; i++) {
                            if (lastTrackPause[i]) trackPlayers[i].start();
                        }
                    default:
                        break;
                }
                break;

            default:
                break;
        }

        return false;
    }

    /**
     * Dialog button handler: the negative button cancels the dialog, the positive one finishes the
     * activity, and any other button does nothing.
     */
    class QuitDialogListener implements DialogInterface.OnClickListener {
        public QuitDialogListener() {}

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.cancel();
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }


    public MainActivity() {
        new QuitDialogListener();
    }

    /**
     * Back closes the activity at once, and onDestroy then releases the players, the sound pools
     * and the equalizer.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    public void clearPressed(View view) {}

    public void linePressed(View view) {
        initPaints(1);
        initPaints(2);

    }

    public final void initPaints(int where) {
        Paint POINTS = new Paint();
        POINTS.setStrokeWidth(5);
        POINTS.setAntiAlias(true);
        POINTS.setColor(Color.argb(88, 0, 128, 255));

        Paint LINES = new Paint();
        LINES.setStrokeWidth(0.1f);

        LINES.setAntiAlias(true);
        LINES.setColor(Color.argb(188, 255, 255, 255));
    }

    /**
     * Same crossfade as updateVolume, but takes the track bar's raw progress and divides it by
     * maxVolume here. With stream max 15, master 50 and progress 15 for trackNum 1, the volume is
     * 0.5 × 15 / 15 = 0.5; for trackNum 0 it would be 0.25.
     */
    public final void applyVolume(int progressChanged, int trackNum) {
        float adjustedMaster = masterSeek.getProgress() / 100.0f;
        float adjustedVolume;
        if (!trackPlayers[trackNum].isPlaying()) {
            if (trackNum == 0) {
                adjustedVolume = (0.75f - adjustedMaster) * progressChanged / (maxVolume);
                trackPlayers[trackNum].setVolume(adjustedVolume, adjustedVolume);
            } else if (trackNum == 1) {
                adjustedVolume = adjustedMaster * progressChanged / (maxVolume);
                trackPlayers[trackNum].setVolume(adjustedVolume, adjustedVolume);
            }
            return;
        }
        trackPlayers[trackNum].pause();
        if (trackNum == 0) {
            adjustedVolume = (0.75f - adjustedMaster) * progressChanged / (maxVolume);
            trackPlayers[trackNum].setVolume(adjustedVolume, adjustedVolume);
        } else if (trackNum == 1) {
            adjustedVolume = adjustedMaster * progressChanged / (maxVolume);
            trackPlayers[trackNum].setVolume(adjustedVolume, adjustedVolume);
        }
        trackPlayers[trackNum].start();
    }

    /**
     * Releases and nulls each track, intro and effect player that exists; a failure is logged,
     * that slot keeps its reference and the loop moves on. The arrays are static, so calling this
     * at the start of initialize also drops players left by an earlier instance.
     */
    public final void releasePlayers() {
        int i;
        for (i = 0; i < trackPlayers.length; i++) {
            if (trackPlayers[i] != null) {
                try {
                    trackPlayers[i].release();
                    trackPlayers[i] = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (introPlayer != null) {
            try {
                introPlayer.release();
                introPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        for (i = 0; i < effectPlayers.length; i++) {
            if (effectPlayers[i] != null) {
                try {
                effectPlayers[i].release();
                effectPlayers[i] = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
    }

    /**
     * The title feature is requested before setContentView, as window features must be, and the
     * layout is set before initialize, which looks up views by id.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);

        ActivitySetup.apply(this);
        initialize();
    }

    /**
     * Frees what initialize created: the players first, then the three sound pools and the
     * equalizer on track 0's session, before the superclass call.
     */
    @Override
    public void onDestroy() {
        releasePlayers();
        pool0.release();
        pool1.release();
        sfxPool.release();
        equalizer.release();
        super.onDestroy();
    }


    /**
     * Unless a picker or equalizer screen was opened from here, each playing track and effect is
     * paused and flagged in the static arrays; players that were already stopped are not flagged,
     * so onResume will not start them.
     */
    @Override
    public void onPause() {
        int i;
        for (i = 0; i < trackPlayers.length; i++) {
            if ((!pickingTrack) && trackPlayers[i].isPlaying()) {
                trackPlayers[i].pause();
                pausedTracks[i] = true;
            }
        }

        for (i = 0; i < effectPlayers.length; i++) {
            if ((!pickingTrack) && effectPlayers[i].isPlaying()) {
                effectPlayers[i].pause();
                pausedEffects[i] = true;
            }
        }
        super.onPause();
    }



    /**
     * Restarts only the flagged players and clears each flag, so a player the user had stopped
     * stays stopped; after a picker visit nothing was flagged and the music has kept playing.
     */
    @Override
    public void onResume() {
        super.onResume();
        int i;
        for (i = 0; i < trackPlayers.length; i++) {
            if (pausedTracks[i]) {
                trackPlayers[i].start();
                pausedTracks[i] = false;
            }
        }

        for (i = 0; i < effectPlayers.length; i++) {
            if (pausedEffects[i]) {
                effectPlayers[i].start();
                pausedEffects[i] = false;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Builds every audio object and wires the controls. Order matters: the pools and players exist
     * before the views get listeners, maxVolume is read before it becomes the track bars' max, and
     * the bars get their start positions before this activity becomes their listener, so
     * updateVolume is called afterwards to apply them.
     */
    public void initialize() {
        setVolumeControlStream(AudioManager.STREAM_MUSIC);


        releasePlayers();

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);



        // maxStreams is 1, so each pool plays at most one stream at a time.
        pool0 = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        pool0.setOnLoadCompleteListener(this);

        pool1 = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        pool1.setOnLoadCompleteListener(this);

        sfxPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        sfxPool.setOnLoadCompleteListener(this);

        // Preset 0's sample is loaded first to match presetIndex 0.
        sfxSoundId = sfxPool.load(MainActivity.this, R.raw.a_default, 1);

        spinSoundId0 = pool0.load(MainActivity.this, R.raw.a_sfx, 1);
        spinSoundId1 = pool1.load(MainActivity.this, R.raw.b_sfx, 1);
        spinAnimation0 = AnimationUtils.loadAnimation(this, R.anim.spin);
        spinAnimation1 = AnimationUtils.loadAnimation(this, R.anim.spin);

        int i;

        introPlayer = MediaPlayer.create(this, presetSoundIds[0]);

        presetNames = getResources().getStringArray(R.array.presets);
        getResources().getStringArray(R.array.trackpresets);

        // With a stream max of 15, volumeRange would be 31.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volumeRange = 2 * maxVolume + 1;

        Arrays.fill(pausedEffects, false);

        // Both tracks and all six effects come from bundled resources and are set to loop;
        // MediaPlayer.create returns them prepared, so they can be started at once.
        for (i = 0; i < trackPlayers.length; i++) {
            trackPlayers[i] = MediaPlayer.create(this, trackRawIds[i]);
            trackPlayers[i].setAudioStreamType(AudioManager.STREAM_MUSIC);

            trackPlayers[i].setLooping(true);

        }

        for (i = 0; i < effectPlayers.length; i++) {
            effectPlayers[i] = MediaPlayer.create(this, effectRawIds[i]);
            effectPlayers[i].setAudioStreamType(AudioManager.STREAM_MUSIC);
            effectPlayers[i].setLooping(true);
        }

        // The equalizer is attached to track 0's audio session only; its band count is logged, and
        // any count other than 5 makes both eq views visible.
        equalizer = new Equalizer(0, trackPlayers[0].getAudioSessionId());
        equalizerBands = equalizer.getNumberOfBands();
        Log.d("myLogs", "mn " + equalizerBands);
        if (equalizerBands != 5) {
            ImageView imageView1 = findViewById(R.id.imageView_track1eq);
            ImageView imageView2 = findViewById(R.id.imageView_track2eq);
            imageView2.setVisibility(View.VISIBLE);
            imageView1.setVisibility(View.VISIBLE);
        }

        // Effect views are looked up by the same ids onTouch compares against, so effectIcons[i]
        // is the icon toggled for effectPlayers[i].
        for (i = 0; i < effectIcons.length; i++) {
            effectIcons[i] = findViewById(effectButtonIds[i]);
            effectIcons[i].setOnTouchListener(this);
        }

        prevPresetButton = findViewById(R.id.button_SoundEffectPrev);
        nextPresetButton = findViewById(R.id.button_SoundEffectNext);

        pickerIcon0 = findViewById(R.id.button_Track1_soundpicker);
        pickerIcon1 = findViewById(R.id.button_Track2_soundpicker);

        trackToggle0 = findViewById(R.id.trackToggle0);
        trackToggle1 = findViewById(R.id.trackToggle1);
        stopIcon0 =  findViewById(R.id.trackStop0);
        stopIcon1 =  findViewById(R.id.trackStop1);

        spinView0 = findViewById(R.id.imageView_spin1);
        spinView1 = findViewById(R.id.imageView_spin2);

        presetButton = findViewById(R.id.button_sfx);

        stopAllButton = findViewById(R.id.button_stop_all);

        // equalizerIcon0 is the track 1 eq view and equalizerIcon1 the track 2 eq view, as with
        // pickerIcon0 and pickerIcon1.
        equalizerIcon0 = findViewById(R.id.imageView_track1eq);
        equalizerIcon1 = findViewById(R.id.imageView_track2eq);


        prevPresetButton.setOnTouchListener(this);
        nextPresetButton.setOnTouchListener(this);
        pickerIcon0.setOnTouchListener(this);
        pickerIcon1.setOnTouchListener(this);
        trackToggle0.setOnTouchListener(this);
        trackToggle1.setOnTouchListener(this);
        stopIcon0.setOnTouchListener(this);
        stopIcon1.setOnTouchListener(this);
        spinView0.setOnTouchListener(this);
        spinView1.setOnTouchListener(this);
        presetButton.setOnTouchListener(this);
        stopAllButton.setOnTouchListener(this);

        masterSeek = findViewById(R.id.seek_volumemaster);
        volumeSeek0 = findViewById(R.id.seekBar_volume1);
        volumeSeek1 = findViewById(R.id.seekBar_volume2);
        rateSeek = findViewById(R.id.seekBar_SfxPlaybackRate);

        volumeSeek0.setMax(maxVolume);
        volumeSeek1.setMax(maxVolume);
        masterSeek.setMax(100);

        // Progress is set before the listeners are attached, so no onProgressChanged fires here;
        // with stream max 15 the track bars start at (int)(0.85 × 15) = 12 and (int)(0.15 × 15) =
        // 2.
        masterSeek.setProgress(50);
        volumeSeek0.setProgress((int) (0.85f * maxVolume));
        volumeSeek1.setProgress((int) (0.15f * maxVolume));

        masterSeek.setOnSeekBarChangeListener(this);
        volumeSeek0.setOnSeekBarChangeListener(this);
        volumeSeek1.setOnSeekBarChangeListener(this);
        rateSeek.setOnSeekBarChangeListener(this);
        // No seek callback has run yet, so the start-up positions are applied to both players
        // here.
        updateVolume(0);
        updateVolume(1);

        Arrays.fill(pausedTracks, false);

        for (i = 0; i < trackIcons.length; i++) {
            trackIcons[i] = findViewById(trackIconIds[i]);
        }

    }

    /**
     * Computes a track's volume from the current bar positions rather than a passed value: track 0
     * gets (0.75 − master) × level and track 1 gets master × level, where level is bar progress /
     * maxVolume. With master 25 and level 1.0, track 0 gets 0.5 and track 1 gets 0.25.
     */
    public void updateVolume(int trackNum) {
        float adjustedVolume;
        float adjustedMaster = masterSeek.getProgress() / 100.0f;
        float adjustedTrack1 = (float) volumeSeek0.getProgress()/ maxVolume;
        float adjustedTrack2 = (float) volumeSeek1.getProgress() / maxVolume;
        if (trackPlayers[trackNum].isPlaying()) {
            trackPlayers[trackNum].pause();
            if (trackNum == 0) {
                adjustedVolume = (0.75f - adjustedMaster) * adjustedTrack1;
                trackPlayers[trackNum].setVolume(adjustedVolume, adjustedVolume);
            } else if (trackNum == 1) {
                adjustedVolume = adjustedTrack2 * adjustedMaster;
                trackPlayers[trackNum].setVolume(adjustedVolume, adjustedVolume);
            }
            trackPlayers[trackNum].start();
            return;
        } else {
            if (trackNum == 0) {
                adjustedVolume = (0.75f - adjustedMaster) * adjustedTrack1;
                trackPlayers[trackNum].setVolume(adjustedVolume, adjustedVolume);
            } else if (trackNum == 1) {
                adjustedVolume = adjustedTrack2 * adjustedMaster;
                trackPlayers[trackNum].setVolume(adjustedVolume, adjustedVolume);
            }
        }

    }



    /**
     * Last url extra read in onActivityResult, used as the data source for the active slot.
     */
    public String trackUrl;


    /**
     * Flips one track between playing and paused while keeping its position. Pausing shows the
     * play icon on the given view and cancels that track's spin; starting shows the pause icon,
     * starts the spin animation on the track's disc view and restores the bright stop icon dimmed
     * by a stop press.
     */
    public final void toggleTrack(int id, int trackNum) {
        ImageView icon = findViewById(id);
        if (trackPlayers[trackNum].isPlaying()) {
            trackPlayers[trackNum].pause();
            icon.setImageResource(R.drawable.ic_play);
            Animation spinAnimation;
            if (trackNum == 0) {
                spinAnimation = spinAnimation0;
            } else if (trackNum == 1) {
                spinAnimation = spinAnimation1;
            } else {
                return;
            }
            spinAnimation.cancel();
        } else {
            trackPlayers[trackNum].start();
            icon.setImageResource(R.drawable.ic_pause);
            ImageView spinView;
            Animation spinAnimation;
            ImageView stopView;

            if (trackNum == 0) {
                spinView = spinView0;
                spinAnimation = spinAnimation0;
                stopView = stopIcon0;
            } else if (trackNum == 1) {
                spinView = spinView1;
                spinAnimation = spinAnimation1;
                stopView = stopIcon1;
            } else {
                return;
            }
            spinView.startAnimation(spinAnimation);
            stopView.setImageResource(R.drawable.ic_stop);
        }
    }

    /**
     * Pauses a playing track and rewinds it to 0, with the play icon and a cancelled spin; a track
     * that is already paused keeps its position, so its next toggle resumes from there.
     */
    public final void stopTrack(int id, int trackNum) {
        ImageView icon = findViewById(id);
        if (trackPlayers[trackNum].isPlaying()) {
            trackPlayers[trackNum].pause();
            trackPlayers[trackNum].seekTo(0);

            icon.setImageResource(R.drawable.ic_play);
            Animation spinAnimation;
            if (trackNum == 0) {
                spinAnimation = spinAnimation0;
            } else if (trackNum == 1) {
                spinAnimation = spinAnimation1;
            } else {
                return;
            }
            spinAnimation.cancel();
        }
    }


    /**
     * Opens the equalizer screen for track 0's audio session, passed as an int extra under
     * packagePrefix + "audioSessionId"; pickingTrack keeps onPause from stopping playback while
     * that screen is in front, and its result comes back to onActivityResult under request code 1.
     */
    public void eqA(View view) {
        equalizerIcon0.setImageResource(R.drawable.eq_dim);
        Intent intent = new Intent(this, EqualizerView.class);
        intent.putExtra(packagePrefix + "audioSessionId", trackPlayers[0].getAudioSessionId());
        pickingTrack = true;
        Log.d("myLogs", "id = " + trackPlayers[0].getAudioSessionId());
        startActivityForResult(intent, 1);
    }

    /**
     * Same as eqA, for track 1's session and its eq icon.
     */
    public void eqB(View view) {
        equalizerIcon1.setImageResource(R.drawable.eq_dim);
        Intent intent = new Intent(this, EqualizerView.class);
        intent.putExtra(packagePrefix + "audioSessionId", trackPlayers[1].getAudioSessionId());
        pickingTrack = true;
        Log.d("myLogs", "id = " + trackPlayers[1].getAudioSessionId());
        startActivityForResult(intent, 1);
    }

}
