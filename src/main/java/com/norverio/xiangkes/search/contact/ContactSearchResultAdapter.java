/*
 * Shows contact search matches as rows with a name and a check box, using
 * LoadingMoreRecyclerViewAdapter's basic-item hooks. Tapping a row flips both the check box and
 * the ContactPerson's check flag, then notifies the optional listener. The adapter keeps the list
 * reference it was given, and notifyOurDataSetChange redraws every row from it.
 */
package com.norverio.xiangkes.search.contact;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.ContactPerson;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerViewAdapter;

import java.util.List;

public class ContactSearchResultAdapter extends LoadingMoreRecyclerViewAdapter{

    private OnContactSearchResultClick mOnContactSearchResultClick;

    /**
     * The caller's list is stored as given; a null list counts as zero rows.
     */
    List<ContactPerson> mContactPersonList;
    public ContactSearchResultAdapter(Context context, List<ContactPerson> contactPersonList) {
        super(context);
        this.mContactPersonList = contactPersonList;
    }

    @Override
    public int getBasicItemViewType(int position) {
        // Only one row type, so every row uses the same layout.
        return 0;
    }

    @Override
    public int getBasicItemCount() {
        return mContactPersonList == null ? 0 : mContactPersonList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType) {
        return new ContactPersonViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_view_contact_person, parent, false));
    }

    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ContactPersonViewHolder viewHolder = (ContactPersonViewHolder) holder;
        final ContactPerson contactPerson = mContactPersonList.get(position);
        viewHolder.mTextViewPersonName.setText(contactPerson.getName());
        // The check box does not handle taps itself; the row listener below toggles it so that the
        // box and the model flag stay in step.
        viewHolder.mCheckBoxUpload.setClickable(false);
        // Each bind restores the state from the model, so a recycled view shows the check state of
        // the contact it now holds.
        viewHolder.mCheckBoxUpload.setChecked(contactPerson.isCheck());
        viewHolder.mLinearLayoutContactPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the current state, checked to unchecked or the reverse, then writes the
                // same value to the contact.
                boolean isChecked = viewHolder.mCheckBoxUpload.isChecked();
                if (isChecked) {
                    isChecked = false;
                } else {
                    isChecked = true;
                }
                viewHolder.mCheckBoxUpload.setChecked(isChecked);
                contactPerson.setCheck(isChecked);
                // The listener is optional; without one, the toggle still happens and only the
                // callback is skipped.
                if (mOnContactSearchResultClick != null) {
                    mOnContactSearchResultClick.onClick(contactPerson);
                }
            }
        });
    }

    public void setOnContactSearchResultClick(OnContactSearchResultClick listener) {
        this.mOnContactSearchResultClick = listener;
    }

    @Override
    public void notifyOurDataSetChange() {
        notifyDataSetChanged();
    }

    public class ContactPersonViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.text_view_person_name)
        TextView mTextViewPersonName;

        @Bind(R.id.check_box_upload_contact)
        CheckBox mCheckBoxUpload;

        @Bind(R.id.linear_layout_contact_person)
        LinearLayout mLinearLayoutContactPerson;

        public ContactPersonViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the three fields through the generated view binder for this
            // holder.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called after a row's check state has been toggled, with the contact whose flag changed.
     */
    public interface OnContactSearchResultClick{
        void onClick(ContactPerson contactPerson);
    }


}
