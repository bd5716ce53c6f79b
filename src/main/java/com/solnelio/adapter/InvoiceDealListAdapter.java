/*
 * Shows a list of InvoiceListBean rows in a RecyclerView, one inflated invoice_deal_item_content
 * row per bean, with order number, product name, price, add time, type and a state label. The
 * adapter keeps the list it was given. setInvoiceListBeanList swaps that list without notifying,
 * so the caller must call a RecyclerView notify method afterwards for the change to show.
 */
package com.solnelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnelio.R;
import com.solnelio.model.InvoiceListBean;

import java.util.List;

public class InvoiceDealListAdapter extends RecyclerView.Adapter<InvoiceDealListAdapter.InvoiceListAdapterHolder>{

    private Context mContext;
    private List<InvoiceListBean> mInvoiceListBeanList;

    public InvoiceDealListAdapter(Context context, List<InvoiceListBean> mInvoiceListBeanList) {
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
        InvoiceListAdapterHolder holder = new InvoiceListAdapterHolder(LayoutInflater.from(mContext).inflate(R.layout.invoice_deal_item_content,
                parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(InvoiceListAdapterHolder holder, int position) {

        // A position past the end of the list returns early, which leaves the holder showing
        // whatever it was last bound to.
        if (position >= mInvoiceListBeanList.size()) {
            return;
        }
        InvoiceListBean bean = mInvoiceListBeanList.get(position);
        holder.tv_orderNumber.setText(bean.getOrder_num());
        holder.tv_illaName.setText(bean.getProduct_name());
        // The yuan sign is prefixed to the raw account string, so an account of "120" shows as
        // ¥120.
        holder.tv_price.setText("¥" + bean.getAccount());
        // The add time goes into the view held as the invoice title, and the type into the detail
        // view.
        holder.tv_invoiceTitle.setText(bean.getAddtime());
        holder.tv_invoiceDetail.setText(bean.getType());
        String str=bean.getIs_invoice();
        // Only an is_invoice value of exactly "3" selects the invoice_doing text; every other
        // value, such as "1" or "2", selects invoice_yikaipiao.
        holder.tv_state.setText(str.equals("3")?mContext.getString(R.string.invoice_doing):mContext.getString(R.string.invoice_yikaipiao));
    }

    @Override
    public int getItemCount() {
        return mInvoiceListBeanList.size();
    }

    class InvoiceListAdapterHolder extends RecyclerView.ViewHolder {
        TextView tv_orderNumber;
        TextView tv_illaName;
        TextView tv_price;
        TextView tv_invoiceTitle;
        TextView tv_invoiceDetail;
        RelativeLayout layoutItem;
        TextView tv_state;
        public InvoiceListAdapterHolder(View itemView) {
            super(itemView);
            tv_orderNumber = itemView.findViewById(R.id.orderNumber);
            tv_illaName = itemView.findViewById(R.id.villaName);
            tv_price = itemView.findViewById(R.id.price);
            tv_invoiceTitle = itemView.findViewById(R.id.invoiceUp);
            tv_invoiceDetail = itemView.findViewById(R.id.invoiceDetail);
            layoutItem = itemView.findViewById(R.id.item_layout);
            tv_state = itemView.findViewById(R.id.handleState);
        }
    }




}
