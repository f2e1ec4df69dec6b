/*
 * Extends the refill-limits wrapper with the native outcome of a refill: status, updated balance
 * and refill amount. It keeps its own pointer to the derived native object, while the base class
 * holds the upcast pointer into the same object. One ownership flag governs both pointers.
 */
package com.elmedor.mpsrv;

public class RefillPlayMoneyResult extends RefillPlayMoneyInfo {
    private transient long swigCPtr;

    protected RefillPlayMoneyResult(long cPtr, boolean cMemoryOwn) {
        super(mpsrvJNI.RefillPlayMoneyResult_SWIGUpcast(cPtr), cMemoryOwn);
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(RefillPlayMoneyResult obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    /**
     * Because ownership is cleared first, delete() zeroes both pointers but frees nothing, and the
     * returned pointer passes to the caller. A non-owning wrapper throws.
     */
    protected static long swigRelease(RefillPlayMoneyResult obj) {
        if (obj != null) {
            if (obj.swigCMemOwn) {
                long ptr = obj.swigCPtr;
                obj.swigCMemOwn = false;
                obj.delete();
                return ptr;
            }
            throw new RuntimeException("Cannot release ownership as memory is not owned");
        }
        return 0;
    }

    @Override
    protected void finalize() {
        delete();
    }

    /**
     * The derived native object is freed here, and ownership is cleared first. When super.delete()
     * runs, the flag is already false, so the base only zeroes its pointer and the same object is
     * not freed twice.
     */
    @Override // com.elmedor.mpsrv.RefillPlayMoneyInfo
    public void delete() {
        synchronized (this) {
            if (this.swigCPtr != 0) {
                if (this.swigCMemOwn) {
                    this.swigCMemOwn = false;
                    mpsrvJNI.delete_RefillPlayMoneyResult(this.swigCPtr);
                }
                this.swigCPtr = 0;
            }
            super.delete();
        }
    }

    /**
     * The status crosses to native code as its swigValue integer and comes back through
     * swigToEnum. A null value throws NullPointerException before any native call.
     */
    public void setStatus(PYRPlayMoneyRefillStatus value) {
        mpsrvJNI.RefillPlayMoneyResult_status_set(this.swigCPtr, this, value.swigValue());
    }

    public PYRPlayMoneyRefillStatus getStatus() {
        return PYRPlayMoneyRefillStatus.swigToEnum(mpsrvJNI.RefillPlayMoneyResult_status_get(this.swigCPtr, this));
    }

    public void setUpdatedBalance(long value) {
        mpsrvJNI.RefillPlayMoneyResult_updatedBalance_set(this.swigCPtr, this, value);
    }

    public long getUpdatedBalance() {
        return mpsrvJNI.RefillPlayMoneyResult_updatedBalance_get(this.swigCPtr, this);
    }

    public void setRefillAmount(long value) {
        mpsrvJNI.RefillPlayMoneyResult_refillAmount_set(this.swigCPtr, this, value);
    }

    public long getRefillAmount() {
        return mpsrvJNI.RefillPlayMoneyResult_refillAmount_get(this.swigCPtr, this);
    }

    public RefillPlayMoneyResult() {
        this(mpsrvJNI.new_RefillPlayMoneyResult(), true);
    }
}
