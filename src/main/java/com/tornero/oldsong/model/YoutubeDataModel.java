/*
 * Carries a video's title and id and makes them Parcelable, so a list of them can travel in an
 * Intent extra. writeToParcel and CREATOR must keep the same field order: title first, then id.
 */
package com.tornero.oldsong.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One playlist video, handed between screens in the "data" extra.
 */
public class YoutubeDataModel implements Parcelable {

    private String title;
    private String video_id;

    public YoutubeDataModel(String title, String video_id) {
        this.title = title;
        this.video_id = video_id;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo_id() {
        return video_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(video_id);
    }

    public static final Creator<YoutubeDataModel> CREATOR = new Creator<YoutubeDataModel>() {
        @Override
        public YoutubeDataModel createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so the first readString is the title, which
            // matches the order in writeToParcel.
            return new YoutubeDataModel(in.readString(), in.readString());
        }

        @Override
        public YoutubeDataModel[] newArray(int size) {
            return new YoutubeDataModel[size];
        }
    };
}
