/*
 * Shows tool entries as rows of an icon and a name. Tapping an entry's layout starts the activity
 * class held by that entry's bean, using the hosting Activity. The adapter keeps the list
 * reference passed to its constructor.
 */
package com.pelvonor.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvonor.app.R;
import com.pelvonor.app.bean.AllocationListBean;
import com.pelvonor.app.bean.MainToolsBean;

import java.util.List;

public class MainToolsAdapter extends RecyclerView.Adapter<MainToolsAdapter.MainToolsHolder> {

    /**
     * An Activity rather than a plain Context, because it is used to start activities, which from
     * an Activity needs no FLAG_ACTIVITY_NEW_TASK.
     */
    private Activity context;
    private List<MainToolsBean> listData;
    private MyItemClickListener myItemClickListener;

    public List<MainToolsBean> getMyResults() {
        return listData;
    }

    public MainToolsAdapter(Activity context, List<MainToolsBean> results) {
        this.context = context;
        listData = results;
    }

    @NonNull
    @Override
    public MainToolsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_tools_list_view, parent, false);
        return new MainToolsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MainToolsHolder holder, int position) {
        final MainToolsBean bean = listData.get(position);
        // getIv() is used as a drawable resource id.
        holder.mainToolsIv.setImageResource(bean.getIv());

        holder.mainToolsTv.setText(bean.getName());

        // The handler sits on mainToolsLayout rather than itemView, so only taps inside that
        // layout launch anything.
        holder.mainToolsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getClassName() must supply an Activity class declared in the manifest; otherwise
                // startActivity throws ActivityNotFoundException.
                context.startActivity(new Intent(context, bean.getClassName()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class MainToolsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.main_tools_iv)
        ImageView mainToolsIv;
        @BindView(R.id.main_tools_tv)
        TextView mainToolsTv;
        @BindView(R.id.main_tools_layout)
        LinearLayout mainToolsLayout;

        public MainToolsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClick(MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    public interface MyItemClickListener {
        void onItemClick(View v, AllocationListBean bean, int position, int m_position);
    }
}
