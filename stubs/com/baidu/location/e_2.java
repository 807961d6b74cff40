// Stand-in for the Baidu location SDK's listener: receives a location.
package com.baidu.location;

public interface e_2 {
    void a(BDLocation location);
}
