// Stand-in for the OSS SDK's upload exception: why an upload failed.
package com.a.a.a.b.b;

public class e extends Exception {
    public e(String message, Throwable cause) {
        super(message, cause);
    }
}
