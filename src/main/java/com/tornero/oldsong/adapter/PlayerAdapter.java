/*
 * Shows each YoutubeDataModel's title in an item_video row and turns a tap into a start of
 * Activity3. The click listener sends the adapter's whole list under "data" and the tapped video's
 * id under "position", so the player gets both the queue and where to begin. The list is kept by
 * reference, so any change to it must be followed by a notify call.
 */
package com.tornero.oldsong.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornero.oldsong.R;
import com.tornero.oldsong.activity.Activity3;
import com.tornero.oldsong.model.YoutubeDataModel;

import java.util.ArrayList;

/**
 * Lists the videos by title. A tap opens Activity3 with the whole list and the tapped video's id.
 */
public class PlayerAdapter extends RecyclerView.Adapter<PlayerAdapter.ViewHolder> {

    private Context context;
    private ArrayList<YoutubeDataModel> arrayList;

    public PlayerAdapter(Context context, ArrayList<YoutubeDataModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        YoutubeDataModel data = arrayList.get(position);
        ((TextView) holder.itemView).setText(data.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Activity3.class);
                intent.putParcelableArrayListExtra("data", arrayList);
                // The "position" extra carries the video id, not the row index: tapping row 1 of
                // the test playlist sends "song2".
                intent.putExtra("position", data.getVideo_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
