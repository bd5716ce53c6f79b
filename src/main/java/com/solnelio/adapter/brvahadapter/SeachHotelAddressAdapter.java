/*
 * Shows hotel search suggestions. Each row has its keywords, a destination-type suffix for
 * destination entries, and a search-type label. When a keyword is set, it is highlighted in the
 * result text.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.SeachHotelResultBean;
import com.solnelio.util.StringUtils;

import java.util.List;

public class SeachHotelAddressAdapter extends BaseQuickAdapter<SeachHotelResultBean.DataBean, BaseViewHolder> {
    private Context context;
    private String keyword;

    /**
     * The keyword affects rows bound after this call; rows already on screen keep their old
     * highlighting until they are bound again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public SeachHotelAddressAdapter(Context context, int layoutResId, List<SeachHotelResultBean.DataBean> datas) {
        super(layoutResId, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SeachHotelResultBean.DataBean bean) {
        String type = bean.getType();
        String searchResult = "";
        if (StringUtils.isDestination(type)) {
            // Destination results append a middle dot and the formatted type, so keywords "K"
            // become "K·" followed by the type label.
            searchResult = bean.getKeywords() + "·" + StringUtils.formatDestinationType(type);
        } else {
            searchResult = bean.getKeywords();
        }
        // With no keyword the plain text is shown; otherwise the matching part is coloured with
        // the primary colour.
        if (TextUtils.isEmpty(keyword)) {
            helper.setText(R.id.tv_seachresult, searchResult);
        } else {
            helper.setText(R.id.tv_seachresult, StringUtils.matcherHighlightText(ContextCompat.getColor(context, R.color.colorPrimary), searchResult, keyword));
        }
        helper.setText(R.id.tv_type, StringUtils.formatSearchType(bean.getType()));

    }

}
