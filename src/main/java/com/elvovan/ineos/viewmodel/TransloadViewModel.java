/*
 * Holds railcar, material, bol and sync-status fields, plus a welcome message and login account,
 * for a transload screen as LiveData strings, and forwards two button actions, feed sync and clear
 * all, to a ViewListener.
 */
package com.elvovan.ineos.viewmodel;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class TransloadViewModel extends ViewModel {
    private ViewListener mListener;
    public MutableLiveData<String> railcarID = new MutableLiveData<>();
    public MutableLiveData<String> railcarSKU = new MutableLiveData<>();
    public MutableLiveData<String> materialCode = new MutableLiveData<>();
    public MutableLiveData<String> bolSKU = new MutableLiveData<>();
    public MutableLiveData<String> bol = new MutableLiveData<>();
    public MutableLiveData<String> bolCode = new MutableLiveData<>();
    public MutableLiveData<String> syncStatus = new MutableLiveData<>();
    public MutableLiveData<String> welcomemsg = new MutableLiveData<>();
    public MutableLiveData<String> loginAcc = new MutableLiveData<>();

    /**
     * Call this before either click can fire; both click methods ignore their View argument and
     * call mListener directly.
     */
    public void setClickListener(TransloadViewModel.ViewListener mListener) {
        this.mListener = mListener;
    }

    public interface ViewListener {
        void feedSyncClick();
        void clearAllClick();
    }

    public void feedSyncClick(View view) {
        mListener.feedSyncClick();
    }

    public void clearAllClick(View view) {
        mListener.clearAllClick();
    }
}
