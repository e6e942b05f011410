package com.telsanex.model.loginmodel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The sign-in answer. A row exists exactly while a user is signed in; the user itself is kept in
 * the Users table, so only success and message are columns.
 */
@Table(name = "SigninModel")
public class SigninModel extends Model {
    @Column(name = "success")
    @Expose
    @SerializedName("success")
    private Boolean success;
    @Column(name = "message")
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("user")
    private Users user;

    public SigninModel() {
        super();
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Users getUser() {
        return user;
    }

    public void setUser(Users user) {
        this.user = user;
    }
}
