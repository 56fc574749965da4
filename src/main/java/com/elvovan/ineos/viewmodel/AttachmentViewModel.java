/*
 * Holds the ship name and chosen file path for an attachment screen and forwards its four click
 * actions to a ViewListener.
 */
package com.elvovan.ineos.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class AttachmentViewModel extends ViewModel {

    private ViewListener mListener;
    public MutableLiveData<String> shipName = new MutableLiveData<>();
    public MutableLiveData<String> filePath = new MutableLiveData<>();

    /**
     * Must be called before any click method, since each one forwards straight to mListener.
     */
    public void setClickListener(ViewListener mListener) {
        this.mListener = mListener;
    }

    public interface ViewListener {
        void chooseFileClick();
        void uploadFIleClick();
        void attachmentClick();
        void cameraClick();

    }

    public void chooseFileClick() {
        mListener.chooseFileClick();
    }
    public void uploadFIleClick() {
        mListener.uploadFIleClick();
    }
    public void attachmentClick() {
        mListener.attachmentClick();
    }
    public void cameraClick() {
        mListener.cameraClick();
    }
}
