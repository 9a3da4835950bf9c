/*
 * Shared helpers for the app's fragments. A loading dialog is kept in a field so it can be closed
 * later, connectivity can be checked, and activities are launched without a transition animation.
 */
package com.RalreRa.JiaoShi.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;

import app.ui.DialogUtil;
import app.ui.NoteDialog;

/**
 * 描述：Fragment基类
 */
public class BaseFragment extends Fragment {

    /**
     * Holds the dialog from the latest showLoading call; an earlier dialog is no longer
     * referenced.
     */
    public Dialog loadingDialog;

    public void showLoading(String label) {
        loadingDialog = DialogUtil.showLoadingDialog(getContext(), label);
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            NoteDialog.dismissDialog(loadingDialog);
        }
    }

    public boolean isNetworkAvailable() {
        // Stays false when the service or an active network is missing.
        boolean flag = false;
        // getContext() is dereferenced directly, so the fragment must be attached when this runs.
        ConnectivityManager mConnectivityManager = (ConnectivityManager) getContext().
                getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null && mNetworkInfo.isConnected()) {
                flag = mNetworkInfo.getState() == NetworkInfo.State.CONNECTED;
            }
        }
        return flag;
    }

    public boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    /**
     * startActivity needs the fragment attached. overridePendingTransition(0, 0) then turns off
     * the opening animation, and it is skipped when no activity can be reached.
     */
    public void startActivityTo(Context context, Class<?> targetClass) {
        Intent intent = new Intent();
        intent.setClass(context, targetClass);
        startActivity(intent);
        if (getActivity() != null) {
            getActivity().overridePendingTransition(0, 0);
        }
    }

    public void openActivity(Context context, Class<?> targetClass) {
        startActivityTo(context, targetClass);
    }
}
