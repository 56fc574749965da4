package com.elvovan.ineos.viewmodel;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elvovan.ineos.models.LoginUser;

/**
 * Login form state. The e-mail and password fields are two-way bound; a click on the login button
 * publishes them as a LoginUser, which LoginActivity observes and validates.
 */
public class LoginViewModel extends ViewModel {
    public MutableLiveData<String> email = new MutableLiveData<>("");
    public MutableLiveData<String> password = new MutableLiveData<>("");

    private final MutableLiveData<LoginUser> user = new MutableLiveData<>();

    public LiveData<LoginUser> getUser() {
        return user;
    }

    /**
     * The View parameter only fits the binding click signature.
     */
    public void onLoginClick(View view) {
        user.postValue(new LoginUser(email.getValue(), password.getValue()));
    }
}
