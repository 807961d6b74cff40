/*
 * Plain mutable holder for the user's name, avatar path, sex and area.
 */
package com.brarilio.huobaoniao.entity;

public class UserProfile {
    public String name;
    public String headPicPath;
    public String sex;
    public String area;

}
