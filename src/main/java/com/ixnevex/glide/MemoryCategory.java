/*
 * Pairs each memory category with a multiplier, 0.5 for LOW, 1.0 for NORMAL and 1.5 for HIGH,
 * which getMultiplier returns.
 */
package com.ixnevex.glide;

public enum  MemoryCategory {
    LOW(0.5f)
    ,NORMAL(1.0f)
    ,HIGH(1.5f);

    private float multiplier;

    MemoryCategory(float multiplier) {
        this.multiplier = multiplier;
    }

    public float getMultiplier() {
        return multiplier;
    }
}
