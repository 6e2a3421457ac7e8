/*
 * Lists customer search results, highlights the search key inside each name, and marks one chosen
 * row. The choice is kept in indexList, a list of Booleans indexed like listData, not on the
 * beans. A tap clears all entries, marks the tapped one, redraws, then notifies the listener.
 * setSearchKey stores the text used for highlighting the rows that are not chosen.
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
import com.pelvonor.app.bean.KZCustomerListBean;
import com.pelvonor.app.widget.SearchTextView;

import java.util.ArrayList;
import java.util.List;

public class KZCustomerSearchAdapter extends RecyclerView.Adapter<KZCustomerSearchAdapter.KZCustomerSearchHolder> {

    private List<KZCustomerListBean> listData;
    private Context context;
    /**
     * Must hold at least as many entries as listData, since onBindViewHolder reads
     * indexList.get(position). The constructor and setIndexList fill it with one false per item.
     */
    private List<Boolean> indexList = new ArrayList<>();

    private MyItemClickListener myItemClickListener;

    private String key;

    public KZCustomerSearchAdapter(Context context, List<KZCustomerListBean> listData) {
        this.context = context;
        this.listData = listData;
        for (int i = 0; i < listData.size(); i++) {
            indexList.add(false);
        }
    }

    public List<KZCustomerListBean> getMyResults() {
        return listData;
    }

    @NonNull
    @Override
    public KZCustomerSearchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_customer_search_result_list_view, parent, false);
        return new KZCustomerSearchHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull KZCustomerSearchHolder holder, final int position) {
        final KZCustomerListBean kzCustomerListBean = listData.get(position);

        holder.companyNameTv.setText(kzCustomerListBean.getName());

        // The chosen row gets the accent colour and the check icon, with no key highlighting.
        // Other rows get the default colour first, then setSpecifiedTextsColor recolours the parts
        // that match key. INVISIBLE still reserves the icon's space.
        if (indexList.get(position)) {
            holder.companyNameTv.setTextColor(context.getResources().getColor(R.color.color_DEB654));
            holder.checkIv.setVisibility(View.VISIBLE);
        } else {
            holder.companyNameTv.setTextColor(context.getResources().getColor(R.color.color_333333));
            holder.companyNameTv.setSpecifiedTextsColor(kzCustomerListBean.getName(), key);
            holder.checkIv.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every entry first keeps the choice exclusive, so at most one entry is
                // true.
                for (int i = 0; i < indexList.size(); i++) {
                    indexList.set(i, false);
                }
                // Uses the position captured at bind time as the index to mark.
                indexList.set(position, true);
                notifyDataSetChanged();

                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(v, kzCustomerListBean, position);
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * key stays null until this is called and is passed as is to setSpecifiedTextsColor.
     */
    public void setSearchKey(String key) {
        this.key = key;
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the flags as all false, sized from listData's current length, so this must run
     * after listData changes size and before the next bind.
     */
    public void setIndexList(List<KZCustomerListBean> allData) {
        //清空数组
        indexList.clear();
        for (int i = 0; i < listData.size(); i++) {
            indexList.add(false);
        }
    }

    class KZCustomerSearchHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.company_name_tv)
        SearchTextView companyNameTv;
        @BindView(R.id.check_iv)
        ImageView checkIv;

        public KZCustomerSearchHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    public void setOnItemClick(MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    public interface MyItemClickListener {
        void onItemClick(View view, KZCustomerListBean kzDataBean, int index);
    }

}
