/*
 * Holds the registration-check reply: whether the user exists and the User object. user stays null
 * until set.
 */
package com.telnovex.timer.model;

/**
 * 【验证用户是否注册】接口返回
 */

public class CheckLoginResult {
    boolean is_exist;
    private User user;

    public CheckLoginResult() {

    }

    public User getUser() {
        return user;
    }

    public boolean isIs_exist() {
        return is_exist;
    }

    public void setIs_exist(boolean is_exist) {
        this.is_exist = is_exist;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
