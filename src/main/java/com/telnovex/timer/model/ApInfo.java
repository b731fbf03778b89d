package com.telnovex.timer.model;

/**
 * Nickname, age and gender (0 unknown, 1 male, 2 female) of the person a device belongs to.
 */
public class ApInfo {
    private String nickName;
    private int age;
    private int gender;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
