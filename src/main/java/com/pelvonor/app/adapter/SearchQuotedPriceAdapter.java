/*
 * Supplies a RecyclerView with rows inflated from the quoted-price order item layout, keeping a
 * context and a string list that getMyResults returns as the same reference. onCreateViewHolder
 * inflates each row against the parent without attaching it, and the holder keeps only the item
 * view, since binding sets no content on it.
 */
package com.pelvonor.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvonor.app.R;

import java.util.List;

/**
 * 查询报价
 *
 */

public class SearchQuotedPriceAdapter extends RecyclerView.Adapter<SearchQuotedPriceAdapter.SearchQuotedPriceHolder> {
    private List<String> listData;
    private Context context;
    public List<String> getMyResults() {
        return listData;
    }

    public SearchQuotedPriceAdapter(Context context, List<String> listData) {
        this.context = context;
        this.listData = listData;
    }

    @NonNull
    @Override
    public SearchQuotedPriceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_quoted_price_order_view, parent, false);
        return new SearchQuotedPriceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchQuotedPriceHolder holder, final int position) {
    }

    @Override
    public int getItemCount() {
        // The count is the constant 10 and never reads listData, so even an empty or null list
        // yields ten rows of the bare layout.
        return 10;
    }

    class SearchQuotedPriceHolder extends RecyclerView.ViewHolder {

        public SearchQuotedPriceHolder(View itemView) {
            super(itemView);
        }
    }

}
