/*
 * Track picker: lists the device's music by title. A tap returns RESULT_OK with the file's path
 * in the extra "url"; back returns no data, and MainActivity then keeps its track.
 */
package com.fensabex.removechinaapps.dj;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class ListViewActivity extends Activity implements AdapterView.OnItemClickListener {

    /**
     * Parallel lists filled in the same loop pass, so a row's index in titles is also its file's
     * index in paths.
     */
    public final ArrayList<String> titles = new ArrayList<>();
    public final ArrayList<String> paths = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks only for title and file path, in that order, for rows whose IS_MUSIC is not "0",
        // sorted by title; columns 0 and 1 read below follow this projection order.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA},
                MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[]{"0"}, MediaStore.Audio.Media.TITLE);
        // A null cursor leaves both lists empty, and the screen shows an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                titles.add(cursor.getString(0));
                paths.add(cursor.getString(1));
            }
            // Closed once every row has been copied, since the lists hold the data from here on.
            cursor.close();
        }
        ListView listView = new ListView(this);
        // The adapter shows titles, and its positions match the indexes of paths.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener(this);
        setContentView(listView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Sends back the path of the tapped row under "url".
        setResult(RESULT_OK, new Intent().putExtra("url", paths.get(position)));
        finish();
    }
}
