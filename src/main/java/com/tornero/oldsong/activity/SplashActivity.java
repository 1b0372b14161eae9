/*
 * Fetches the app's remote settings once from a Firebase Realtime Database node named by the
 * database string resource, keeps them in static fields, then opens Activity1. Other screens, such
 * as Activity3, read these values through the static getters, so they see null until onDataChange
 * has run in the current process. With no network the screen shows the not-connected message and
 * stops there. A cancelled read only shows a toast and leaves the user on the splash screen.
 */
package com.tornero.oldsong.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.tornero.oldsong.Activity1;
import com.tornero.oldsong.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class SplashActivity extends AppCompatActivity  {

    FirebaseDatabase database;
    DatabaseReference databaseReference;
    /**
     * These are process-wide copies of the remote settings; onDataChange is the only code that
     * sets them, and they stay null until it runs.
     */
    private static String adMode;
    private static String Banner1;
    private static String Banner2;
    private static String Banner3;
    private static String Inter1;
    private static String Inter2;
    private static String Inter3;
    private static String InterID;
    private static String BannerID;
    private static String fbB;
    private static String fbI;
    private static String GOOGLE_YOUTUBE_API_KEY;
    private static String CHANNEL_ID;
    private static String playListId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The network check happens once, in onCreate, so going online later does not retry the
        // read.
        if(isOnline()){

            database = FirebaseDatabase.getInstance();
            // The settings node sits under the database root, at the child whose name comes from
            // the database string resource.
            databaseReference = database.getReference().child(getString(R.string.database));
            // The settings are read once, so Activity1 is started once.
            databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    // Each value is read with getValue().toString(), so every key under IDS,
                    // BannerP, InterP and ytb must exist in the node or this callback throws
                    // before Activity1 is started.
                    adMode = dataSnapshot.child("IDS").child("adMode").getValue().toString();
                            BannerID = dataSnapshot.child("IDS").child("BannerID").getValue().toString();
                            InterID = dataSnapshot.child("IDS").child("InterID").getValue().toString();
                            fbB = dataSnapshot.child("IDS").child("fbB").getValue().toString();
                            fbI= dataSnapshot.child("IDS").child("fbI").getValue().toString();
                            Banner1 = dataSnapshot.child("BannerP").child("Banner1").getValue().toString();
                            Banner2 = dataSnapshot.child("BannerP").child("Banner2").getValue().toString();
                            Banner3 = dataSnapshot.child("BannerP").child("Banner3").getValue().toString();
                            Inter1 = dataSnapshot.child("InterP").child("Inter1").getValue().toString();
                            Inter2 = dataSnapshot.child("InterP").child("Inter2").getValue().toString();
                            Inter3 = dataSnapshot.child("InterP").child("Inter3").getValue().toString();
                            GOOGLE_YOUTUBE_API_KEY = dataSnapshot.child("ytb").child("GOOGLE_YOUTUBE_API_KEY").getValue().toString();
                            CHANNEL_ID = dataSnapshot.child("ytb").child("CHANNEL_ID").getValue().toString();
                            playListId = dataSnapshot.child("ytb").child("playListId").getValue().toString();



                    Toast.makeText(getApplicationContext(),"Connected Successfully!",Toast.LENGTH_SHORT).show();
                    // Activity1 is started only after every static field above has been set, so
                    // screens opened from it can read them.
                    Intent intent = new Intent(getApplicationContext(), Activity1.class);
                    startActivity(intent);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    // Nothing is retried here, and Activity1 is not started.
                    Toast.makeText(getApplicationContext(),"Could not load data, please make sure you have internet",Toast.LENGTH_LONG).show();

                }
            });
        }
        else{
            // The message replaces the spinner, and no database read is made.
            TextView textView = findViewById(R.id.notConnected);
            ProgressBar progressBar = findViewById(R.id.progressBar2);
            textView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }

    }
    /**
     * Counts a network that is still connecting as online; a null active network means offline.
     */
    protected boolean isOnline(){

        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netinfo = cm.getActiveNetworkInfo();

        if (netinfo != null && netinfo.isConnectedOrConnecting()){
            return  true;
        }else {
            return false;
        }
    }

    /**
     * Each getter returns the value onDataChange stored, or null if the read has not finished.
     */
    public static String getadMode() {
        return adMode;
    }

    public static String getInterID() {
        return InterID;
    }

    public static String getBannerID() {
        return BannerID;
    }

    public static String getfbI() {
        return fbI;
    }

    public static String getfbB() {
        return fbB;
    }

    public static String getBanner1() {
        return Banner1;
    }

    public static String getBanner2() {
        return Banner2;
    }

    public static String getBanner3() {
        return Banner3;
    }

    public static String getInter1() {
        return Inter1;
    }

    public static String getInter2() {
        return Inter2;
    }

    public static String getInter3() {
        return Inter3;
    }

    public static String getGOOGLE_YOUTUBE_API_KEY() {
        return GOOGLE_YOUTUBE_API_KEY;
    }

    public static String getCHANNEL_ID() {
        return CHANNEL_ID;
    }

    public static String getPlayListId() {
        return playListId;
    }
}
