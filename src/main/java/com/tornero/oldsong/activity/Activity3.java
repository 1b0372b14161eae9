/*
 * Plays a list of YouTube videos handed over in the launching intent and shows the same list below
 * the player, starting playback at the entry whose video id matches the "position" extra. onCreate
 * first picks the ad network from the adMode value that SplashActivity loaded ("1" for Facebook,
 * "2" for AdMob). It adds a banner and an interstitial only when the Banner3 and Inter3 flags are
 * "1". It then wires the next view to the store rating page, finds the start index and hands the
 * list to setVideo. setVideo fills the RecyclerView through setVideoList and initializes the
 * player, which queues every video id once ready.
 */
package com.tornero.oldsong.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornero.oldsong.R;
import com.tornero.oldsong.adapter.PlayerAdapter;
import com.tornero.oldsong.model.Beanclass;
import com.tornero.oldsong.model.YoutubeDataModel;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

public class Activity3 extends YouTubeBaseActivity {
    /**
     * These values are copied when each Activity3 is created. If SplashActivity has not loaded its
     * data yet, they are null and no ads are shown.
     */
    private String Banner3= SplashActivity.getBanner3();
    private String Inter3= SplashActivity.getInter3();
    private String InterID =SplashActivity.getInterID();
    private String BannerID = SplashActivity.getBannerID();
    private String fbB= SplashActivity.getfbB();
    private String fbI = SplashActivity.getfbI();

    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private AdRequest mAdRequest;
    private AdListener mAdListener;
    private com.google.android.gms.ads.AdView mAdView;
    private AdSize mAdSize;

    /**
     * Read once per instance like the ad values above; setVideo passes it straight to the player's
     * initialize call.
     */
    private String GOOGLE_YOUTUBE_API = SplashActivity.getGOOGLE_YOUTUBE_API_KEY();
    public YouTubePlayerView mYoutubePlayerView;
    private YoutubeDataModel youtubeDataModel = null;
    public String currentVideoUrl = "";
    /**
     * Index into the intent's video list where playback starts; it stays 0 when the list is
     * missing or no entry matches the position extra.
     */
    public int currentPosition = 0;


    RecyclerView recyclerView;
    FirebaseDatabase database;
    DatabaseReference databaseReference;
    ArrayList<Beanclass> arrayList;
    RelativeLayout relativeAdView;
    Beanclass beanclass;
    private InterstitialAdListener interstitialAdListener;
    /**
     * "1" selects Facebook ads and "2" selects AdMob; any other value, including null, leaves both
     * branches in onCreate skipped.
     */
    private String adMode = SplashActivity.getadMode();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_play);

        // Only one network's branch can run, so the Facebook and AdMob banners never both land in
        // the shared relative_adView container.
        if("1".equals(adMode)) {

            if ("1".equals(Banner3)) {
                fbBanner();
            }
            if ("1".equals(Inter3)) {
                LoadShow();
            }
        }

        else if("2".equals(adMode)){
            if("1".equals(Banner3)){
                admobBanner();
            }
            if("1".equals(Inter3)){
                admobInterstitial();
            }
        }
        LinearLayout next = findViewById(R.id.next);

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateApp();
            }
        });
        // The "data" extra carries the parcelable video list, and "position" carries a video id to
        // match, not a numeric index.
        ArrayList<YoutubeDataModel> arrayList = getIntent().getParcelableArrayListExtra("data");
        String currentUrl = getIntent().getStringExtra("position");

        if(arrayList!=null){
            // The loop does not stop at the first hit, so the last match wins: for ids [a, b, a]
            // and position "a", currentPosition ends as 2.
            for(int i=0;i<arrayList.size();i++){
                YoutubeDataModel data = arrayList.get(i);
                if(currentUrl!=null){
                    if(currentUrl.equals(data.getVideo_id())){
                        currentPosition = i;
                    }
                }
            }
        }

        if(youtubeDataModel!=null){
            currentVideoUrl = youtubeDataModel.getVideo_id();
        }

        // Both views must be found before setVideo, because setVideoList uses recyclerView and
        // setVideo initializes mYoutubePlayerView.
        mYoutubePlayerView = findViewById(R.id.youtube_player);
        recyclerView = findViewById(R.id.recyclerView);
        // Without a list nothing is queued and the RecyclerView gets no adapter.
        if(arrayList!=null){
            setVideo(arrayList,currentPosition);
        }

    }

    public void setVideo(ArrayList<YoutubeDataModel> arrayList, int currentPosition){
        // Builds the ids in the same order as the model list, so currentPosition picks the same
        // entry in the player queue as in the list shown.
        ArrayList arrayList_String = new ArrayList();
        for(YoutubeDataModel data:arrayList) {
            arrayList_String.add(data.getVideo_id());
        }
        setVideoList(arrayList);
        // Initialization finishes asynchronously; only the success callback gets a player to load
        // videos into.
        mYoutubePlayerView.initialize(GOOGLE_YOUTUBE_API, new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                youTubePlayer.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
                    @Override
                    public void onLoading() {
                    }
                    @Override
                    public void onLoaded(String s) {
                        // Starting playback on each load makes every queued video begin without a
                        // tap, including the next one after a video ends.
                        youTubePlayer.play();
                    }

                    @Override
                    public void onAdStarted() {
                    }

                    @Override
                    public void onVideoStarted() {
                    }

                    @Override
                    public void onVideoEnded() {
                    }

                    @Override
                    public void onError(YouTubePlayer.ErrorReason errorReason) {
                        Log.e("tag", "  == error 1 = = =   " + errorReason);
                    }
                });
                youTubePlayer.setPlaybackEventListener(playbackEventListener);
                // Queues every id, starts at currentPosition, and begins that video at 0
                // milliseconds.
                youTubePlayer.loadVideos(arrayList_String,currentPosition,0);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                // On failure this only logs, so the player stays empty while the list below still
                // shows.
                Log.e("tag", "  == error = = =   " + provider.toString());
            }
        });


    }

    /**
     * Every playback callback is empty; it is set on the player in setVideo alongside the state
     * listener.
     */
    private YouTubePlayer.PlaybackEventListener playbackEventListener = new YouTubePlayer.PlaybackEventListener() {
        @Override
        public void onPlaying() {

        }

        @Override
        public void onPaused() {

        }

        @Override
        public void onStopped() {

        }

        @Override
        public void onBuffering(boolean b) {

        }

        @Override
        public void onSeekTo(int i) {

        }
    };


    public void setVideoList(ArrayList<YoutubeDataModel> arrayList){
        // A new adapter and a vertical LinearLayoutManager are set on each call, replacing
        // whatever the RecyclerView showed before.
        PlayerAdapter playerAdapter = new PlayerAdapter(Activity3.this,arrayList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(Activity3.this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(playerAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    //    To dynamically access the Rate Intent
    private Intent rateIntentForUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(String.format("%s?id=%s", url, getPackageName())));
        // NO_HISTORY keeps the store screen out of the back stack once the user leaves it;
        // NEW_DOCUMENT with MULTIPLE_TASK opens it as its own task each time.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        flags |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        intent.addFlags(flags);
        return intent;
    }

    public void rateApp() {//For all devices
        // The market scheme needs an installed store app; when none handles it,
        // ActivityNotFoundException sends the same request to the web address instead.
        try {
            startActivity(rateIntentForUrl("market://details"));
        } catch (ActivityNotFoundException e) {
            startActivity(rateIntentForUrl("https://play.google.com/store/apps/details"));
        }
    }
    /**
     * Loads a Facebook interstitial and shows it as soon as it loads. On error this calls
     * LoadShowRetry, whose error handler calls LoadShow again, so loading is retried with no
     * delay until an ad arrives.
     */
    public void LoadShow() {
        // Each call replaces the interstitialAd field, and the listener's show call reads that
        // field, so it shows the ad most recently created.
        interstitialAd = new InterstitialAd(this, fbI);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                LoadShowRetry();
            }

            @Override
            public void onAdLoaded(Ad ad) {

                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        interstitialAd.loadAd();

    }

    /**
     * Loads and shows the ad as LoadShow does. It is the mirror half of the retry loop with
     * LoadShow.
     */
    public void LoadShowRetry() {
        interstitialAd = new InterstitialAd(this, fbI);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                LoadShow();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        interstitialAd.loadAd();

    }

    public  void fbBanner()
    {

        // A 50dp high Facebook banner, filled through the fbB placement id.
        adView = new AdView(this, fbB, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.relative_adView);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

    }

    public void admobBanner(){
        // Banner3 is non-null here, since onCreate only calls this after "1".equals(Banner3) has
        // passed.
        if(Banner3.equals("1")){

            LinearLayout relativeLayout = findViewById(R.id.relative_adView);

            mAdView = new com.google.android.gms.ads.AdView(getApplicationContext());
            // SMART_BANNER spans the screen width and picks its height from the screen size.
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(BannerID);

            relativeLayout.addView(mAdView);

            // Create an ad request.
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }

    public void admobInterstitial(){

        if(Inter3.equals("1")){

            // The ad is created with the application context rather than the activity, and is
            // shown as soon as onAdLoaded fires.
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
            mInterstitialAd.setAdUnitId(InterID);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                   mInterstitialAd.show();
                }
            });
        }
    }



}
