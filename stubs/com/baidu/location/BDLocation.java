// Stand-in for the Baidu location SDK's location: its type code (getLocType()) and address (getAddress()).
package com.baidu.location;

public class BDLocation {
    private final int locType;
    private final Address address;

    public BDLocation(int locType, Address address) {
        this.locType = locType;
        this.address = address == null ? new Address(null, null, null) : address;
    }

    /** The location type code; 62 and 63 are failures. */
    public int getLocType() {
        return locType;
    }

    /** The address; never null (fields may be). */
    public Address getAddress() {
        return address;
    }
}
