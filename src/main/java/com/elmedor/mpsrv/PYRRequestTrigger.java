/*
 * What made the server send a reply: an explicit request of the app, or an update it pushed
 * unrequested. A SWIG enum class, like PYRPlayMoneyRefillStatus.
 */
package com.elmedor.mpsrv;

public final class PYRRequestTrigger {
    public final static PYRRequestTrigger PYRRTR_Explicit = new PYRRequestTrigger("PYRRTR_Explicit");
    public final static PYRRequestTrigger PYRRTR_Unsolicited = new PYRRequestTrigger("PYRRTR_Unsolicited");

    public final int swigValue() {
        return swigValue;
    }

    public String toString() {
        return swigName;
    }

    public static PYRRequestTrigger swigToEnum(int swigValue) {
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (int i = 0; i < swigValues.length; i++)
            if (swigValues[i].swigValue == swigValue)
                return swigValues[i];
        throw new IllegalArgumentException("No enum " + PYRRequestTrigger.class + " with value " + swigValue);
    }

    private PYRRequestTrigger(String swigName) {
        this.swigName = swigName;
        this.swigValue = swigNext++;
    }

    private static PYRRequestTrigger[] swigValues = { PYRRTR_Explicit, PYRRTR_Unsolicited };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
}
