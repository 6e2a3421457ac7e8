/*
 * Shows customer companies found by a search as rows that allow one selection at a time. Tapping a
 * row clears every flag in indexList, sets the tapped one, rebinds all rows and then reports the
 * row to the listener. A selected row shows its name in one colour with the check icon visible.
 * Other rows use another colour, pass the name and the search key to SearchTextView, and hide the
 * icon while keeping its space.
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
import com.pelvonor.app.bean.CustomerDetailListBean;
import com.pelvonor.app.utils.StringUtils;
import com.pelvonor.app.widget.SearchTextView;

import java.util.ArrayList;
import java.util.List;

public class CompanySearchAdapter extends RecyclerView.Adapter<CompanySearchAdapter.CompanySearchHolder> {

    private Context context;
    private List<CustomerDetailListBean> listData;
    private MyItemClickListener myItemClickListener;
    /**
     * One flag per row, filled with false in the constructor, so rows start unselected; after a
     * tap, at most one flag is true.
     */
    private List<Boolean> indexList = new ArrayList<>();
    /**
     * Search text passed to SearchTextView for unselected rows; it is null until setSearchKey is
     * called.
     */
    private String key;

    public CompanySearchAdapter(Context context, List<CustomerDetailListBean> listData) {
        this.context = context;
        this.listData = listData;
        for (int i = 0; i < listData.size(); i++) {
            indexList.add(false);
        }
    }

    public List<CustomerDetailListBean> getMyResults() {
        return this.listData;
    }

    @NonNull
    @Override
    public CompanySearchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_company_search_result_list_view, parent, false);
        return new CompanySearchHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CompanySearchHolder holder, final int position) {
        final CustomerDetailListBean customerDetailListBean = listData.get(position);
        holder.companyNameTv.setText(StringUtils.judgeEmpty(customerDetailListBean.getName()));
        if (indexList.get(position)) {
            holder.companyNameTv.setTextColor(context.getResources().getColor(R.color.color_DEB654));
            holder.checkIv.setVisibility(View.VISIBLE);
        } else {
            holder.companyNameTv.setTextColor(context.getResources().getColor(R.color.color_333333));
            // setSpecifiedTextsColor with the key is called only for unselected rows, after their
            // base colour is set; selected rows only get the selected colour.
            holder.companyNameTv.setSpecifiedTextsColor(customerDetailListBean.getName(), key);
            holder.checkIv.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting the tapped one keeps a single selection: with
                // 3 rows and row 1 tapped, the flags become false, true, false.
                for (int i = 0; i < indexList.size(); i++) {
                    indexList.set(i, false);
                }
                indexList.set(position, true);
                notifyDataSetChanged();
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(v, customerDetailListBean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Rebinds all rows so unselected names are drawn again with the new key.
     */
    public void setSearchKey(String key) {
        this.key = key;
        notifyDataSetChanged();
    }

    class CompanySearchHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.company_name_tv)
        SearchTextView companyNameTv;
        @BindView(R.id.check_iv)
        ImageView checkIv;

        public CompanySearchHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * allData is not read; the flags are rebuilt as all false from the current listData size, so
     * call this after listData changes size to keep binding in range.
     */
    public void setIndexList(List<CustomerDetailListBean> allData) {
        indexList.clear();
        for (int i = 0; i < listData.size(); i++) {
            indexList.add(false);
        }
    }

    public void setOnItemClick(MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    public interface MyItemClickListener {
        void onItemClick(View view, CustomerDetailListBean itemBean, int position);
    }
}
