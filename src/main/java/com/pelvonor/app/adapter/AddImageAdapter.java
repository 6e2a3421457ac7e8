/*
 * Shows picked image paths as cells, followed by two action cells while fewer than maxCount paths
 * are present; getItemCount and onBindViewHolder both derive the layout from filePaths.size() and
 * maxCount. Every tap goes through onClickType, which passes the view, a click type and the
 * position to the listener registered by setOnItemClick. The path list is held by reference, so
 * the caller adds or removes paths and then notifies the adapter.
 */
package com.pelvonor.app.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvonor.app.R;
import com.pelvonor.app.utils.LoadImageUtils;

import java.util.List;

/**
 * A grid of picked local photos, each with a delete mark, followed while fewer than maxCount are
 * picked by two cells: one that picks from the gallery and one that takes a photo.
 * Click types: 1 delete, 2 preview, 3 add from gallery, 4 take a photo.
 */
public class AddImageAdapter extends RecyclerView.Adapter<AddImageAdapter.AddImageHolder> {

    private Activity activity;
    private List<String> filePaths;
    /**
     * Once the path count reaches this value, both action cells disappear from the grid.
     */
    private int maxCount;
    private MyItemClickListener myItemClickListener;

    /**
     * type: where the paths come from; 0 = files on the device.
     */
    public AddImageAdapter(Activity activity, List<String> filePaths, int type, int maxCount) {
        this.activity = activity;
        // Kept by reference; changes made by the caller show after the adapter is notified.
        this.filePaths = filePaths;
        this.maxCount = maxCount;
    }

    @NonNull
    @Override
    public AddImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_add_image_view, parent, false);
        return new AddImageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddImageHolder holder, final int position) {
        // Positions below the path count are photo cells; the one or two positions after them are
        // the action cells.
        if (position < filePaths.size()) {
            holder.imageIv.setVisibility(View.VISIBLE);
            holder.deleteIv.setVisibility(View.VISIBLE);
            holder.addTv.setVisibility(View.GONE);
            // default_image is the placeholder while the image loads or if it fails.
            LoadImageUtils.loadCenterCropImage(activity, filePaths.get(position), holder.imageIv, R.mipmap.default_image);
            holder.imageIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickType(v, 2, position);
                }
            });
            holder.deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickType(v, 1, position);
                }
            });
        } else {
            // The first cell after the photos adds from the gallery, the second takes a photo.
            final int type = position == filePaths.size() ? 3 : 4;
            // Clears the image a recycled holder may still show or be loading from its time as a
            // photo cell.
            LoadImageUtils.clearImage(holder.imageIv);
            holder.imageIv.setVisibility(View.GONE);
            holder.deleteIv.setVisibility(View.GONE);
            holder.addTv.setVisibility(View.VISIBLE);
            // The gallery cell is labelled "album" and the camera cell "take photo".
            holder.addTv.setText(type == 3 ? "相册" : "拍照");
            holder.addTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickType(v, type, position);
                }
            });
        }
    }

    /**
     * Taps made before a listener is set are dropped.
     */
    private void onClickType(View view, int type, int position) {
        if (myItemClickListener != null) {
            myItemClickListener.onItemClick(view, type, position);
        }
    }

    @Override
    public int getItemCount() {
        // E.g. maxCount 9 with 3 paths gives 5 cells, gallery at position 3 and camera at 4; with
        // 9 paths it gives 9 photo cells and no action cells.
        return filePaths.size() < maxCount ? filePaths.size() + 2 : filePaths.size();
    }

    class AddImageHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_iv)
        ImageView imageIv;
        @BindView(R.id.delete_iv)
        ImageView deleteIv;
        @BindView(R.id.add_tv)
        TextView addTv;

        public AddImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives every click type, 1 to 4, from both photo and action cells.
     */
    public void setOnItemClick(MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int type, int position);
    }
}
