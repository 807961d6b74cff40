/*
 * Declares an empty final class with only a public no-argument constructor.
 */
package com.zalvezo.photoview;

public final class EmptyResources {
    public EmptyResources() {
    }
}
