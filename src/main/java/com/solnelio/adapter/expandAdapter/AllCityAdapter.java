/*
 * Backs a list view that mixes heading rows and entry rows for cities or countries, handling both
 * bean types through runtime type checks. An element counts as a heading when its id ends in "-1"
 * and as an entry otherwise. getView inflates or reuses a holder for that kind of row and fills it
 * with the city name or the country's cn field. Section lookup maps rows to the numeric code of
 * their name's first character, and row clicks are reported by position to an optional listener.
 */
package com.solnelio.adapter.expandAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.solnelio.R;
import com.solnelio.model.ALLCityInfoBean;
import com.solnelio.model.AllCountryBean;

import java.util.ArrayList;
import java.util.List;

public class AllCityAdapter<T> extends BaseAdapter implements SectionIndexer {

    private String TAG = "AllCityAdapter";

    private List<T> mList = new ArrayList<T>();
    private Context mContext;
    private LayoutInflater mInfalater;

    public AllCityAdapter(Context context,List<T> list) {
        mContext = context;
        mList=list;
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts give the list view separate recycle pools, so a convertView handed back
        // always matches the row's type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Elements of any other type fall through to 0 and are treated as heading rows.
        T t = mList.get(position);
        if (t instanceof ALLCityInfoBean) {
            return ((ALLCityInfoBean) t).getId().endsWith("-1") ? 0 : 1;
        }
        if (t instanceof AllCountryBean) {
            return ((AllCountryBean) t).getId().endsWith("-1") ? 0 : 1;
        }
        return 0;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder1 holder1 = null;
        ViewHolder2 holder2 = null;
        T t = mList.get(position);
        View view = convertView;
        if (convertView == null) {
            if (getItemViewType(position) == 0) {//标题布局
                holder2 =  new ViewHolder2();
                view = LayoutInflater.from(mContext).inflate(R.layout.item_tittles,null);
                holder2.tv_title = (TextView) view.findViewById(R.id.tv_title);
                view.setTag(holder2);
            } else {//数据布局
                holder1 =  new ViewHolder1();
                view = LayoutInflater.from(mContext).inflate(R.layout.item_all_citys,null);
                holder1.tv_city = (TextView) view.findViewById(R.id.tv_city);
                view.setTag(holder1);
            }
        } else {
            // A recycled view carries the holder that was created for the same view type, so the
            // cast to that holder class matches.
            if (getItemViewType(position) == 0) {//标题布局
                holder2 = (ViewHolder2) convertView.getTag();
            } else {//数据布局
                holder1 = (ViewHolder1) convertView.getTag();
            }
        }
        // A new listener is attached on every bind, so the captured position follows the row when
        // the view is reused.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClicked(position);
                }

            }
        });

        if (getItemViewType(position) == 0) {//标题布局
            if (t instanceof ALLCityInfoBean) {
                holder2.tv_title.setText(((ALLCityInfoBean)t).getName());
            }
            if (t instanceof AllCountryBean) {
                holder2.tv_title.setText(((AllCountryBean)t).getCn());
            }

        } else {//数据布局
            if (t instanceof ALLCityInfoBean) {
                holder1.tv_city.setText(((ALLCityInfoBean)t).getName());
            }
            if (t instanceof AllCountryBean) {
                holder1.tv_city.setText(((AllCountryBean)t).getCn());
            }
        }
        return view;
    }

    /**
     * Swaps the backing list; later counts, rows and section lookups read the new list.
     */
    public void setList(List<T> results){
        mList = results;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Scans rows in order and returns the first one whose uppercased first character has a code
     * equal to sectionIndex, or -1 if none does; for example, sectionIndex 66 ('B') matches a
     * first row named "beijing".
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getCount(); i++) {
            T t = mList.get(i);
            String str = "";
            if (t instanceof ALLCityInfoBean) {
                str = ((ALLCityInfoBean) t).getName();
            }
            if (t instanceof  AllCountryBean) {
                str = ((AllCountryBean) t).getCn();
            }
            char firstChar = str.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the code of the first character as written, without uppercasing, or 0 for other
     * element types; a name "Beijing" gives 66.
     */
    @Override
    public int getSectionForPosition(int position) {
        T resultlist = mList.get(position);
        if (resultlist instanceof ALLCityInfoBean) {
            return ((ALLCityInfoBean) resultlist).getName().charAt(0);
        }
        if (resultlist instanceof AllCountryBean) {
            return ((AllCountryBean) resultlist).getCn().charAt(0);
        }
        return 0;
    }

    static class ViewHolder1 {
        TextView tv_city;
    }

    static class ViewHolder2 {
        TextView tv_title;
    }

    //城市选中回调
    public interface OnItemClickListener{
        void onItemClicked(int position);
    }

    /**
     * Optional; when it is unset, row clicks are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
}
