// Stand-in for the Baidu location SDK's location: its type code (f()) and address (h()).
package com.baidu.location;

public class BDLocation {
    private final int locType;
    private final a_2 address;

    public BDLocation(int locType, a_2 address) {
        this.locType = locType;
        this.address = address == null ? new a_2(null, null, null) : address;
    }

    /** The location type code; 62 and 63 are failures. */
    public int f() {
        return locType;
    }

    /** The address; never null (fields may be). */
    public a_2 h() {
        return address;
    }
}
