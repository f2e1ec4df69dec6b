/*
 * Wraps the native session status record: when the session began and how long it has lasted.
 */
package com.elmedor.mpsrv;

/**
 * Has no public constructor, so an instance only comes from an existing native pointer passed with
 * an ownership flag.
 */
public class SessionStatus {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected SessionStatus(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    /**
     * Frees the native record only when this wrapper owns it. The pointer is zeroed either way, so
     * a second call does nothing.
     */
    public void delete() {
        synchronized (this) {
            if (this.swigCPtr != 0) {
                if (this.swigCMemOwn) {
                    this.swigCMemOwn = false;
                    mpsrvJNI.delete_SessionStatus(this.swigCPtr);
                }
                this.swigCPtr = 0;
            }
        }
    }

    /**
     * Each getter reads the native record on every call; nothing is cached on the Java side.
     */
    public long getLoginTime() {
        return mpsrvJNI.SessionStatus_loginTime_get(this.swigCPtr, this);
    }

    public long getDurationSec() {
        return mpsrvJNI.SessionStatus_durationSec_get(this.swigCPtr, this);
    }
}
