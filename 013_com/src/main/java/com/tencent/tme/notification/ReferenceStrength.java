/*
 * Choices for how firmly a proxy holds its proxied subscriber.
 */
package com.tencent.tme.notification;

public enum ReferenceStrength {
    WEAK,
    STRONG
}
