/*
 * Carries one course teacher's nickname and medium avatar, as listed by
 * HomeItemBean.getTeachers().
 */
package com.ixtetia.comfuture.ui.home.entity;

/**
 * 课程老师
 */
public class HomeTeachersBean {
    private String nickname;
    private String mediumAvatar;

    public String getNickname() {
        return nickname;
    }

    public String getMediumAvatar() {
        return mediumAvatar;
    }
}
