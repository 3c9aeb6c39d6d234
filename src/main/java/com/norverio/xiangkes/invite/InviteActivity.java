/*
 * Screen for inviting contacts. onCreate loads the stored User, then a background AsyncTask reads
 * device contacts, adds a pinyin form of each name, and sorts them with IndexComparator into
 * mContactPersonList. An empty result shows a dialog asking for contact access, and the activity
 * finishes when that dialog is confirmed. Otherwise the user's UserInformation is fetched from the
 * server. On the first load the activity then shows InviteFragment; on a refresh it posts
 * UpdateContactPersonCheckedStatus on the event bus. Fragments read the shared results through
 * getContactPersonList and getUserInfo.
 */
package com.norverio.xiangkes.invite;

import android.database.Cursor;
import com.norverio.xiangkes.base.network.XKUrl;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.ContactPerson;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.bean.UserInformation;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.UpdateContactPersonCheckedStatus;
import com.norverio.xiangkes.base.mvp.MosbyActivity;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;
import com.norverio.xiangkes.base.ui.dialog.DialogConfirmCallback;
import com.norverio.xiangkes.base.ui.dialog.DialogContent;
import com.norverio.xiangkes.base.ui.dialog.DialogFactory;
import com.norverio.xiangkes.base.util.ContextUtils;
import com.norverio.xiangkes.base.util.XKLog;
import com.norverio.xiangkes.base.vendor.listindex.IndexComparator;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class InviteActivity extends MosbyActivity {

    /**
     * Read in onCreate before initContact, because getUserInfoFromNet sends its server id.
     */
    User mUser;
    /**
     * Null until the user-information request succeeds. It is then set from the first returned
     * row.
     */
    UserInformation mUserInformation;
    /**
     * Cleared and refilled on the background thread in doInBackground, and exposed to fragments by
     * getContactPersonList.
     */
    List<ContactPerson> mContactPersonList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        mUser = new Select().from(User.class).querySingle();

        initContact(false);

    }

    /**
     * 得到系统所有的联系信息
     */
    public void initContact(boolean isRefresh) {
        // The loading dialog is dismissed in getUserInfoFromNet's callbacks. isRefresh only
        // decides what happens after the user info arrives.
        showLoadingDialog();
        GetContactAsyncTask getContactAsyncTask = new GetContactAsyncTask(isRefresh );
        getContactAsyncTask.execute();
    }

    /**
     * The message points the user to system settings to allow contact reading. Confirming closes
     * the dialog and finishes the activity, because inviting needs the contacts.
     */
    private void showErrorDialog() {
        DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                .setActivity(InviteActivity.this)
                .setContent("短信邀请得先同步通讯录哦，可去「设置」-「权限管理」-「应用」-「蓝莓会」允许读取联系人。")
                .setCenterButtonText("知道了")
                .setUseSingleConfirmButton(true)
                .setCenterButtonClickListener(new DialogConfirmCallback() {
                    @Override
                    public void onButtonClick(MaterialDialog materialDialog, Button button) {
                        materialDialog.dismiss();
                        InviteActivity.this.finish();
                    }
                })
                .build();
        DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
    }


    /**
     * Makes one query for all contacts, then a second query per contact for its phone numbers. It
     * is called from doInBackground, off the main thread.
     */
    private List<ContactPerson> readContact() {
        @SuppressWarnings("deprecation")
        Cursor cursor = ContextUtils.getContextUtils().getContentResolver().query(
                ContactsContract.Contacts.CONTENT_URI, null, null, null, null);

        // Used only as the initial capacity of the result list.
        int size = cursor.getCount();

        List<ContactPerson> contactInfoList = new ArrayList<ContactPerson>(size);

        StringBuilder phoneBuilder = new StringBuilder();
        // 循环遍历
        while (cursor.moveToNext()) {
            ContactPerson contactPerson = new ContactPerson();
            // The builder is shared across contacts, so it is reset here to keep one contact's
            // numbers from carrying into the next.
            phoneBuilder.setLength(0);

            int idColumn = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            String contactId = cursor.getString(idColumn);

            int nameColumn = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            String contactDisPlayName = cursor.getString(nameColumn);
            contactPerson.setName(contactDisPlayName);

            Cursor phoneCursor = ContextUtils.getContextUtils().getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                            + " = ?",
                    new String[]{contactId},
                    null);

            while (phoneCursor.moveToNext()) {
                int numberColumn = phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                String contactPhoneNumber = phoneCursor.getString(numberColumn);
                // Numbers are joined with a trailing comma, so numbers "a" and "b" give "a,b,". A
                // contact with no numbers gets "".
                if (!TextUtils.isEmpty(contactPhoneNumber)) phoneBuilder.append(contactPhoneNumber + ",");
            }
            phoneCursor.close();
            contactPerson.setMobile(phoneBuilder.toString());
            String pinYin = getPingYin(contactDisPlayName);
            contactPerson.setPinYin(pinYin);
            contactInfoList.add(contactPerson);
        }
        cursor.close();

        return contactInfoList;
    }

    /**
     * Converts each character in U+4E00–U+9FA5 to lowercase toneless pinyin using its first listed
     * reading, with ü written as v. Every other character is copied as is, so "张3" → "zhang3".
     */
    public String getPingYin(String inputString) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);

        char[] input = inputString.trim().toCharArray();
        String output = "";

        try {
            for (char curchar : input) {
                if (java.lang.Character.toString(curchar).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(curchar, format);
                    output += temp[0];
                } else
                    output += java.lang.Character.toString(curchar);
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return output;
    }

    public List<ContactPerson> getContactPersonList() {
        return mContactPersonList;
    }

    public UserInformation getUserInfo() {
        return mUserInformation;
    }

    private class GetContactAsyncTask extends AsyncTask<Void, Void, List<ContactPerson>> {

        /**
         * is just refresh
         */
        private boolean isRefresh;

        public GetContactAsyncTask(boolean isRefresh){
            this.isRefresh = isRefresh;
        }

        @Override
        protected List<ContactPerson> doInBackground(Void... params) {
            // mContactPersonList is cleared before reading, so a refresh does not duplicate
            // contacts.
            mContactPersonList.clear();
            try {
                // Any exception thrown while reading leaves the list empty, and onPostExecute
                // treats that the same as having no contacts.
                mContactPersonList.addAll(readContact());
            } catch (Exception e) {
                XKLog.error(e.getMessage());
            }
            // The list is sorted even when it is empty. Sorting is what places same-initial
            // contacts next to each other.
            Collections.sort(mContactPersonList, new IndexComparator());
            return mContactPersonList;
        }

        @Override
        protected void onPostExecute(final List<ContactPerson> contactData) {
            super.onPostExecute(contactData);
            // contactData is mContactPersonList itself, returned from doInBackground.
            if (contactData!= null) {
                if (contactData.isEmpty()) {
                    // no contacts could be read, ask the user to grant the permission
                    InviteActivity.this.showErrorDialog();
                } else {
                    getUserInfoFromNet();
                }
            }
        }

        private void getUserInfoFromNet () {

            XKRequest request = new XKRequest.XKRequestBuilder()
                    .setUrl(XKUrl.GET_USER_INFORMATION)
                    .setXkNetworkMethod(XKNetworkMethod.POST)
                    .setExpectKey("rows")
                    .addBody("userUid", mUser.getServerId())
                    .setNeedUserData(true)
                    .build();
            XKNetwork.getInstance().sendRequest(request, new XKResponseListener<List<UserInformation>>() {
                @Override
                public void onSuccess(XKResponse response, List<UserInformation> entity) {
                    dismissLoadingDialog();
                    // Only the first returned row is used.
                    mUserInformation = entity.get(0);
                    if (!isRefresh) {
                        InviteActivity.this.pushFragments(new InviteFragment(), true);
                    } else {
                        // if the contact changed, we should reset check status.
                        EventBusManager.getEventBus().post(new UpdateContactPersonCheckedStatus());
                    }

                }

                @Override
                public void onError(XKResponse response) {
                    dismissLoadingDialog();
                    // Only the toast is shown, so on a first load InviteFragment is not pushed.
                    showToast(response.getMessage());
                }
            });

        }
    }


}
