/*
 * Lets the user pick a year and month in a centred dialog that cannot be cancelled. Arrows in the
 * header step the year between the current year and two years ahead, and a four-column grid lists
 * that year's twelve months. nowYear is read once when the fragment is created and selectYear
 * starts there. Every arrow tap changes selectYear and calls initMonthData, which redraws the
 * header and arrow icons and builds a fresh adapter. Tapping a selectable month passes its year
 * and month to Listener.selectDate and closes the dialog.
 */
package com.solnelio.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnelio.R;
import com.solnelio.adapter.TravelMonthAdapter;
import com.solnelio.model.YearMonthDateBean;
import com.solnelio.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class CruiseTravelDateSelectDialog extends DialogFragment {

    private View rootView;
    private Listener listener;

    private ImageView ivClose;
    private ImageView ivYearLeft;
    private TextView tvNowYear;
    private ImageView ivYearRight;
    private RecyclerView recycleMonth;

    private int nowYear = DateUtil.getNowYear();
    /**
     * The arrow handlers keep this within nowYear to nowYear + 2.
     */
    private int selectYear = nowYear;

    public CruiseTravelDateSelectDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity =  Gravity.CENTER;
        lp.dimAmount = 0.7f;
        // The window is the screen width minus the dp_60 dimension, centred, with the area behind
        // it dimmed to 0.7.
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels - getResources().getDimension(R.dimen.dp_60));
        window.setAttributes(lp);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes back, so only the close icon or a month tap can close the dialog.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_cruise_travel_date_select, container, false);
        }

        ivClose = rootView.findViewById(R.id.iv_close);
        ivYearLeft = rootView.findViewById(R.id.iv_year_left);
        tvNowYear = rootView.findViewById(R.id.tv_now_year);
        ivYearRight = rootView.findViewById(R.id.iv_year_right);
        recycleMonth = rootView.findViewById(R.id.recycle_month);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });

        // These are the icons for selectYear == nowYear; initMonthData sets the same pair again
        // right after.
        ivYearLeft.setImageResource(R.drawable.arrow_left_disabled);
        ivYearRight.setImageResource(R.drawable.arrow_right);


        ivYearLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Left stops at the current year and right stops at two years ahead, so exactly
                // three years are reachable: nowYear, nowYear + 1 and nowYear + 2.
                if(selectYear == nowYear) return;
                selectYear--;
                initMonthData();
            }
        });

        ivYearRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(selectYear == nowYear + 2) return;
                selectYear++;
                initMonthData();
            }
        });
        initMonthData();
        return rootView;
    }

    /**
     * Rebuilds the header text and the whole month grid for selectYear. It needs tvNowYear, both
     * arrows and recycleMonth already bound, so it can only run after the findViewById calls in
     * onCreateView.
     */
    private void initMonthData(){
        tvNowYear.setText(selectYear + "年");
        // The arrow icons mirror the bounds in the click handlers: left is disabled in the first
        // year, right is disabled in the last year, and both are active in the middle year.
        if(selectYear == nowYear){
            ivYearLeft.setImageResource(R.drawable.arrow_left_disabled);
            ivYearRight.setImageResource(R.drawable.arrow_right);
        } else if(selectYear == nowYear + 1){
            ivYearLeft.setImageResource(R.drawable.arrow_left);
            ivYearRight.setImageResource(R.drawable.arrow_right);
        } else {
            ivYearLeft.setImageResource(R.drawable.arrow_left);
            ivYearRight.setImageResource(R.drawable.arrow_right_disabled);
        }

        ArrayList<YearMonthDateBean> monthsList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Avoid rolling into the next month when today's day doesn't exist in a shorter month
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        for(int i=0;i<12;i++){
            YearMonthDateBean bean = new YearMonthDateBean();
            bean.setYear(selectYear);
            // Only the month field of this Calendar is read; its year is never set, because
            // bean.setYear already carries selectYear. With the day fixed at 1, get returns i, so
            // month runs from 1 to 12.
            calendar.set(Calendar.MONTH,i);
            int month = calendar.get(Calendar.MONTH ) + 1;
            bean.setMonth(month);
            bean.setCanSelected(true);
            // Months earlier than DateUtil.getNowMonth() are blocked only in the current year. For
            // example, if it returns 5, months 1 to 4 are disabled and 5 to 12 stay selectable,
            // while later years allow all twelve.
            if(selectYear == nowYear){
                if(month >= DateUtil.getNowMonth()){
                    bean.setCanSelected(true);
                } else {
                    bean.setCanSelected(false);
                }
            }
            monthsList.add(bean);
        }

        TravelMonthAdapter monthAdapter = new TravelMonthAdapter(monthsList);
        monthAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                YearMonthDateBean dateBean = (YearMonthDateBean) adapter.getItem(position);
                if(dateBean == null)return;
                // Tapping a blocked month does nothing and leaves the dialog open.
                if(!dateBean.isCanSelected()) return;
                if(listener != null){
                    listener.selectDate(dateBean.getYear(),dateBean.getMonth());
                }
                dismissAllowingStateLoss();
            }
        });
        // A new layout manager and adapter replace the old ones on every year change.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        recycleMonth.setLayoutManager(layoutManager);
        recycleMonth.setAdapter(monthAdapter);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    public interface Listener {
        void selectDate(int year,int month);
    }
}
