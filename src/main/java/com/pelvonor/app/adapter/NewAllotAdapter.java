/*
 * Shows serial-number search results as rows of serial number, code, spec, customer spec and a
 * repair flag with an optional repair row. Taps on the serial-number view and on the repair row
 * both go to one OnItemClickListener. A type argument of 0 or 1 tells the listener which part was
 * tapped, and it also receives the position and bean. inAddressNum only affects rows as they are
 * bound, so after setInAddressNum the caller must notify the adapter for visible rows to update.
 */
package com.pelvonor.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvonor.app.R;
import com.pelvonor.app.bean.SnSearchListBean;

import java.util.List;

public class NewAllotAdapter extends RecyclerView.Adapter<NewAllotAdapter.NewAllotHolder> {

    private Context context;
    private List<SnSearchListBean> listData;
    /**
     * Null until setInAddressNum is called; while it is null or empty, every repair row is hidden.
     */
    private String inAddressNum;
    /**
     * Null until setOnItemClickListener is called; taps made before then are ignored.
     */
    protected OnItemClickListener mOnItemClickListener;

    public List<SnSearchListBean> getMyResults() {
        return listData;
    }

    public NewAllotAdapter(Context context, List<SnSearchListBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    public void setInAddressNum(String num) {
        this.inAddressNum = num;
    }

    @NonNull
    @Override
    public NewAllotHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_allot_list_view, parent, false);
        return new NewAllotHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewAllotHolder holder, final int position) {
        SnSearchListBean bean = listData.get(position);

        // The repair option is only shown for "HB" parts at address 6101
        if (!TextUtils.isEmpty(bean.getCode()) && !TextUtils.isEmpty(inAddressNum)) {
            // With code "HB12" and address "6101" the row shows; "hb12" or address "6102" hides
            // it, because startsWith and equals are exact, case-sensitive matches.
            if (bean.getCode().startsWith("HB") && inAddressNum.equals("6101")) {
                holder.repairLayout.setVisibility(View.VISIBLE);
            } else {
                holder.repairLayout.setVisibility(View.GONE);
            }
        } else {
            // Every branch sets visibility explicitly, so a recycled holder never keeps the
            // previous row's repair state.
            holder.repairLayout.setVisibility(View.GONE);
        }

        // getRepair() returns a boxed Boolean; this check avoids unboxing null, and null shows
        // blank text instead of either answer.
        if (bean.getRepair() != null) {
            holder.repairTv.setText(bean.getRepair() ? "是" : "否");
        } else {
            holder.repairTv.setText("");
        }

        // Each field is set in both branches, so a recycled holder never shows the old row's text;
        // null or empty values display as blank.
        if (!TextUtils.isEmpty(bean.getSn())) {
            holder.snEt.setText(bean.getSn());
        } else {
            holder.snEt.setText("");
        }

        if (!TextUtils.isEmpty(bean.getCode())) {
            holder.pnTv.setText(bean.getCode());
        } else {
            holder.pnTv.setText("");
        }

        if (!TextUtils.isEmpty(bean.getSpecs())) {
            holder.smTv.setText(bean.getSpecs());
        } else {
            holder.smTv.setText("");
        }

        if (!TextUtils.isEmpty(bean.getCustSpecs())) {
            holder.clientSmTv.setText(bean.getCustSpecs());
        } else {
            holder.clientSmTv.setText("");
        }

        // Copied into a final local so both anonymous listeners below can capture it.
        final SnSearchListBean finalBean = bean;
        holder.snEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Type 0 reports a tap on the serial-number view.
                    mOnItemClickListener.onItemClicked(v, 0, position, finalBean);
                }
            }
        });

        holder.repairLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Type 1 reports a tap on the repair row, which can only receive taps while it
                    // is visible.
                    mOnItemClickListener.onItemClicked(v, 1, position, finalBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class NewAllotHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sn_et)
        TextView snEt;
        @BindView(R.id.pn_tv)
        TextView pnTv;
        @BindView(R.id.sm_tv)
        TextView smTv;
        @BindView(R.id.client_sm_tv)
        TextView clientSmTv;
        @BindView(R.id.repair_line_view)
        View repairLineView;
        @BindView(R.id.repair_tv)
        TextView repairTv;
        @BindView(R.id.repair_layout)
        LinearLayout repairLayout;

        public NewAllotHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClicked(View view, int type, int position, SnSearchListBean bean);
    }
}
