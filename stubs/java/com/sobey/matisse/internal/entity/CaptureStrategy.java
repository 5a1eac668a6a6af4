// Stand-in for com.sobey.matisse's CaptureStrategy (not served); the device's picker captures.
package com.sobey.matisse.internal.entity;

public class CaptureStrategy {

    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
