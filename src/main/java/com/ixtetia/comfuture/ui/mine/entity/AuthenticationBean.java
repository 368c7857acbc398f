/*
 * Holds an account's contact details and three integer status values as a plain serializable bean,
 * with a no-argument constructor, an all-fields constructor and a getter and setter for every
 * field.
 */
package com.ixtetia.comfuture.ui.mine.entity;

import java.io.Serializable;

public class AuthenticationBean implements Serializable {

    private String telExt;
    private String mobile;
    /**
     * Stored as given with no range check; the shown code gives no meaning to particular values of
     * this or is_email_bind.
     */
    private int is_tel_bind;
    private String email;
    private int is_email_bind;
    /**
     * Held as an int like the two bind fields, not as text; nothing here says what its values
     * stand for.
     */
    private int password;

    /**
     * Leaves the three strings null and the three ints 0 until the setters run.
     */
    public AuthenticationBean() {
    }

    public AuthenticationBean(String telExt, String mobile, int is_tel_bind, String email, int is_email_bind, int password) {
        this.telExt = telExt;
        this.mobile = mobile;
        this.is_tel_bind = is_tel_bind;
        this.email = email;
        this.is_email_bind = is_email_bind;
        this.password = password;
    }


    public String getTelExt() {
        return telExt;
    }

    public void setTelExt(String telExt) {
        this.telExt = telExt;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getIs_tel_bind() {
        return is_tel_bind;
    }

    public void setIs_tel_bind(int is_tel_bind) {
        this.is_tel_bind = is_tel_bind;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getIs_email_bind() {
        return is_email_bind;
    }

    public void setIs_email_bind(int is_email_bind) {
        this.is_email_bind = is_email_bind;
    }

    public int getPassword() {
        return password;
    }

    public void setPassword(int password) {
        this.password = password;
    }
}
