/*
 * Lets the user choose a room count, an adult count and a list of child ages, then hands them back
 * to the caller as an activity result. onCreate binds the views first. initView then reads the
 * starting counts from the launch intent, and initData builds the 18-entry age grid and the child
 * list and seeds that list with any ages passed in. initListener links the two lists, so tapping
 * an age either adds a child or, after a child row was tapped, replaces that row's age.
 * onViewClicked handles the steppers, reset and submit; its add, remove and reset paths change
 * amount and childList together, so the counter matches the list length.
 */
package com.solnelio.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnelio.R;
import com.solnelio.adapter.brvahadapter.AgeOptionAdapter;
import com.solnelio.adapter.brvahadapter.KidsOptionAdapter;
import com.solnelio.model.SelectTextBean;
import com.solnelio.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class OptionPeopleActivity extends BaseActivity {


    /**
     * The view fields below are null until ButterKnife.bind runs in onCreate, so nothing may touch
     * them earlier.
     */
    @BindView(R.id.tv_status_bar)
    TextView tvStatusBar;
    @BindView(R.id.toolbar_left_iv)
    ImageView toolbarLeftIv;
    @BindView(R.id.toolbar_left_tv)
    TextView toolbarLeftTv;
    @BindView(R.id.left_view)
    RelativeLayout leftView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @BindView(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @BindView(R.id.right_view)
    RelativeLayout rightView;
    @BindView(R.id.toobar_view)
    RelativeLayout toobarView;
    @BindView(R.id.toolbar_main)
    LinearLayout toolbarMain;
    @BindView(R.id.tv_roomadd)
    TextView tvRoomadd;
    @BindView(R.id.tv_roomnum)
    TextView tvRoomnum;
    @BindView(R.id.tv_roomsub)
    TextView tvRoomsub;
    @BindView(R.id.tv_adultadd)
    TextView tvAdultadd;
    @BindView(R.id.tv_adultcount)
    TextView tvAdultcount;
    @BindView(R.id.tv_adultsub)
    TextView tvAdultsub;
    @BindView(R.id.tv_kidsadd)
    TextView tvKidsadd;
    @BindView(R.id.tv_kidscount)
    TextView tvKidscount;
    @BindView(R.id.tv_kidssub)
    TextView tvKidssub;
    @BindView(R.id.ll_optioncheck)
    LinearLayout llOptioncheck;
    @BindView(R.id.recycle_child)
    RecyclerView recycleChild;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.recycle_optionage)
    RecyclerView recycleOptionage;
    @BindView(R.id.ll_option_age)
    LinearLayout llOptionAge;
    /**
     * Adapter for the age picker grid, backed by agelist; its item taps feed childList.
     */
    private KidsOptionAdapter ageadapter;
    /**
     * The 18 fixed age choices built in initData; clicks read only their text.
     */
    private List<SelectTextBean> agelist;
    /**
     * One age string per child, in the order added. The same list object is shown by aoaAdapter
     * and put into the result intent, so each change to it is followed by notifyDataSetChanged.
     */
    ArrayList<String> childList = new ArrayList<>();
    private AgeOptionAdapter aoaAdapter;

    /**
     * Child count shown in tvKidscount; it starts at the size of child_count when that list is
     * non-empty, and at 0 otherwise.
     */
    private int amount = 0;
    /**
     * Kept within 1..4 by the room steppers. It starts from the "room_count" extra, so a passed 6
     * snaps to 4 on the first add tap (6 > 3, so 4 is assigned).
     */
    private int roomamount = 1;
    /**
     * Kept within 1..9 by the adult steppers, starting from the "adult_count" extra.
     */
    private int adultamount = 1;
    // true while the age picker edits an existing child entry instead of adding one
    private boolean isUpdata = false;
    /**
     * Index into childList of the row being edited; it is only read while isUpdata is true.
     */
    private int upPosition;
    private String[] kids = new String[0];
    /**
     * Ages passed in under "child_count". initData calls size() on it, so the launching intent is
     * expected to carry this extra.
     */
    private ArrayList<String> child_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, because bind looks the views up in it. initView must
        // run before initData, which reads child_count, and initListener must run after the
        // adapters exist.
        setContentView(R.layout.activity_optionpeoplecount);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        // Both counts fall back to 1 when the caller passed no extra.
        adultamount = getIntent().getIntExtra("adult_count",1);
        roomamount = getIntent().getIntExtra("room_count",1);
        child_count = getIntent().getStringArrayListExtra("child_count");
        toolbarTitle.setText("入住条件");
        tvRoomnum.setText(roomamount+"");
        tvAdultcount.setText(adultamount+"");
        // amount is still 0 here; initData replaces it when ages were passed in.
        tvKidscount.setText(amount+"");
    }

    private void initData() {
        agelist = new ArrayList<>();
        // Index 0 shows "<1" and indices 1 to 17 show their own number, so i = 5 gives "5".
        for (int i = 0; i < 18; i++) {
            if (i == 0) {
                agelist.add(new SelectTextBean("<1", false));
            } else {
                agelist.add(new SelectTextBean(i + "", false));
            }
        }
        // With four columns, the 18 ages fill four full rows plus one row of two.
        recycleOptionage.setLayoutManager(new GridLayoutManager(this, 4));
        ageadapter = new KidsOptionAdapter(this, R.layout.item_ageoption, agelist);
        recycleOptionage.setAdapter(ageadapter);

        recycleChild.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds childList itself, so the addAll below becomes visible after the notify
        // call.
        aoaAdapter = new AgeOptionAdapter(this, R.layout.item_childage_info, childList);
        recycleChild.setAdapter(aoaAdapter);

        // The child list starts from the ages passed in, and amount follows its size so the
        // counter and the list agree.
        if(child_count.size()!=0){
            childList.addAll(child_count);
            amount = childList.size();
            tvKidscount.setText(amount + "");
            aoaAdapter.notifyDataSetChanged();
        }
    }

    private void initListener() {
        ageadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Edit mode replaces only the entry at upPosition. For example, ["3","7"] with
                // upPosition 1 and a tap on "<1" becomes ["3","<1"]. The child count does not
                // change, so amount is left alone.
                if (isUpdata) {
                    String text = agelist.get(position).getText();
                    for (int i = 0; i < childList.size(); i++) {
                        if (i == upPosition) {
                            childList.set(i, text);
                        }
                    }
                    aoaAdapter.notifyDataSetChanged();
                    llOptionAge.setVisibility(View.GONE);
                    isUpdata = false;
                } else {
                    // Add mode grows the counter and the list together, then hides the picker.
                    amount++;
                    tvKidscount.setText(amount + "");
                    childList.add(agelist.get(position).getText());
                    llOptionAge.setVisibility(View.GONE);
                    aoaAdapter.notifyDataSetChanged();
                }
            }
        });

        // Tapping a child row opens the picker in edit mode for that row, so the next age tap
        // replaces that row instead of adding one.
        aoaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                llOptionAge.setVisibility(View.VISIBLE);
                isUpdata = true;
                upPosition = position;
            }
        });
    }

    @OnClick({R.id.toolbar_left_iv, R.id.tv_roomadd, R.id.tv_roomsub, R.id.tv_adultadd, R.id.tv_adultsub, R.id.tv_kidsadd, R.id.tv_kidssub, R.id.tv_reset, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_iv:
                finish();
                break;
            case R.id.tv_roomadd:
                // Going from 3 gives 4, and any value above 3 is set to 4, so the count never
                // passes 4.
                if (roomamount > 3) {
                    roomamount = 4;
                } else {
                    roomamount += 1;
                }
                tvRoomnum.setText(roomamount + "");
                break;
            case R.id.tv_roomsub:
                // The count never drops below 1.
                if (roomamount == 1) {
                    roomamount = 1;
                } else {
                    roomamount -= 1;
                }
                tvRoomnum.setText(roomamount + "");
                break;
            case R.id.tv_adultadd:
                // The adult count is capped at 9 in the same way.
                if (adultamount > 8) {
                    adultamount = 9;
                } else {
                    adultamount += 1;
                }
                tvAdultcount.setText(adultamount + "");
                break;
            case R.id.tv_adultsub:
                if (adultamount == 1) {
                    adultamount = 1;
                } else {
                    adultamount -= 1;
                }
                tvAdultcount.setText(adultamount + "");
                break;
            case R.id.tv_kidsadd:
                // This only shows the picker; the child is added when an age is tapped.
                llOptionAge.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_kidssub:
                // Only acts when amount is at least 1, so the counter bottoms out at 0.
                if (amount > 1 || amount == 1) {
                    amount -= 1;
                    tvKidscount.setText(amount + "");
                }
                // Acts when the list has at least one entry and removes the newest child.
                if(childList.size()-1 > 0 || childList.size()-1 == 0){
                    childList.remove(childList.size()-1);
                    aoaAdapter.notifyDataSetChanged();
                }
                // The picker is hidden once no children remain.
                if(amount == 0){
                    llOptionAge.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_reset:
                // Reset goes to fixed defaults of 0 children, 1 room and 1 adult, not to the
                // values from the launch intent.
                childList.clear();
                amount = 0;
                tvKidscount.setText("0");
                aoaAdapter.notifyDataSetChanged();
                roomamount = 1;
                adultamount = 1;
                tvRoomnum.setText(roomamount+"");
                tvAdultcount.setText(adultamount+"");
                break;
            case R.id.tv_submit:
                // The result keys ("roomcount", "adultcount") differ from the launch keys
                // ("room_count", "adult_count"). "kids_info" carries the ages, and "kidscount"
                // carries amount.
                Intent intent = new Intent();
                intent.putExtra("roomcount", roomamount);
                intent.putExtra("adultcount", adultamount);
                intent.putExtra("kidscount", amount);
                intent.putStringArrayListExtra("kids_info", childList);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
