/*
 * Binds CodeModel entries to a RecyclerView using a row layout the caller chooses, each row
 * showing the name followed by a plus sign and the code. An index header appears only above the
 * first entry in each run of equal index values, so the list must be ordered by index to get one
 * header per group. Taps on the name are forwarded to the listener with the row position.
 */
package com.solnelio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnelio.R;
import com.solnelio.model.CodeModel;

import java.util.List;

public class CodeCelectAdapter extends RecyclerView.Adapter<CodeCelectAdapter.ContactsViewHolder> {

    private List<CodeModel> contacts;
    /**
     * The chosen layout must contain tv_index and tv_name for the holder lookups.
     */
    private int layoutId;
    private OnMyItemClickListener listener;

    public CodeCelectAdapter(List<CodeModel> contacts, int layoutId) {
        this.contacts = contacts;
        this.layoutId = layoutId;
    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ContactsViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflating with a null parent leaves the row root's XML layout params unapplied.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, null);
        ContactsViewHolder viewHolder = new ContactsViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ContactsViewHolder holder, final int position) {
        // For example, indexes A, A, B show a header at positions 0 and 2 and hide it at position
        // 1; getIndex must not be null for the equals check.
        CodeModel contact = contacts.get(position);
        // show the index header only for the first entry of each group
        if (position == 0 || !contacts.get(position - 1).getIndex().equals(contact.getIndex())) {
            holder.tvIndex.setVisibility(View.VISIBLE);
            holder.tvIndex.setText(contact.getIndex());
        } else {
            // GONE rather than INVISIBLE, so rows without a header take up no header space; this
            // is set explicitly because holders are reused.
            holder.tvIndex.setVisibility(View.GONE);
        }
        holder.tvName.setText(contact.getName() + " +" + contact.getCode());

        // A listener must be set before any tap, because myClick is called on it without a null
        // check.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               listener.myClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The contacts list must not be null, because its size is read directly.
        return contacts.size();
    }

    class ContactsViewHolder extends RecyclerView.ViewHolder {
        public TextView tvIndex, tvName;

        public ContactsViewHolder(View view) {
            super(view);
            tvIndex = (TextView) view.findViewById(R.id.tv_index);
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    public interface OnMyItemClickListener {
        void myClick(View v, int position);

        void mLongClick(View v, int position);
    }
}
