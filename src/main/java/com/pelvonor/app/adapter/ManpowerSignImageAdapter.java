/*
 * Loads each image path into a center-cropped cell, building the address by prefixing
 * NetWorkClient.getBaseUrl() to the path. The path list is held by reference, and the cells have
 * no click handling.
 */
package com.pelvonor.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvonor.app.R;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.utils.LoadImageUtils;

import java.util.List;

/**
 * Shows the photos of a manpower sign; each path is relative to the server's base url.
 */
public class ManpowerSignImageAdapter extends RecyclerView.Adapter<ManpowerSignImageAdapter.ManpowerSignImageHolder> {

    private Context context;
    private List<String> imagePaths;

    public ManpowerSignImageAdapter(Context context, List<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @NonNull
    @Override
    public ManpowerSignImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_manpower_sign_image_view, parent, false);
        return new ManpowerSignImageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ManpowerSignImageHolder holder, int position) {
        // The base url and path are concatenated with no separator added, so the slash between
        // them must already be in one of the two strings.
        LoadImageUtils.loadCenterCropImage(context, NetWorkClient.getBaseUrl() + imagePaths.get(position),
                holder.imageIv, R.mipmap.default_image);
    }

    @Override
    public int getItemCount() {
        // One cell per path; an empty list shows nothing.
        return imagePaths.size();
    }

    class ManpowerSignImageHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_iv)
        ImageView imageIv;

        public ManpowerSignImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
