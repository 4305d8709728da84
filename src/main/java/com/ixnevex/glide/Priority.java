/*
 * Lists priority levels from IMMEDIATE down to LOW, followed by one more constant named priority.
 */
package com.ixnevex.glide;

public enum  Priority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW,
    priority
}
