/*
 * Shows a single-choice list of BankInfoBean entries, each with a name, a Glide-loaded image and a
 * RadioButton. The adapter never changes the choice itself: a tap is reported through
 * BankCheckListener. The checked row follows checkedId, which the caller sets before refreshing
 * the list.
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
import java.util.List;

public class DigitalcurrencyAdapter extends BaseAdapter {
    Activity activity;
    /**
     * A shared field that every getView call overwrites, so it only refers to the row currently
     * being bound.
     */
    DynamicsPhotoViewHolder viewHolder;
    /**
     * -1 leaves every radio button unchecked.
     */
    private int checkedId=-1;
    private List<BankInfoBean> bankInfoBeanArrayList;
    private BankCheckListener bankCheckListener;
    public DigitalcurrencyAdapter(Activity activity, List<BankInfoBean> bankInfoBeanArrayList){
        this.activity=activity;
        this.bankInfoBeanArrayList=bankInfoBeanArrayList;
    }


    /**
     * Replaces the list; unlike the constructor, this setter requires an ArrayList, and the rows
     * change only after the adapter is notified.
     */
    public void setBankInfoBeanArrayList(ArrayList<BankInfoBean>bankInfoBeanArrayList){
        this.bankInfoBeanArrayList=bankInfoBeanArrayList;
    }
    public void setBankCheckListener(BankCheckListener bankCheckListener){
        this.bankCheckListener=bankCheckListener;
    }
    public void setCheckedId(int checkedId){
        this.checkedId=checkedId;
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

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        viewHolder = null;
        if(convertView == null) {
            viewHolder = new DynamicsPhotoViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.layout_pay_bank_item, null);
            viewHolder.imageView = convertView.findViewById(R.id.item_bank_iv);
            viewHolder.checkBox= convertView.findViewById(R.id.item_bank_cb);
            viewHolder.textView= convertView.findViewById(R.id.item_bank_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DynamicsPhotoViewHolder) convertView.getTag();
        }

        viewHolder.textView.setText(bankInfoBeanArrayList.get(position).getBank_name());
        Glide.with(activity)
                .load(bankInfoBeanArrayList.get(position).getBank_img())
                .crossFade()
                .into(viewHolder.imageView);
        // The checked state is set on every bind so that recycled rows drop a stale check.
        if(position==checkedId){
            viewHolder.checkBox.setChecked(true);
        }else {
            viewHolder.checkBox.setChecked(false);
        }
        // Android checks the tapped RadioButton itself, but checkedId changes only if the listener
        // calls setCheckedId, so a later rebind can clear that check again.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bankCheckListener!=null){
                    bankCheckListener.onBankChecked(position);
                }
            }
        });
        return convertView;
    }

    class DynamicsPhotoViewHolder{
        ImageView imageView;
        TextView textView;
        RadioButton checkBox;
    }

    /**
     * Receives the position of the tapped row; when the listener is null, taps are ignored.
     */
    public interface BankCheckListener{
        void onBankChecked(int position);
    }

}
