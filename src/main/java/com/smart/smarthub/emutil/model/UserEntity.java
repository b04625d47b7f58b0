/*
 * A LitePal row for one chat user; only the username is set by the constructor, while avatar and
 * nickname are filled through setters.
 */
package com.smart.smarthub.emutil.model;

import org.litepal.crud.DataSupport;

/**
 * A chat user kept in the local LitePal store, keyed by username (the phone number).
 */
public class UserEntity extends DataSupport {
    private String username;
    private String avatar;
    private String nickname;

    public UserEntity() {
    }

    public UserEntity(String username) {
        this.username = username;
    }

    public void setAvatar(String avatar) { this.avatar = avatar; }
    public void setNickname(String nickname) { this.nickname = nickname; }
}
