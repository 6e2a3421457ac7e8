/*
 * Lists cutter-matching query results as expandable rows, one per TeethMatchedQueryResultBean.
 * indexList keeps one expanded flag per position, all false at construction. Tapping a row's
 * header flips its flag and rebinds only that row, which shows or hides unfoldLayout and swaps the
 * arrow icon. Each bind also fills itemRecyclerView with a nested, non-scrolling list of the
 * bean's cutters through TeethMatchedQueryItemAdapter, and the table icon opens
 * TeethMatchedQueryTableActivity.
 */
package com.pelvonor.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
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
import com.pelvonor.app.bean.TeethMatchedQueryResultBean;
import com.pelvonor.app.ui.activity.teethmatched.TeethMatchedQueryTableActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 刀配查询
 *
 */

public class TeethMatchedQueryAdapter extends RecyclerView.Adapter<TeethMatchedQueryAdapter.TeethMatchedQueryHolder> {

    private List<TeethMatchedQueryResultBean> listData;
    private Context context;
    /**
     * One expanded flag per row, sized from listData in the constructor; it must stay as long as
     * listData because onBindViewHolder reads indexList.get(position).
     */
    private List<Boolean> indexList;


    public List<TeethMatchedQueryResultBean> getMyResults() {
        return listData;
    }

    public TeethMatchedQueryAdapter(Context context, List<TeethMatchedQueryResultBean> listData) {
        this.context = context;
        this.listData = listData;
        indexList = new ArrayList<>();
        for (int i = 0; i < listData.size(); i++) {
            indexList.add(false);
        }
    }

    @NonNull
    @Override
    public TeethMatchedQueryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_teeth_matched_query_list_view, parent, false);
        return new TeethMatchedQueryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TeethMatchedQueryHolder holder, final int position) {
        TeethMatchedQueryResultBean searchResultBean = listData.get(position);
        // Both branches set visibility and the icon, so a recycled holder that was expanded for
        // one row shows collapsed for a row whose flag is false.
        if (indexList.get(position)) {
            holder.unfoldLayout.setVisibility(View.VISIBLE);
            holder.unfoldIv.setImageResource(R.mipmap.ic_up);
        } else {
            holder.unfoldLayout.setVisibility(View.GONE);
            holder.unfoldIv.setImageResource(R.mipmap.ic_down);
        }
        holder.snTv.setText(searchResultBean.getSn());
        // The code, name and spec get fixed Chinese labels, while sn and series are shown as they
        // are.
        holder.pnTv.setText("料号："+searchResultBean.getCode());
        holder.nameTv.setText("品名："+searchResultBean.getName());
        holder.modelTv.setText("规格："+searchResultBean.getSpec());
        holder.statusTv.setText(searchResultBean.getSeries());
        // The inner list is set up only when there are cutters; with null or empty cutters the
        // inner RecyclerView is emptied, so a recycled row shows no other bit's cutters.
        if (searchResultBean.getCutters()!=null&&searchResultBean.getCutters().size()>0){
            // Each bind installs a new layout manager and a new item adapter for this row's
            // cutters, so nothing from the previous row bound to this holder is kept.
            holder.itemRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
                //禁止recyclerView 垂直滑动
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            TeethMatchedQueryItemAdapter searchItemAdapter = new TeethMatchedQueryItemAdapter(context, searchResultBean.getCutters());
            holder.itemRecyclerView.setAdapter(searchItemAdapter);
        } else {
            holder.itemRecyclerView.setAdapter(null);
        }

        holder.headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this row's flag flips, so several rows can be open at once: tapping row 2
                // twice goes false, true, false. notifyItemChanged rebinds just that row.
                indexList.set(position, !indexList.get(position));
                notifyItemChanged(position);
            }
        });
        holder.tableIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras, so every row's table icon opens the same screen.
                context.startActivity(new Intent(context, TeethMatchedQueryTableActivity.class));
            }
        });

    }



    @Override
    public int getItemCount() {
        // The count follows listData, which must also match indexList in size.
        return listData.size();
    }

    class TeethMatchedQueryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sn_tv)
        TextView snTv;
        @BindView(R.id.status_tv)
        TextView statusTv;
        @BindView(R.id.pn_tv)
        TextView pnTv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.model_tv)
        TextView modelTv;
        @BindView(R.id.unfold_iv)
        ImageView unfoldIv;
        @BindView(R.id.header_layout)
        LinearLayout headerLayout;
        @BindView(R.id.item_RecyclerView)
        RecyclerView itemRecyclerView;
        @BindView(R.id.unfold_layout)
        LinearLayout unfoldLayout;
        @BindView(R.id.table_iv)
        ImageView tableIv;


        public TeethMatchedQueryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
