/*
 * Feeds a sticky-header contact list. Each row shows a name and a checkbox mirroring the contact's
 * check flag, and tapping the row toggles that flag and tells an optional listener. Headers group
 * rows by first character: A–Z each get their own header, and every other character shares one "#"
 * header. The contact list is held by reference, so the owner's changes to it are what getCount,
 * getItem and the views read.
 */
package com.norverio.xiangkes.invite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.ContactPerson;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class ContactListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private LayoutInflater mLayoutInflater;
    /**
     * This is the caller's list, not a copy, and it is read live on every getCount, getItem and
     * getView.
     */
    List<ContactPerson> mContactInfoList;

    /**
     * Optional listener. When it is null, a tap only toggles the check flag.
     */
    private OnContactPersonItemClickListener mOnContactPersonItemClickListener;

    public ContactListAdapter(Context context, List<ContactPerson> contactInfoList) {
        mLayoutInflater = LayoutInflater.from(context);
        mContactInfoList = contactInfoList;
    }

    /************************************************************/
    //                        sticky
    /************************************************************/
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder  headerViewHolder;
        // Standard view recycling: a new view is inflated with its holder stored in the tag, and a
        // reused view gets its holder back from the tag.
        if (convertView == null ){
            headerViewHolder = new HeaderViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.contact_sticky_header,parent,false);
            headerViewHolder.text = (TextView)convertView.findViewById(R.id.text_view_header);
            convertView.setTag(headerViewHolder);
        }else {
            headerViewHolder = (HeaderViewHolder)convertView.getTag();
        }

        char headerText = mContactInfoList.get(position).getFirstChar();
        // Only uppercase A–Z get their own header. Lowercase and other characters show "#", so 'b'
        // → "#".
        if( headerText <= 'Z' && headerText >= 'A') {
            headerViewHolder.text.setText(headerText + "");
        } else {
            headerViewHolder.text.setText("#");
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        char firstChar = mContactInfoList.get(position).getFirstChar();
        //返回头部的ascall，用于与其他头部区别开来
        return (firstChar <= 'Z' && firstChar >= 'A' ) ? (long)firstChar : 35;
    }

    @Override
    public int getCount() {
        return mContactInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mContactInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            final ViewHolder holder = new ViewHolder();
            final ContactPerson contactPerson = mContactInfoList.get(position);
            convertView = mLayoutInflater.inflate(R.layout.item_view_contact_person, parent, false);

            holder.checkBoxUpload = (CheckBox) convertView.findViewById(R.id.check_box_upload_contact);
            holder.text = (TextView) convertView.findViewById(R.id.text_view_person_name);
            // The checkbox is not clickable, so taps reach the row listener. The row listener is
            // the only place the flag changes, which keeps the box and the model in step.
            holder.checkBoxUpload.setClickable(false);
            holder.checkBoxUpload.setChecked(contactPerson.isCheck());
            holder.text.setText(contactPerson.getString());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model is flipped first, and the checkbox then reads the new value back
                    // from it.
                    contactPerson.setCheck(!contactPerson.isCheck());
                    holder.checkBoxUpload.setChecked(contactPerson.isCheck());
                    if (mOnContactPersonItemClickListener != null) {
                        mOnContactPersonItemClickListener.onClick(contactPerson);
                    }
                }
            });
            convertView.setTag(holder);

        } else {
            final ViewHolder holder = (ViewHolder) convertView.getTag();
            final ContactPerson contactPerson = mContactInfoList.get(position);
            holder.text.setText(contactPerson.getString());
            holder.checkBoxUpload.setClickable(false);
            holder.checkBoxUpload.setChecked(contactPerson.isCheck());
            // The listener is set again on reuse because the old one captured another row's
            // ContactPerson. Without this, tapping a recycled row would toggle the wrong contact.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contactPerson.setCheck(!contactPerson.isCheck());
                    holder.checkBoxUpload.setChecked(contactPerson.isCheck());
                    if (mOnContactPersonItemClickListener != null) {
                        mOnContactPersonItemClickListener.onClick(contactPerson);
                    }
                }
            });
        }
        return  convertView;
    }

    /**
     * Row child views, cached in the row's tag.
     */
    class ViewHolder{
        CheckBox checkBoxUpload;
        TextView text;

    }

    class HeaderViewHolder{
        TextView text;
    }

    interface OnContactPersonItemClickListener{
        void onClick(ContactPerson contactPerson);
    }

    /**
     * Replaces any earlier listener. Passing null stops the callbacks.
     */
    public void setOnContactPersonItemClickListener(OnContactPersonItemClickListener listener) {
        this.mOnContactPersonItemClickListener = listener;
    }
}
