/*
 * Shows each string of the list as a row, and tapping a row passes that string to the listener set
 * by setOnItemClick. The list is held by reference, so the caller updates it and then notifies the
 * adapter.
 */
package com.pelvonor.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvonor.app.R;

import java.util.List;

/**
 * Search history rows, one key each. Tapping a row hands its key to the listener.
 */
public class CompanyHistoryAdapter extends RecyclerView.Adapter<CompanyHistoryAdapter.HistoryHolder> {
    private Context context;
    private List<String> listData;
    private MyItemClickListener myItemClickListener;

    public CompanyHistoryAdapter(Context context, List<String> listData) {
        this.context = context;
        // Kept by reference; the caller edits this list and notifies.
        this.listData = listData;
    }

    @NonNull
    @Override
    public HistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_company_history_view, parent, false);
        return new HistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryHolder holder, int position) {
        // Captured when the row is bound, so a tap reports the text the row is showing.
        final String key = listData.get(position);
        holder.historyTv.setText(key);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap does nothing.
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(key);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Replaces any earlier listener; passing null turns off tap reporting.
     */
    public void setOnItemClick(MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    public interface MyItemClickListener {
        void onItemClick(String key);
    }

    class HistoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.history_tv)
        TextView historyTv;

        public HistoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
