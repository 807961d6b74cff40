// Stand-in for the OSS SDK's bucket: its name.
package com.a.a.a.b.c;

public class h {
    public final String name;

    public h(String name) {
        this.name = name;
    }
}
