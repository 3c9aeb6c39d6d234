/*
 * Fills in MyAskBaseFragment's hooks so it lists the requirements a user released, calling the
 * presenter's user-requirements methods and building an adapter with its flag set to true.
 */
package com.norverio.xiangkes.main.my.myask;

import android.os.Bundle;

import com.norverio.xiangkes.base.bean.Requirement;

import java.util.List;

public class MyReleaseFragment extends MyAskBaseFragment {


    /**
     * Uses the same bundle keys as MyInvolvementFragment, so both can be read the same way.
     */
    public static MyReleaseFragment newInstance(String userId,boolean sex) {
        MyReleaseFragment myReleaseFragment = new MyReleaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_id",userId);
        bundle.putBoolean("ismale", sex);
        myReleaseFragment.setArguments(bundle);
        return myReleaseFragment;
    }

    @Override
    protected void getRequirement(String uid, boolean refresh) {
        getPresenter().getUserRequirements(uid,refresh);
    }


    @Override
    protected void getMoreRequirement(String uid) {
        getPresenter().getMoreUserRequirements(uid);
    }

    @Override
    protected MyAskBaseAdapter getMyAskBaseAdapter(List<Requirement> requirementList) {
        // Passes true where MyInvolvementFragment passes false.
        return new MyAskBaseAdapter(getContext(),requirementList,true);
    }
}
