package com.brarilio.huobaoniao.module.user.view.ui;

/**
 * What a UserInfoDialog action sends: the account, the profile fields, or the items it acts on.
 */
public class UserInfoRequest {
    public String userId;
    public String name;
    public String gender;
    public String location;
    public String avatar;
    public String mobile;
    public String email;
    public String password;
    public String qqId;
    public String wechatId;
    public String weiboId;
    public String itemIds;
    public String itemType;
}
