// Stand-in for the OSS SDK's client factory.
package com.a.a.a.b;

public final class c_2 {
    private static final b_2 CLIENT = new b_2();

    private c_2() {
    }

    public static b_2 a() {
        return CLIENT;
    }
}
