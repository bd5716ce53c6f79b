/*
 * Lists bank choices from BankInfoBean entries, each row showing the bank name, a logo loaded with
 * Glide and a radio button. A row shows checked only when its position equals the checked id. The
 * adapter never changes that id itself: it passes radio taps to the registered listener with the
 * row position, and the id changes only through setCheckedId.
 */
package com.solnelio.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solnelio.R;
import com.solnelio.model.BankInfoBean;

import java.util.ArrayList;

public class BankAdapter extends BaseAdapter {
    Activity activity;
    private ArrayList<BankInfoBean> bankInfoBeanArrayList;
    private BankCheckListener bankCheckListener;
    /**
     * -1 matches no position, so no row starts checked.
     */
    private int checkedId = -1;

    public BankAdapter(Activity activity, ArrayList<BankInfoBean> bankInfoBeanArrayList) {
        this.activity = activity;
        this.bankInfoBeanArrayList = bankInfoBeanArrayList;
    }

    public void setBankInfoBeanArrayList(ArrayList<BankInfoBean> bankInfoBeanArrayList) {
        // The list must not be null, because getCount and getView read it without a check.
        this.bankInfoBeanArrayList = bankInfoBeanArrayList;
    }

    public void setBankCheckListener(BankCheckListener bankCheckListener) {
        this.bankCheckListener = bankCheckListener;
    }

    public void setCheckedId(int checkedId) {
        this.checkedId = checkedId;
    }

    @Override
    public int getCount() {
        return bankInfoBeanArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return bankInfoBeanArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    DynamicsPhotoViewHolder viewHolder;

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // The shared field is reset on each call and then filled either with a new holder or with
        // the one tagged on the recycled view.
        viewHolder = null;
        if (view == null) {
            viewHolder = new DynamicsPhotoViewHolder();
            // Inflating with a null parent means the row root's layout params from XML are not
            // applied.
            view = LayoutInflater.from(activity).inflate(R.layout.layout_pay_bank_item, null);
            viewHolder.imageView = (ImageView) view.findViewById(R.id.item_bank_iv);
            viewHolder.checkBox = (RadioButton) view.findViewById(R.id.item_bank_cb);
            viewHolder.textView = (TextView) view.findViewById(R.id.item_bank_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (DynamicsPhotoViewHolder) view.getTag();
        }

        viewHolder.textView.setText(bankInfoBeanArrayList.get(position).getBank_name());

        // Glide loads the bank image asynchronously into the possibly recycled ImageView, with a
        // cross-fade.
        Glide.with(activity)
                .load(bankInfoBeanArrayList.get(position).getBank_img())
                .crossFade()
                .into(viewHolder.imageView);
        // Both branches set the state, because a recycled row keeps its previous check.
        if (position == checkedId) {
            viewHolder.checkBox.setChecked(true);
        } else
            viewHolder.checkBox.setChecked(false);
        // The listener is re-attached per bind so it reports the current position; with no
        // listener set, the tap is only the radio button's own toggle.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bankCheckListener != null)
                    bankCheckListener.onBankChecked(position);
            }
        });


        return view;
    }


    class DynamicsPhotoViewHolder {
        ImageView imageView;
        RadioButton checkBox;
        TextView textView;
    }

    public interface BankCheckListener {
        void onBankChecked(int position);
    }
}
