package com.norverio.xiangkes.base.mvp.delegate;

import android.os.Bundle;

import com.norverio.xiangkes.base.mvp.MvpPresenter;
import com.norverio.xiangkes.base.mvp.MvpView;

/**
 * Delegate interface for an MvpActivity.
 *
 */
public interface ActivityMvpDelegate<V extends MvpView, P extends MvpPresenter<V>> {


    /**
     * Should be invoked from {@link Activity#onRestart()}
     */
    void onRestart();

    /**
     * Should be invoked from {@link Activity#onStart()}
     */
    void onStart();

    /**
     * Should be invoked from {@link Activity#onResume()}
     */
    void onResume();

    /**
     * Should be invoked from {@link Activity#onPause()}
     */
    void onPause();

    /**
     * Should be invoked from {@link Activity#onStop()}
     */
    void onStop();

    /**
     * Should be invoked from {@link Activity#onContentChanged()}
     */
    void onContentChanged();

    /**
     * Should be invoked from {@link Activity#onDestroy()}
     */
    void onDestroy();

    /**
     * Should be invoked from {@link Activity#onSaveInstanceState(Bundle)}}
     */
    void onSaveInstanceState(Bundle outState);

    /**
     * Should be invoked from {@link Activity#onCreate(Bundle)}}
     */
    void onCreate(Bundle savedInstanceState);

    /**
     * Should be invoked from {@link Activity#onPostCreate(Bundle)}}
     */
    void onPostCreate(Bundle savedInstanceState);
}
