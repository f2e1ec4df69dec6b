/*
 * Wraps a native country record (ISO code and name) reached through a JNI pointer. The public
 * constructor allocates the record and owns it; it is freed once, by delete or by finalize.
 */
package com.elmedor.mpsrv;

/**
 * Has a public constructor that allocates and owns a native record, and a protected one that wraps
 * a pointer it is handed, owned or not.
 */
public class CountryDescription {
    /**
     * True only while this wrapper must free the native record; every path that releases or frees
     * the record clears it first.
     */
    protected transient boolean swigCMemOwn;
    /**
     * Address of the native record, 0 after delete, after which the accessors hand 0 to the native
     * side.
     */
    private transient long swigCPtr;

    protected CountryDescription(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * A null wrapper maps to the null pointer 0, so a native call can receive a missing argument.
     */
    protected static long getCPtr(CountryDescription obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    /**
     * Hands the record to the caller: ownership is cleared before delete runs, so delete only
     * zeroes the pointer and frees nothing, and the old address is returned. A null wrapper gives
     * 0, and a non-owning one throws.
     */
    protected static long swigRelease(CountryDescription obj) {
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

    public void delete() {
        // Locking on the wrapper lets a delete that races finalize free the record at most once.
        synchronized (this) {
            if (this.swigCPtr != 0) {
                // A borrowed record is only forgotten here, never freed.
                if (this.swigCMemOwn) {
                    this.swigCMemOwn = false;
                    mpsrvJNI.delete_CountryDescription(this.swigCPtr);
                }
                this.swigCPtr = 0;
            }
        }
    }

    public void setIsoCode(String value) {
        mpsrvJNI.CountryDescription_isoCode_set(this.swigCPtr, this, value);
    }

    public String getIsoCode() {
        return mpsrvJNI.CountryDescription_isoCode_get(this.swigCPtr, this);
    }

    public void setName(String value) {
        mpsrvJNI.CountryDescription_name_set(this.swigCPtr, this, value);
    }

    public String getName() {
        return mpsrvJNI.CountryDescription_name_get(this.swigCPtr, this);
    }

    /**
     * The native record is allocated first, and this wrapper then owns it.
     */
    public CountryDescription(String cd, String name) {
        this(mpsrvJNI.new_CountryDescription(cd, name), true);
    }
}
