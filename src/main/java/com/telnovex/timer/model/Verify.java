package com.telnovex.timer.model;

/**
 * Result of password_verify; verify is "1" when the password is right.
 */
public class Verify {
    private String verify;

    public String getVerify() {
        return verify;
    }
}
