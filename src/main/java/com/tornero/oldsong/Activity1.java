/*
 * Fetches one page of a playlist's items on a background thread and lists their titles. onCreate
 * builds the playlistItems request from the base URL and SplashActivity's playlist id and key as
 * they stand at that moment. It reads the reply, turns each item's snippet into a
 * YoutubeDataModel, and hands the list to a PlayerAdapter on the UI thread. Any failure shows a
 * toast instead.
 */
package com.tornero.oldsong;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornero.oldsong.activity.SplashActivity;
import com.tornero.oldsong.adapter.PlayerAdapter;
import com.tornero.oldsong.model.YoutubeDataModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Lists the videos of the playlist named by SplashActivity's playListId, read from the YouTube
 * Data API v3 (base URL from the system property youtube.api).
 */
public class Activity1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_1);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The base must end with a slash, because the path is appended directly to it. With
        // maxResults=50 at most 50 items are listed, since no further page is ever requested.
        String url = System.getProperty("youtube.api", "https://www.googleapis.com/youtube/v3/")
                + "playlistItems?part=snippet&maxResults=50&playlistId=" + SplashActivity.getPlayListId()
                + "&key=" + SplashActivity.getGOOGLE_YOUTUBE_API_KEY();
        new Thread(() -> {
            try {
                // The \\A delimiter makes next() return the whole stream as one token. An empty
                // reply throws at this point and lands in the catch.
                JSONArray items = new JSONObject(new Scanner(new URL(url).openStream(), "UTF-8")
                        .useDelimiter("\\A").next()).getJSONArray("items");
                ArrayList<YoutubeDataModel> arrayList = new ArrayList<>();
                for (int i = 0; i < items.length(); i++) {
                    JSONObject snippet = items.getJSONObject(i).getJSONObject("snippet");
                    arrayList.add(new YoutubeDataModel(snippet.getString("title"),
                            snippet.getJSONObject("resourceId").getString("videoId")));
                }
                // Views may only be touched on the UI thread, so the adapter is set there.
                runOnUiThread(() -> recyclerView.setAdapter(new PlayerAdapter(this, arrayList)));
            } catch (Exception e) {
                // Network, JSON and missing-field errors all give this one toast, and a single bad
                // item drops the whole list.
                runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Could not load videos, please make sure you have internet", Toast.LENGTH_LONG).show());
            }
        }).start();
    }
}
