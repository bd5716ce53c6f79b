/*
 * Shows a centred grid of brands, three per row, that cannot be cancelled, marks the brand whose
 * id matches the passed-in selection, and reports a tapped brand through Listener before closing
 * itself. Data arrives through the two-argument constructor and is held in plain fields, and the
 * callback is attached with setListener, which returns this for chaining. onCreateView builds the
 * list and adapter, onStart then sizes the window, and show adds the fragment with a commit that
 * tolerates lost state.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnelio.R;
import com.solnelio.adapter.CruiseBrandAdapter;
import com.solnelio.model.CruiseBrandListBean;

import java.util.ArrayList;
import java.util.List;

public class CruiseBrandSelectDialog extends DialogFragment {

    private View rootView;
    private Listener listener;
    /**
     * Held only in fields, not in the arguments Bundle, so an instance rebuilt through the no-arg
     * constructor has both fields null and skips the grid setup below.
     */
    private CruiseBrandListBean brandListBean;
    private CruiseBrandListBean.DataBean selectBrandBean;

    private ImageView ivClose;
    private RecyclerView recyclebrand;

    public CruiseBrandSelectDialog() {
    }

    public CruiseBrandSelectDialog(CruiseBrandListBean brandListBean, CruiseBrandListBean.DataBean selectBrandBean) {
        this.brandListBean = brandListBean;
        this.selectBrandBean = selectBrandBean;
    }

    public CruiseBrandSelectDialog setListener(Listener listener) {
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
        // The width is the screen width minus the dp_40 dimension. For example, a 1080 px screen
        // with a 120 px dimension gives a 960 px window.
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels - getResources().getDimension(R.dimen.dp_40));
        window.setAttributes(lp);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        // Returning true for KEYCODE_BACK consumes the back key. With the non-cancelable flags
        // above, only the close icon or a brand tap can dismiss the dialog.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        // An already inflated view is reused when the fragment's view is rebuilt, but the lookups
        // and listeners below still run on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_cruise_brand_select, container, false);
        }
        ivClose = rootView.findViewById(R.id.iv_close);
        recyclebrand = rootView.findViewById(R.id.recyclebrand);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        if(brandListBean != null){
            // The copy is shallow: the DataBean objects are the same ones held by brandListBean,
            // so setSelected below changes them too. getData() must not return null here.
            final List<CruiseBrandListBean.DataBean> brandList = new ArrayList<>(brandListBean.getData());
            // Without a current selection, the flags stay as the beans already hold them. Ids are
            // compared with equals, so getId() must be non-null on every item.
            if(selectBrandBean != null && brandList.size() > 0){
                for(CruiseBrandListBean.DataBean dataBean : brandList){
                    if(dataBean.getId().equals(selectBrandBean.getId())){
                        dataBean.setSelected(true);
                    } else {
                        dataBean.setSelected(false);
                    }
                }
            }
            final CruiseBrandAdapter brandAdapter = new CruiseBrandAdapter(new ArrayList<>(brandList) );
            brandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CruiseBrandListBean.DataBean dataBean = (CruiseBrandListBean.DataBean) adapter.getItem(position);
                    if(dataBean == null)return;
                    // Moves the selected flag to the tapped id across the shared list. For
                    // example, tapping the second of three brands leaves only that one marked. The
                    // grid is refreshed before the listener receives the bean.
                    for(CruiseBrandListBean.DataBean dataBean1 : brandList){
                        if(dataBean1.getId().equals(dataBean.getId())){
                            dataBean1.setSelected(true);
                        } else {
                            dataBean1.setSelected(false);
                        }
                    }
                    brandAdapter.setNewData(brandList);
                    brandAdapter.notifyDataSetChanged();
                    if(listener != null){
                        listener.selectBrand(dataBean);
                    }
                    dismissAllowingStateLoss();
                }
            });

            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
            recyclebrand.setLayoutManager(layoutManager);
            recyclebrand.setAdapter(brandAdapter);
        }

        return rootView;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the fragment directly with commitAllowingStateLoss, so showing it after the host
        // has saved its state does not throw; the transaction may then be lost on restore.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    public interface Listener {
        void selectBrand(CruiseBrandListBean.DataBean dataBean);
    }
}
