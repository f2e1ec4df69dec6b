/*
 * Wraps the native stars reward record: how many rewards wait to be opened.
 */
package com.elmedor.mpsrv;

/**
 * Has no public constructor, so an instance only wraps an existing native pointer along with its
 * ownership flag.
 */
public class StarsRewardInfo {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected StarsRewardInfo(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    /**
     * Runs under the wrapper's lock, so delete and finalize free an owned record at most once. A
     * borrowed pointer is only zeroed.
     */
    public void delete() {
        synchronized (this) {
            if (this.swigCPtr != 0) {
                if (this.swigCMemOwn) {
                    this.swigCMemOwn = false;
                    mpsrvJNI.delete_StarsRewardInfo(this.swigCPtr);
                }
                this.swigCPtr = 0;
            }
        }
    }

    /**
     * Read from the native record on each call, so it follows later native updates without
     * re-wrapping.
     */
    public long getStarsRewardCount() {
        return mpsrvJNI.StarsRewardInfo_starsRewardCount_get(this.swigCPtr, this);
    }
}
