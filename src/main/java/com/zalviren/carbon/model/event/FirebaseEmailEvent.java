package com.zalviren.carbon.model.event;

/**
 * Carries the email and password entered on the password page, and whether they are for a new
 * account.
 */
public class FirebaseEmailEvent {

    private final String email;

    private final String password;

    private final boolean isSignUp;

    public FirebaseEmailEvent(String email, String password, boolean isSignUp) {
        this.email = email;
        this.password = password;
        this.isSignUp = isSignUp;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public boolean isSignUp() {
        return isSignUp;
    }
}
