/*
 * Stand-in for the native mpsrv library (and the game server behind it), which can't be had here.
 * Native records live in a map keyed by a counter that serves as the pointer; an upcast returns the
 * same pointer, and new/delete/field set/get store and read real values. Freeing a pointer that is
 * not allocated fails, as a double free would.
 */
package com.elmedor.mpsrv;

import java.util.HashMap;
import java.util.Map;

public class mpsrvJNI {
    private static final Map<Long, Map<String, Object>> records = new HashMap<>();
    private static long nextPtr = 1;

    private static synchronized long alloc(Object... fields) {
        Map<String, Object> record = new HashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            record.put((String) fields[i], fields[i + 1]);
        }
        records.put(nextPtr, record);
        return nextPtr++;
    }

    private static synchronized void free(long ptr) {
        if (records.remove(ptr) == null) {
            throw new IllegalStateException("free of unallocated record " + ptr);
        }
    }

    private static synchronized Map<String, Object> record(long ptr) {
        Map<String, Object> record = records.get(ptr);
        if (record == null) {
            throw new IllegalStateException("no record at " + ptr);
        }
        return record;
    }

    private static void set(long ptr, String field, Object value) {
        record(ptr).put(field, value);
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(long ptr, String field, T fallback) {
        Object value = record(ptr).get(field);
        return value == null ? fallback : (T) value;
    }

    public static long new_RefillPlayMoneyInfo() {
        return alloc();
    }

    public static void delete_RefillPlayMoneyInfo(long ptr) {
        free(ptr);
    }

    public static void RefillPlayMoneyInfo_targetRefillAmnt_set(long ptr, RefillPlayMoneyInfo self, long value) {
        set(ptr, "targetRefillAmnt", value);
    }

    public static long RefillPlayMoneyInfo_targetRefillAmnt_get(long ptr, RefillPlayMoneyInfo self) {
        return get(ptr, "targetRefillAmnt", 0L);
    }

    public static void RefillPlayMoneyInfo_allowedForPeriod_set(long ptr, RefillPlayMoneyInfo self, long value) {
        set(ptr, "allowedForPeriod", value);
    }

    public static long RefillPlayMoneyInfo_allowedForPeriod_get(long ptr, RefillPlayMoneyInfo self) {
        return get(ptr, "allowedForPeriod", 0L);
    }

    public static void RefillPlayMoneyInfo_periodSec_set(long ptr, RefillPlayMoneyInfo self, int value) {
        set(ptr, "periodSec", value);
    }

    public static int RefillPlayMoneyInfo_periodSec_get(long ptr, RefillPlayMoneyInfo self) {
        return get(ptr, "periodSec", 0);
    }

    public static void RefillPlayMoneyInfo_currentAllowed_set(long ptr, RefillPlayMoneyInfo self, long value) {
        set(ptr, "currentAllowed", value);
    }

    public static long RefillPlayMoneyInfo_currentAllowed_get(long ptr, RefillPlayMoneyInfo self) {
        return get(ptr, "currentAllowed", 0L);
    }

    public static void RefillPlayMoneyInfo_nextRefillTimeStamp_set(long ptr, RefillPlayMoneyInfo self, long value) {
        set(ptr, "nextRefillTimeStamp", value);
    }

    public static long RefillPlayMoneyInfo_nextRefillTimeStamp_get(long ptr, RefillPlayMoneyInfo self) {
        return get(ptr, "nextRefillTimeStamp", 0L);
    }

    public static long new_RefillPlayMoneyResult() {
        return alloc();
    }

    public static void delete_RefillPlayMoneyResult(long ptr) {
        free(ptr);
    }

    public static long RefillPlayMoneyResult_SWIGUpcast(long ptr) {
        return ptr;
    }

    public static void RefillPlayMoneyResult_status_set(long ptr, RefillPlayMoneyResult self, int value) {
        set(ptr, "status", value);
    }

    public static int RefillPlayMoneyResult_status_get(long ptr, RefillPlayMoneyResult self) {
        return get(ptr, "status", 0);
    }

    public static void RefillPlayMoneyResult_updatedBalance_set(long ptr, RefillPlayMoneyResult self, long value) {
        set(ptr, "updatedBalance", value);
    }

    public static long RefillPlayMoneyResult_updatedBalance_get(long ptr, RefillPlayMoneyResult self) {
        return get(ptr, "updatedBalance", 0L);
    }

    public static void RefillPlayMoneyResult_refillAmount_set(long ptr, RefillPlayMoneyResult self, long value) {
        set(ptr, "refillAmount", value);
    }

    public static long RefillPlayMoneyResult_refillAmount_get(long ptr, RefillPlayMoneyResult self) {
        return get(ptr, "refillAmount", 0L);
    }

    public static long new_CountryDescription(String isoCode, String name) {
        return alloc("isoCode", isoCode, "name", name);
    }

    public static void delete_CountryDescription(long ptr) {
        free(ptr);
    }

    public static void CountryDescription_isoCode_set(long ptr, CountryDescription self, String value) {
        set(ptr, "isoCode", value);
    }

    public static String CountryDescription_isoCode_get(long ptr, CountryDescription self) {
        return get(ptr, "isoCode", null);
    }

    public static void CountryDescription_name_set(long ptr, CountryDescription self, String value) {
        set(ptr, "name", value);
    }

    public static String CountryDescription_name_get(long ptr, CountryDescription self) {
        return get(ptr, "name", null);
    }

    public static long new_RegionDescription(String isoCode, String name, String regionCode) {
        return alloc("isoCode", isoCode, "name", name, "regionCode", regionCode);
    }

    public static void delete_RegionDescription(long ptr) {
        free(ptr);
    }

    public static long RegionDescription_SWIGUpcast(long ptr) {
        return ptr;
    }

    public static void RegionDescription_regionCode_set(long ptr, RegionDescription self, String value) {
        set(ptr, "regionCode", value);
    }

    public static String RegionDescription_regionCode_get(long ptr, RegionDescription self) {
        return get(ptr, "regionCode", null);
    }
}
