/*
 * Adds a region code to the country-description wrapper. It holds its own native pointer while the
 * base class keeps the upcast pointer. Construction, release and deletion follow the base's
 * single-ownership scheme.
 */
package com.elmedor.mpsrv;

public class RegionDescription extends CountryDescription {
    private transient long swigCPtr;

    protected RegionDescription(long cPtr, boolean cMemoryOwn) {
        super(mpsrvJNI.RegionDescription_SWIGUpcast(cPtr), cMemoryOwn);
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(RegionDescription obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    protected static long swigRelease(RegionDescription obj) {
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

    @Override // com.elmedor.mpsrv.CountryDescription, java.lang.Object
    protected void finalize() {
        delete();
    }

    /**
     * Frees the derived native object and clears ownership first, so super.delete() then only
     * zeroes the base pointer. Later calls find both pointers at 0 and do nothing.
     */
    @Override // com.elmedor.mpsrv.CountryDescription
    public void delete() {
        synchronized (this) {
            if (this.swigCPtr != 0) {
                if (this.swigCMemOwn) {
                    this.swigCMemOwn = false;
                    mpsrvJNI.delete_RegionDescription(this.swigCPtr);
                }
                this.swigCPtr = 0;
            }
            super.delete();
        }
    }

    public void setRegionCode(String value) {
        mpsrvJNI.RegionDescription_regionCode_set(this.swigCPtr, this, value);
    }

    public String getRegionCode() {
        return mpsrvJNI.RegionDescription_regionCode_get(this.swigCPtr, this);
    }

    /**
     * Builds a new native region from the three strings and takes ownership, so delete or finalize
     * will free it.
     */
    public RegionDescription(String cd, String name, String regCode) {
        this(mpsrvJNI.new_RegionDescription(cd, name, regCode), true);
    }
}
