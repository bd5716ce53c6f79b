/*
 * Shows the coupons a guest can apply to a booking and lets them toggle stackable ones, asking the
 * server to re-price after every change. The host activity is cast to FragmentACallBack in
 * onAttach, and onCreate reads type and paras from the arguments. initView(View) then creates Gson
 * and both adapters, and each time the page becomes visible initData posts the current selection
 * before initListener wires clicks. A click toggles an id in selectCouponList and calls initData
 * again. The reply refills the two adapter-backed lists in place and hands the selection, coupon
 * type and amounts to the host.
 */
package com.solnelio.ui.my;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solnelio.R;
import com.solnelio.adapter.brvahadapter.CouponNOSelectAdapter;
import com.solnelio.adapter.brvahadapter.CouponSelectAdapter;
import com.solnelio.common.Constants;
import com.solnelio.model.CouponHomeBean;
import com.solnelio.model.SelectCouponBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.LazyFragment;
import com.solnelio.util.LogUtil;
import com.solnelio.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UsableCouponFragment extends LazyFragment {


    @BindView(R.id.recycle_no_overlay)//客人不选的无法叠加
    RecyclerView recycleNoOverlay;
    @BindView(R.id.recycle_overlay)//可供客人选择的优惠券
    RecyclerView recycleOverlay;
    @BindView(R.id.tv_noover_title)
    TextView tvNooverTitle;
    private static UsableCouponFragment usableCouponFragment;
    private int type;
    private Context context;

    Unbinder unbinder;
    private CouponNOSelectAdapter couponNoSelectAdapter;
    private CouponSelectAdapter overSelectAdapter;
    /**
     * Backing list of recycleOverlay's adapter; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps the same reference.
     */
    private List<CouponHomeBean.ListBean> can_UseList = new ArrayList();
    /**
     * Backing list of recycleNoOverlay's adapter, refilled in place for the same reason; it stays
     * empty when type is 2.
     */
    private List<CouponHomeBean.ListBean> notAddCan_uselist = new ArrayList<>();
    /**
     * Ids of the chosen coupons: seeded once from paras on the first load, toggled by clicks, and
     * passed whole to the host after each reply.
     */
    private List<String> selectCouponList = new ArrayList<>();
    private Gson gson;
    /**
     * Stays false until the first initData replaces the selection with paras.getSelect_couponid();
     * after that the selection comes only from clicks.
     */
    private boolean is_First = false;
    private int is_first_load = 0;
    private SelectCouponActivity.Paraags paras;
    private String rank_type, discount_type;
    //定义一个接口供外使用
    public interface FragmentACallBack {
        /**
         * Called after each successful reply with the chosen ids, the coupon type sent, the
         * discount_amount and return_amount from the server, and the last clicked coupon's
         * discount type.
         */
        void setData(List<String> couponList, String rank_type, String amount, String canuse_amount,String discount_type);
    }

    private FragmentACallBack fragmentACallBack;

    /**
     * Keeps type and paras in arguments, so a fragment the system recreates reads them back in
     * onCreate; context is the host activity, taken in onAttach.
     */
    public static UsableCouponFragment getInstance(Context context, int type, SelectCouponActivity.Paraags paras) {


        usableCouponFragment = new UsableCouponFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putSerializable("paras", paras);
        usableCouponFragment.setArguments(args);
        return usableCouponFragment;
    }

    private String coupon_ids = "";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        //宿主Activity作为回调
        fragmentACallBack = (FragmentACallBack) this.getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only when the fragment was built through getInstance or
        // recreated from its saved arguments.
        type = getArguments().getInt("type");
        paras = (SelectCouponActivity.Paraags) getArguments().getSerializable("paras");
    }

    private void initView() {
        recycleNoOverlay.setLayoutManager(new LinearLayoutManager(context));
        couponNoSelectAdapter = new CouponNOSelectAdapter(context, R.layout.item_couponselect_layout, notAddCan_uselist, type);
        recycleNoOverlay.setAdapter(couponNoSelectAdapter);

        recycleOverlay.setLayoutManager(new LinearLayoutManager(context));
        overSelectAdapter = new CouponSelectAdapter(context, R.layout.item_couponselect_layout, can_UseList, type);
        recycleOverlay.setAdapter(overSelectAdapter);
    }

    private boolean is_add = false;

    /**
     * Builds the form for one re-pricing request; "0" is the coupon type sent until the first load
     * or a click sets rank_type.
     */
    private void initData() {
        if (rank_type == null) {
            rank_type = "0";
        }
        showLoadingDialog();
        Map<String, Object> paramap = new HashMap<>();

        //拼接已经选中的优惠券id
        coupon_ids = "";
        LogUtil.d("======选择优惠券的id====" + coupon_ids + "=====" + selectCouponList.size());

        // With ["12","15"] the loop yields "12,15,", keeping the trailing comma; only a leading
        // comma is removed further down.
        if (selectCouponList.size() != 0) {

            for (int i = 0; i < selectCouponList.size(); i++) {
                coupon_ids = coupon_ids + selectCouponList.get(i) + ",";
            }
        } else {
            coupon_ids = "";
        }

        // On the first call the id string from paras replaces the one built above. For example
        // ",7" splits into "" and "7", both are added to the selection, and the string sent
        // becomes "7".
        if (!is_First) {
            is_first_load = 0;
            coupon_ids = paras.getSelect_couponid();
            rank_type = paras.getCouponid_type();
            LogUtil.d("=====選中的======" + coupon_ids);
            String[] ssplit = coupon_ids.split(",");
            for (int k = 0; k < ssplit.length; k++) {
                selectCouponList.add(ssplit[k]);
            }
            is_First = true;
        } else {
            is_first_load = 0;
        }
        if (coupon_ids.startsWith(",")) {
            coupon_ids = coupon_ids.substring(1);
        }

        paramap.put("start", paras.getStarting());
        paramap.put("product_id", paras.getVillaid());
        paramap.put("end", paras.getEndtime());
        paramap.put("r_id", paras.getRid());
        paramap.put("adult", paras.getAdultnum());
        paramap.put("child", paras.getKidsnum());
        paramap.put("coupon_type", rank_type);
        paramap.put("is_first_load", is_first_load);
        // An empty id string is sent as null instead of "".
        paramap.put("coupon_ids", TextUtils.isEmpty(coupon_ids) ? null : coupon_ids);
        paramap.put("token", dataManager.getToken());
        paramap.put("product_type", paras.getProduct_type());
        paramap.put("room", paras.getRoom());
        paramap.put("RatePlanType", paras.getRatePlanType());

        LogUtil.d("=======优惠券上传参数=====" + paramap.toString());
        OkHttpUtils.getInstance().post().
                setUrl("https://api.shop-service.example/coupon_popup_order").
                formMap(paramap).
                execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String s) {
                        super.onResponse(s);
                        cancelProgressDialog();
                        // The reply must be a JSON object with "code" and "msg"; otherwise parsing
                        // throws on the main path.
                        JsonObject jsonObject = (JsonObject) new JsonParser().parse(s);
                        int code = jsonObject.get("code").getAsInt();
                        String msg = jsonObject.get("msg").getAsString();
                        if (code == Constants.SUCCEED) {
                            if ((can_UseList.size() != 0) || (notAddCan_uselist.size() != 0)) {
                                can_UseList.clear();
                                notAddCan_uselist.clear();
                            }
                            // The same body is parsed a second time into SelectCouponBean; gson is
                            // only set in initView(View), so that must run first.
                            SelectCouponBean selectCouponBean = gson.fromJson(s, SelectCouponBean.class);
                            SelectCouponBean.DataBean data = selectCouponBean.getData();
                            List<CouponHomeBean.ListBean> canlist = data.getCan_use_list();//可用的优惠券
                            List<CouponHomeBean.ListBean> notlist = data.getNot_additive_list();//不可叠加的优惠券
                            List<CouponHomeBean.ListBean> notuselist = data.getNot_use_list();
                            LogUtil.d(type + "=====优惠券返回===="+"可用"+canlist.size()+"====不可叠加==="+notlist.size()+"====不可用=="+notuselist.size()) ;

                            // With type 2 the not-usable coupons fill the selectable list and the
                            // non-stackable list stays empty.
                            if (type == 2) {
                                can_UseList.addAll(notuselist);
                            } else {
                                can_UseList.addAll(canlist);
                                notAddCan_uselist.addAll(notlist);
                            }

                            if (notAddCan_uselist.size() == 0) {//为0则影藏这个布局
                                tvNooverTitle.setVisibility(View.GONE);
                            } else {
                                tvNooverTitle.setVisibility(View.VISIBLE);
                            }
                            // This also runs whenever type is 2, since nothing is put in the
                            // non-stackable list in that case.
                            if (notAddCan_uselist.size() == 0) {//没有不可叠加的券时全部标记为可叠加

                                for (int i = 0; i < can_UseList.size(); i++) {
                                    can_UseList.get(i).setAdd(true);
                                }
                            }


                            couponNoSelectAdapter.notifyDataSetChanged();
                            overSelectAdapter.notifyDataSetChanged();

                            String amount = data.getDiscount_amount();
                            String return_amount = data.getReturn_amount();

                            // The host receives the live selectCouponList, not a copy.
                            fragmentACallBack.setData(selectCouponList, rank_type, amount, return_amount, discount_type);

                        } else {
                            ToastUtils.showShortToast(msg);
                        }

                    }

                    @Override
                    public void onError(String s) {
                        super.onError(s);
                        cancelProgressDialog();
                    }
                });


    }

    private void initListener() {
        // Taps on a non-stackable coupon only show a toast; they never change the selection.
        couponNoSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ToastUtils.showShortToast("请先取消已勾选优惠券再进行选择");
            }
        });
        couponNoSelectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_rb_coupon://不可叠加的单选框
                        ToastUtils.showShortToastSafe("请先取消已勾选优惠券再进行选择");
                        break;
                }
            }
        });
        overSelectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_rb_coupon://可叠加的单选框
                    case R.id.rb_coupon:
                        // The coupon's rank and discount type become the values sent and reported,
                        // even when this click deselects it.
                        CouponHomeBean.ListBean bean = can_UseList.get(position);
                        rank_type = bean.getRank_type();
                        discount_type = bean.getDiscount_type();
                        String coupuon_id = bean.getId();
                        LogUtil.d("=======玄宗的优惠券" + selectCouponList.size() + "==========" + coupuon_id);

                        // Toggling by id: a second tap on the same coupon removes it, then
                        // initData re-prices with the new set.
                        if (selectCouponList.contains(coupuon_id)) {
                            selectCouponList.remove(coupuon_id);
                        } else {
                            selectCouponList.add(coupuon_id);
                        }

                        initData();
                        break;
                }
            }
        });
    }

    @Override
    protected void initView(View view) {
        gson = new Gson();
        initView();
    }

    @Override
    protected void onUserVisible() {
        // initData runs before the listeners are set, and both run on every visible call, so each
        // call replaces the click listeners on the adapters.
        initData();
        initListener();
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_usablecoupon;

    }

    @Override
    protected void onBaseDestroyView() {
        // Cancels any pending toast so it does not outlive the view.
        ToastUtils.cancelToast();
    }
}
