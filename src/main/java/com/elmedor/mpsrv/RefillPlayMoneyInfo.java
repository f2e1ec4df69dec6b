/*
 * Wraps a native refill-limits record reached through a JNI pointer. The public constructor
 * allocates that record and owns it, and every getter and setter forwards to mpsrvJNI with the
 * pointer. The record is freed once, by an explicit delete or by finalize. Ownership can instead
 * be handed to native code through swigRelease, after which the wrapper holds no pointer.
 */
package com.elmedor.mpsrv;

public class RefillPlayMoneyInfo {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected RefillPlayMoneyInfo(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Null maps to 0, so a missing wrapper reaches native code as a null pointer.
     */
    protected static long getCPtr(RefillPlayMoneyInfo obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    /**
     * Ownership is cleared before delete() runs, so delete() only zeroes the pointer and frees
     * nothing; the returned pointer then belongs to the caller. A wrapper that doesn't own its
     * memory throws instead, and null gives 0.
     */
    protected static long swigRelease(RefillPlayMoneyInfo obj) {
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
     * The lock stops finalize and an explicit call from freeing the record twice. After the first
     * call the pointer is 0, so repeated calls do nothing, and a non-owning wrapper drops its
     * pointer without freeing native memory.
     */
    public void delete() {
        synchronized (this) {
            if (this.swigCPtr != 0) {
                if (this.swigCMemOwn) {
                    this.swigCMemOwn = false;
                    mpsrvJNI.delete_RefillPlayMoneyInfo(this.swigCPtr);
                }
                this.swigCPtr = 0;
            }
        }
    }

    /**
     * Passing this with the pointer keeps the wrapper reachable during the native call, so
     * finalize cannot free the record while it is being used.
     */
    public void setTargetRefillAmnt(long value) {
        mpsrvJNI.RefillPlayMoneyInfo_targetRefillAmnt_set(this.swigCPtr, this, value);
    }

    public long getTargetRefillAmnt() {
        return mpsrvJNI.RefillPlayMoneyInfo_targetRefillAmnt_get(this.swigCPtr, this);
    }

    public void setAllowedForPeriod(long value) {
        mpsrvJNI.RefillPlayMoneyInfo_allowedForPeriod_set(this.swigCPtr, this, value);
    }

    public long getAllowedForPeriod() {
        return mpsrvJNI.RefillPlayMoneyInfo_allowedForPeriod_get(this.swigCPtr, this);
    }

    public void setPeriodSec(int value) {
        mpsrvJNI.RefillPlayMoneyInfo_periodSec_set(this.swigCPtr, this, value);
    }

    public int getPeriodSec() {
        return mpsrvJNI.RefillPlayMoneyInfo_periodSec_get(this.swigCPtr, this);
    }

    public void setCurrentAllowed(long value) {
        mpsrvJNI.RefillPlayMoneyInfo_currentAllowed_set(this.swigCPtr, this, value);
    }

    public long getCurrentAllowed() {
        return mpsrvJNI.RefillPlayMoneyInfo_currentAllowed_get(this.swigCPtr, this);
    }

    public void setNextRefillTimeStamp(long value) {
        mpsrvJNI.RefillPlayMoneyInfo_nextRefillTimeStamp_set(this.swigCPtr, this, value);
    }

    public long getNextRefillTimeStamp() {
        return mpsrvJNI.RefillPlayMoneyInfo_nextRefillTimeStamp_get(this.swigCPtr, this);
    }

    public RefillPlayMoneyInfo() {
        this(mpsrvJNI.new_RefillPlayMoneyInfo(), true);
    }
}
