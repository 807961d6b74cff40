// Stand-in for the Baidu location SDK's address: province, city and district.
package com.baidu.location;

public class Address {
    public String province;
    public String city;
    public String district;

    public Address(String province, String city, String district) {
        this.province = province;
        this.city = city;
        this.district = district;
    }
}
