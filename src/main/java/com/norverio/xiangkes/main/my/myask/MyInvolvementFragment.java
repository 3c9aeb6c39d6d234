/*
 * Fills in MyAskBaseFragment's hooks so it lists the requirements a user answered, calling the
 * presenter's answered-requirements methods and building an adapter with its flag set to false.
 */
package com.norverio.xiangkes.main.my.myask;

import android.os.Bundle;

import com.norverio.xiangkes.base.bean.Requirement;

import java.util.List;

public class MyInvolvementFragment extends MyAskBaseFragment {


    /**
     * The id and sex flag go into the arguments bundle under "user_id" and "ismale", which Android
     * keeps when the fragment is re-created.
     */
    public static MyInvolvementFragment newInstance(String userId,boolean sex) {
        MyInvolvementFragment myInvolvementFragment = new MyInvolvementFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_id",userId);
        bundle.putBoolean("ismale", sex);
        myInvolvementFragment.setArguments(bundle);
        return myInvolvementFragment;
    }

    @Override
    protected void getRequirement(String uid, boolean refresh) {
        getPresenter().getUserAnsweredRequirements(uid,refresh);
    }


    @Override
    protected void getMoreRequirement(String uid) {
        getPresenter().getMoreUserAnsweredRequirements(uid);
    }

    @Override
    protected MyAskBaseAdapter getMyAskBaseAdapter(List<Requirement> requirementList) {
        // Passes false where MyReleaseFragment passes true.
        return new MyAskBaseAdapter(getContext(),requirementList,false);
    }
}
