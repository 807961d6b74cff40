// Stand-in for the Baidu location SDK's address: province (c), city (d) and district (f).
package com.baidu.location;

public class a_2 {
    public String c;
    public String d;
    public String f;

    public a_2(String province, String city, String district) {
        this.c = province;
        this.d = city;
        this.f = district;
    }
}
