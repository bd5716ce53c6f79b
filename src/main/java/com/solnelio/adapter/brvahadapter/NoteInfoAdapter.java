/*
 * Shows each policy note from a group detail as a row with a title and a description, in the
 * layout passed to the constructor.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.GroupDetailBean;

import java.util.List;

public class NoteInfoAdapter  extends BaseQuickAdapter<GroupDetailBean.DataBean.InfoBean.PolicyNoteBean, BaseViewHolder> {
    private Context context;
    private List<GroupDetailBean.DataBean.InfoBean.PolicyNoteBean> datas;
    public NoteInfoAdapter(Context context, int layoutResId, List<GroupDetailBean.DataBean.InfoBean.PolicyNoteBean> datas) {
        super(layoutResId, datas);
        this.context=context;
        this.datas=datas;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupDetailBean.DataBean.InfoBean.PolicyNoteBean item) {
        // Both fields go into their text views as given, with no label or formatting added.
        helper.setText(R.id.tv_notetitle,item.getTitle())
                .setText(R.id.tv_note_info,item.getDesc());

    }
}
