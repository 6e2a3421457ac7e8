/*
 * Shows a list of cutter results in a RecyclerView, one inflated row per list entry. The
 * constructor keeps the caller's list itself, so getMyResults returns that same list and the item
 * count follows its current size. Rows are filled by position in onBindViewHolder, and each
 * holder's views are bound by ButterKnife when the holder is built.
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
import com.pelvonor.app.bean.TeethMatchedQueryResultBean;

import java.util.List;

public class TeethMatchedQueryItemAdapter extends RecyclerView.Adapter<TeethMatchedQueryItemAdapter.TeethMatchedQueryItemHolder> {

    private List<TeethMatchedQueryResultBean.CuttersBean> listData;
    private Context context;

    public List<TeethMatchedQueryResultBean.CuttersBean> getMyResults() {
        return listData;
    }

    public TeethMatchedQueryItemAdapter(Context context, List<TeethMatchedQueryResultBean.CuttersBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    @NonNull
    @Override
    public TeethMatchedQueryItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_teeth_matched_query_item_view, parent, false);
        return new TeethMatchedQueryItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TeethMatchedQueryItemHolder holder, int position) {
        TeethMatchedQueryResultBean.CuttersBean cuttersBean = listData.get(position);
        // Only the last row hides its divider, and the else branch matters because a recycled
        // holder may still be GONE from an earlier last position; with 3 items, position 2 hides
        // it and positions 0 and 1 show it.
        if (position == (listData.size() - 1)) {
            holder.bottomLineView.setVisibility(View.GONE);
        } else {
            holder.bottomLineView.setVisibility(View.VISIBLE);
        }
        holder.snTv.setText(cuttersBean.getCode());
        // Concatenating with an empty string turns the issued value into its text form before it
        // is displayed.
        holder.countTv.setText(cuttersBean.getIssued() + "");
        holder.content1Tv.setText(cuttersBean.getSpecs());
        holder.content2Tv.setText(cuttersBean.getDesc());
    }


    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Inner holder whose five annotated fields are filled when ButterKnife.bind runs in the
     * constructor.
     */
    class TeethMatchedQueryItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sn_tv)
        TextView snTv;
        @BindView(R.id.count_tv)
        TextView countTv;
        @BindView(R.id.content_1_tv)
        TextView content1Tv;
        @BindView(R.id.content_2_tv)
        TextView content2Tv;
        @BindView(R.id.bottom_line_view)
        View bottomLineView;

        public TeethMatchedQueryItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
