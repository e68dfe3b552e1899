package com.zallador.common.model;

/**
 * The signed-in user as the backend returns it; isMember is "1" for a member.
 */
public class UserInfoModel {
    private String userId;
    private String isMember;

    public String getUserId() {
        return userId;
    }

    public String isMember() {
        return isMember;
    }
}
