/*
 * Bit-flag check shared by subclasses, where a state must be exactly one bit that lies inside the
 * given set.
 */
package com.pelvonor.app.utils.state;

public class StateManager {
    // 状态必须是单一的位，且包含在状态集合中
    protected static final boolean isStatusEnabled(int statusSet, int state) {
        return powerOfTwo(state) && ((statusSet & state) != 0);
    }

    // 最低位与自身相等时只有一位被置位
    protected static final boolean powerOfTwo(int value) {
        // -6 & 6 = 2, so 6 fails, while 4 passes. 0 also passes here, but isStatusEnabled then
        // rejects it through the AND.
        return ((-value & value) == value);
    }
}
