/*
 * Outcome of a play-money refill, as a SWIG enum class: each value crosses to native code as its
 * swigValue and comes back through swigToEnum.
 */
package com.elmedor.mpsrv;

public final class PYRPlayMoneyRefillStatus {
    /**
     * The constructor numbers the constants in declaration order: Success 0, LimitReached 1, Error
     * 2.
     */
    public final static PYRPlayMoneyRefillStatus PYRPMRS_Success = new PYRPlayMoneyRefillStatus("PYRPMRS_Success");
    public final static PYRPlayMoneyRefillStatus PYRPMRS_LimitReached = new PYRPlayMoneyRefillStatus("PYRPMRS_LimitReached");
    public final static PYRPlayMoneyRefillStatus PYRPMRS_Error = new PYRPlayMoneyRefillStatus("PYRPMRS_Error");

    public final int swigValue() {
        return swigValue;
    }

    public String toString() {
        return swigName;
    }

    public static PYRPlayMoneyRefillStatus swigToEnum(int swigValue) {
        // Each value equals its index in swigValues, so the value is checked for range and used
        // directly. For example, 1 returns swigValues[1], LimitReached.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        // A linear scan covers values that do not sit at their own index. With these three
        // constants, an unknown value such as 3 or -1 finds nothing and reaches the throw.
        for (int i = 0; i < swigValues.length; i++)
            if (swigValues[i].swigValue == swigValue)
                return swigValues[i];
        throw new IllegalArgumentException("No enum " + PYRPlayMoneyRefillStatus.class + " with value " + swigValue);
    }

    private PYRPlayMoneyRefillStatus(String swigName) {
        this.swigName = swigName;
        this.swigValue = swigNext++;
    }

    /**
     * Must list the constants in declaration order, or the direct index lookup in swigToEnum
     * misses.
     */
    private static PYRPlayMoneyRefillStatus[] swigValues = { PYRPMRS_Success, PYRPMRS_LimitReached, PYRPMRS_Error };
    /**
     * While the constants above are built, this counter still holds its default 0 and reaches 3.
     * This initializer runs after them and resets it to 0, which leaves the assigned values
     * unchanged.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
}
