/*
 * Lists InvoiceListBean rows with a check icon on each and tracks which positions the user has
 * selected. Selection lives in three places: the select-all and clear-all flags, a position-keyed
 * SparseBooleanArray, and a Boolean tag on each row's layout. Binding reads the flags first and
 * falls back to the array. A row click flips the tag and icon, reports position and new state to
 * the listener, then folds any pending select-all or clear-all into the array before recording the
 * click. selectAll and clearAll only set flags, so the caller must rebind, for example with
 * notifyDataSetChanged, to update visible rows.
 */
package com.solnelio.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnelio.R;
import com.solnelio.model.InvoiceListBean;

import java.util.List;

public class InvoiceListAdapter extends RecyclerView.Adapter<InvoiceListAdapter.InvoiceListAdapterHolder> {

    /**
     * Called on every row click, so it must be set before any row is clicked.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * At most one of the two flags is true, because selectAll and clearAll each set one and reset
     * the other.
     */
    private boolean mIsSelectAll = false;
    private boolean mIsClearAll = false;
    /**
     * Per-position selection; a position never put reads as false.
     */
    private final SparseBooleanArray mSelected = new SparseBooleanArray();
    private Context mContext;
    private List<InvoiceListBean> mInvoiceListBeanList;

    public interface OnItemClickListener {
        void onItemClick(int id, boolean isSelected);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void selectAll() {
        mIsSelectAll = true;
        mIsClearAll = false;
    }

    public void clearAll() {
        mIsClearAll = true;
        mIsSelectAll = false;
    }

    public InvoiceListAdapter(Context context, List<InvoiceListBean> mInvoiceListBeanList) {
        this.mContext = context;
        this.mInvoiceListBeanList = mInvoiceListBeanList;
    }

    public List<InvoiceListBean> getInvoiceListBeanList() {
        return mInvoiceListBeanList;
    }

    public void setInvoiceListBeanList(List<InvoiceListBean> invoiceListBeanList) {
        mInvoiceListBeanList = invoiceListBeanList;
    }

    @Override
    public InvoiceListAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        InvoiceListAdapterHolder holder = new InvoiceListAdapterHolder(LayoutInflater.from(mContext).inflate(R.layout.invoice_item_content,
                parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final InvoiceListAdapterHolder holder, final int position) {

        if (position >= mInvoiceListBeanList.size()) {
            return;
        }
        InvoiceListBean bean = mInvoiceListBeanList.get(position);
        holder.tv_orderNumber.setText(bean.getOrder_num());
        holder.tv_illaName.setText(bean.getProduct_name());
        holder.tv_price.setText("¥" + bean.getAccount());
        // When neither flag is set, the icon and tag come from the per-position selection, so a
        // recycled holder does not carry the previous row's check state.
        if (mIsSelectAll) {
            holder.img_checkIcon.setImageResource(R.drawable.order_confirm);
            holder.layoutItem.setTag(new Boolean(true));
        }
        if (mIsClearAll) {
            holder.img_checkIcon.setImageResource(R.drawable.shadow_line_circle);
            holder.layoutItem.setTag(new Boolean(false));
        }
        if (!mIsSelectAll && !mIsClearAll) {
            boolean selected = mSelected.get(position);
            holder.img_checkIcon.setImageResource(selected ? R.drawable.order_confirm : R.drawable.shadow_line_circle);
            holder.layoutItem.setTag(Boolean.valueOf(selected));
        }
        holder.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag set during bind says whether the row is checked now; a missing tag
                // counts as unchecked.
                Boolean isSelected = (Boolean) v.getTag();
                if (isSelected == null) {
                    isSelected = false;
                }
                holder.img_checkIcon.setImageResource(isSelected ? R.drawable.shadow_line_circle : R.drawable.order_confirm);
                v.setTag(new Boolean(!isSelected));
                // The id argument passed to the listener is the adapter position.
                mOnItemClickListener.onItemClick(position, !isSelected);
                // When checking a row with a clear-all pending, the array is emptied first so only
                // this click survives, then the flag is dropped.
                if (!isSelected) {
                    if (mIsClearAll) {
                        mSelected.clear();
                    }
                    mIsClearAll = false;
                } else {
                    // When unchecking a row with select-all pending, every position is marked
                    // selected first so the other rows stay checked once the flag is dropped.
                    if (mIsSelectAll) {
                        for (int i = 0; i < mInvoiceListBeanList.size(); i++) {
                            mSelected.put(i, true);
                        }
                    }
                    mIsSelectAll = false;
                }
                // Written last so it overrides the bulk fill or clear above; e.g. after selectAll
                // on 3 rows, unchecking position 1 leaves 0 and 2 true and 1 false.
                mSelected.put(position, !isSelected);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mInvoiceListBeanList.size();
    }

    class InvoiceListAdapterHolder extends RecyclerView.ViewHolder {
        ImageView img_checkIcon;
        TextView tv_orderNumber;
        TextView tv_illaName;
        TextView tv_price;
        RelativeLayout layoutItem;
        public InvoiceListAdapterHolder(View itemView) {
            super(itemView);
            img_checkIcon = itemView.findViewById(R.id.checkIcon);
            tv_orderNumber = itemView.findViewById(R.id.orderNumber);
            tv_illaName = itemView.findViewById(R.id.villaName);
            tv_price = itemView.findViewById(R.id.price);
            layoutItem = itemView.findViewById(R.id.item_layout);
        }
    }




}
