/*
 * Lists SN search results and lets the user select one of them, reporting the pick to a listener.
 * indexList holds a selected flag per position, all false at construction. A row click clears
 * every flag, sets its own, redraws all rows and then calls onItemClick with that row's bean. The
 * type given at construction picks which bean field is the row's main text. setSearchKey stores a
 * key that unselected rows use to highlight matches.
 */
package com.pelvonor.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvonor.app.R;
import com.pelvonor.app.bean.SnSearchListBean;
import com.pelvonor.app.widget.SearchTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * sn码查询
 */

public class SnSearchAdapter extends RecyclerView.Adapter<SnSearchAdapter.SnSearchHolder> {

    private List<SnSearchListBean> listData;
    private Context context;
    /**
     * Display mode: 0 and 2 show sn with code on a second line, 1 shows code alone and 3 shows
     * name alone; any other value leaves the texts as the recycled view had them.
     */
    private int type;
    /**
     * One selected flag per row, indexed like listData; onBindViewHolder reads
     * indexList.get(position), so the list must be at least as long as listData.
     */
    private List<Boolean> indexList = new ArrayList<>();
    /**
     * Highlight key, null until setSearchKey is called.
     */
    private String key;

    public List<SnSearchListBean> getMyResults() {
        return listData;
    }

    public SnSearchAdapter(Context context, List<SnSearchListBean> listData, int type) {
        this.context = context;
        this.listData = listData;
        this.type = type;
        for (int i = 0; i < listData.size(); i++) {
            indexList.add(false);
        }


    }

    @NonNull
    @Override
    public SnSearchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sn_search_result_list_view, parent, false);
        return new SnSearchHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SnSearchHolder holder, final int position) {
        final SnSearchListBean snSearchListBean = listData.get(position);
        switch (type) {
            case 0:
                // TextUtils.isEmpty treats null and "" alike, so a row with no sn shows a blank
                // main text and hides the code line.
                if (!TextUtils.isEmpty(snSearchListBean.getSn())) {
                    holder.snNameTv.setText("" + snSearchListBean.getSn());
                    holder.codeTv.setVisibility(View.VISIBLE);
                    holder.codeTv.setText(snSearchListBean.getCode());
                } else {
                    holder.snNameTv.setText("");
                    holder.codeTv.setVisibility(View.GONE);
                }
                break;
            case 1:
                holder.snNameTv.setText("" + snSearchListBean.getCode());
                holder.codeTv.setVisibility(View.GONE);
                break;
            case 2:
                if (!TextUtils.isEmpty(snSearchListBean.getSn())) {
                    holder.snNameTv.setText("" + snSearchListBean.getSn());
                    holder.codeTv.setVisibility(View.VISIBLE);
                    holder.codeTv.setText(snSearchListBean.getCode());
                } else {
                    holder.snNameTv.setText("");
                    holder.codeTv.setVisibility(View.GONE);
                }
                break;
            case 3:
                holder.snNameTv.setText("" + snSearchListBean.getName());
                holder.codeTv.setVisibility(View.GONE);
                break;
        }
        // A selected row draws both texts in the highlight colour and shows the check icon. An
        // unselected row uses the normal colour and the key highlight instead.
        if (indexList.get(position)) {
            holder.snNameTv.setTextColor(context.getResources().getColor(R.color.color_DEB654));
            holder.codeTv.setTextColor(context.getResources().getColor(R.color.color_DEB654));
            holder.checkIv.setVisibility(View.VISIBLE);

        } else {
            holder.snNameTv.setTextColor(context.getResources().getColor(R.color.color_333333));
            holder.codeTv.setTextColor(context.getResources().getColor(R.color.color_333333));
            // The text to highlight follows the same field choice as the switch: code for type 1,
            // name for type 3, and sn for every other type.
            holder.snNameTv.setSpecifiedTextsColor(type == 1 ? snSearchListBean.getCode() : type == 3 ? snSearchListBean.getName() : snSearchListBean.getSn(), key);
            holder.checkIv.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting this row's flag keeps at most one row
                // selected. notifyDataSetChanged then rebinds all rows, so the previous pick loses
                // its check icon.
                for (int i = 0; i < indexList.size(); i++) {
                    indexList.set(i, false);
                }
                indexList.set(position, true);
                notifyDataSetChanged();
                // The listener is optional; with none set, the click only changes the selection.
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(snSearchListBean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class SnSearchHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sn_name_tv)
        SearchTextView snNameTv;
        @BindView(R.id.check_iv)
        ImageView checkIv;
        @BindView(R.id.code_tv)
        TextView codeTv;

        public SnSearchHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Rebinds every row so the new key takes effect at once on visible unselected rows.
     */
    public void setSearchKey(String key) {
        this.key = key;
        notifyDataSetChanged();
    }

    /**
     * 重置选中状态
     */
    public void setIndexList(List<SnSearchListBean> allData) {
        // Rebuilds the flags to listData's current size, all false, which drops any selection. No
        // rows are redrawn here, so callers refresh the list afterwards.
        indexList.clear();
        for (int i = 0; i < listData.size(); i++) {
            indexList.add(false);
        }
    }

    /**
     * Null until setOnItemClick is called, and checked before each use.
     */
    private MyItemClickListener myItemClickListener;

    public void setOnItemClick(MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    public interface MyItemClickListener {
        void onItemClick(SnSearchListBean snSearchListBean);
    }

}
