/*
 * Equalizer of one track: attaches an enabled Equalizer to the audio session given under
 * MainActivity.packagePrefix + "audioSessionId" and shows one bar a band over the band level
 * range; moving a bar sets that band's level.
 */
package com.fensabex.removechinaapps.dj;

import android.app.Activity;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class EqualizerView extends Activity implements SeekBar.OnSeekBarChangeListener {

    public Equalizer equalizer;
    public short minLevel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int sessionId = getIntent().getIntExtra(MainActivity.packagePrefix + "audioSessionId", 0);
        equalizer = new Equalizer(0, sessionId);
        equalizer.setEnabled(true);
        short[] range = equalizer.getBandLevelRange();
        minLevel = range[0];
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
            SeekBar bar = new SeekBar(this);
            bar.setMax(range[1] - range[0]);
            bar.setProgress(equalizer.getBandLevel(band) - range[0]);
            bar.setTag(band);
            bar.setOnSeekBarChangeListener(this);
            layout.addView(bar);
        }
        setContentView(layout);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        equalizer.setBandLevel((Short) seekBar.getTag(), (short) (progress + minLevel));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
