package com.norverio.xiangkes.base.mvp.delegate;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.norverio.xiangkes.base.mvp.MvpPresenter;
import com.norverio.xiangkes.base.mvp.MvpView;

/**
 * Delegate interface for a MvpFragment.
 *
 */
public interface FragmentMvpDelegate<V extends MvpView, P extends MvpPresenter<V>> {

    /**
     * Should be invoked from {@link Fragment#onResume()}
     */
    void onResume();

    /**
     * Should be invoked from {@link Fragment#onPause()}
     */
    void onPause();

    /**
     * Should be invoked from {@link Fragment#onStart()}
     */
    void onStart();

    /**
     * Should be invoked from {@link Fragment#onStop()}
     */
    void onStop();

    /**
     * Should be invoked from {@link Fragment#onDestroyView()}
     */
    void onDestroyView();

    /**
     * Should be invoked from {@link Fragment#onDestroy()}
     */
    void onDestroy();

    /**
     * Should be invoked from {@link Fragment#onDetach()}
     */
    void onDetach();

    /**
     * Should be invoked from {@link Fragment#onSaveInstanceState(Bundle)}}
     */
    void onSaveInstanceState(Bundle outState);

    /**
     * Should be invoked from {@link Fragment#onAttach(Activity)}}
     */
    void onAttach(Activity activity);

    /**
     * Should be invoked from {@link Fragment#onViewCreated(View, Bundle)}}
     */
    void onViewCreated(View view, @Nullable Bundle savedInstanceState);

    /**
     * Should be invoked from {@link Fragment#onCreate(Bundle)}}
     */
    void onCreate(Bundle savedInstanceState);


    /**
     * Should be invoked from {@link Fragment#onActivityCreated(Bundle)}}
     */
    void onActivityCreated(Bundle savedInstanceState);
}
