/*
 * Supplies annotation rows to a RecyclerView, inflating the table annotation item layout for each
 * row. It takes an Activity as context and keeps the string list for getMyResults. The row count
 * and the row content do not depend on that list.
 */
package com.pelvonor.app.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.pelvonor.app.R;

import java.util.List;

public class TableAnnotationAdapter extends RecyclerView.Adapter<TableAnnotationAdapter.TableAnnotationHolder> {
    private List<String> listData;
    private Activity context;

    public List<String> getMyResults() {
        return listData;
    }

    public TableAnnotationAdapter(Activity context, List<String> listData) {
        this.context = context;
        this.listData = listData;
    }

    @NonNull
    @Override
    public TableAnnotationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_table_annotation_view, parent, false);
        return new TableAnnotationHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TableAnnotationHolder holder, final int position) {
    }

    @Override
    public int getItemCount() {
        // Constant count: six rows are laid out even when listData is empty or null, because the
        // list is never read here.
        return 6;
    }

    class TableAnnotationHolder extends RecyclerView.ViewHolder {

        public TableAnnotationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private TableAnnotationAdapter.MyItemClickListener myItemClickListener;

    /**
     * Stores the callback. Passing null removes it.
     */
    public void setOnItemClick(TableAnnotationAdapter.MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int position, String s);
    }

}
