package com.elvovan.ineos.models;

import android.util.Patterns;

/**
 * The e-mail and password typed on the login screen, as LoginViewModel publishes them on a click.
 */
public class LoginUser {
    private String strEmailAddress;
    private String strPassword;

    public LoginUser(String emailAddress, String password) {
        this.strEmailAddress = emailAddress;
        this.strPassword = password;
    }

    public String getStrEmailAddress() {
        return strEmailAddress;
    }

    public String getStrPassword() {
        return strPassword;
    }

    /**
     * Checks the address against the platform's e-mail pattern, which also accepts plus tags such
     * as name+bt@host.example.
     */
    public boolean isEmailValid() {
        return strEmailAddress != null && Patterns.EMAIL_ADDRESS.matcher(strEmailAddress).matches();
    }
}
