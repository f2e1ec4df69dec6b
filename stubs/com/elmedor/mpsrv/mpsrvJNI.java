/*
 * Stand-in for the native mpsrv library (and the game server behind it), which can't be had here.
 * Native records live in a map keyed by a counter that serves as the pointer; an upcast returns the
 * same pointer, and new/delete/field set/get store and read real values. Freeing a pointer that is
 * not allocated fails, as a double free would.
 * As the server it signs in the one account of account.json, answers the app's requests and
 * translates from translations.json. The server* calls stand for changes made on the server side:
 * each changes the state and raises its event through every connected Authentication.Listener.
 */
package com.elmedor.mpsrv;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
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

    /**
     * An unknown pointer throws IllegalStateException in this stub, whereas native code reading
     * freed or unallocated memory has undefined behaviour and raises no exception.
     */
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

    private static final Map<Long, Authentication.Listener> listeners = new LinkedHashMap<>();
    private static JsonObject account;
    private static JsonObject dictionary;
    private static long loginTime;
    private static Long starsRewardCount;

    private static JsonObject readData(String name) {
        return JsonParser.parseReader(new InputStreamReader(
                mpsrvJNI.class.getResourceAsStream(name), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static synchronized List<Authentication.Listener> connected() {
        return new ArrayList<>(listeners.values());
    }

    public static long new_Authentication_Listener() {
        return alloc();
    }

    /**
     * In this stub memOwn and weakGlobal are ignored, and the listener is held strongly until
     * delete_Authentication_Listener. SWIG's generated director_connect keeps only a weak global
     * reference to the Java object when weakGlobal is true.
     */
    public static synchronized void Authentication_Listener_director_connect(Authentication.Listener self, long ptr,
                                                                             boolean memOwn, boolean weakGlobal) {
        listeners.put(ptr, self);
    }

    public static synchronized void delete_Authentication_Listener(long ptr) {
        listeners.remove(ptr);
        free(ptr);
    }

    public static void Authentication_signIn() {
        account = readData("account.json");
        loginTime = System.currentTimeMillis() / 1000;
        sendAccount();
    }

    private static void sendAccount() {
        for (Authentication.Listener listener : connected()) {
            listener.onLogin(account.get("userId").getAsString(), account.get("countryCode").getAsString(),
                    account.get("playMoneyMode").getAsBoolean(), account.get("playMoneyOnly").getAsBoolean());
        }
    }

    /**
     * The account's country changes on the server, which sends the account again.
     */
    public static void serverSetAccountCountry(String countryCode) {
        account.addProperty("countryCode", countryCode);
        sendAccount();
    }

    public static void Authentication_requestSessionStatus(int trigger) {
        long now = System.currentTimeMillis() / 1000;
        for (Authentication.Listener listener : connected()) {
            listener.onSessionStatus(0, PYRRequestTrigger.swigToEnum(trigger),
                    new SessionStatus(alloc("loginTime", loginTime, "durationSec", now - loginTime), true));
        }
    }

    public static long Authentication_getStarsRewardInfo() {
        return starsRewardCount == null ? 0 : alloc("starsRewardCount", starsRewardCount);
    }

    public static long Authentication_getRefillPlayMoneyInfo() {
        long ptr = alloc();
        if (account != null) {
            for (Map.Entry<String, com.google.gson.JsonElement> limit : account.getAsJsonObject("refill").entrySet()) {
                set(ptr, limit.getKey(), limit.getKey().equals("periodSec")
                        ? (Object) limit.getValue().getAsInt() : (Object) limit.getValue().getAsLong());
            }
        }
        return ptr;
    }

    public static void delete_StarsRewardInfo(long ptr) {
        free(ptr);
    }

    public static long StarsRewardInfo_starsRewardCount_get(long ptr, StarsRewardInfo self) {
        return get(ptr, "starsRewardCount", 0L);
    }

    public static void delete_SessionStatus(long ptr) {
        free(ptr);
    }

    public static long SessionStatus_loginTime_get(long ptr, SessionStatus self) {
        return get(ptr, "loginTime", 0L);
    }

    public static long SessionStatus_durationSec_get(long ptr, SessionStatus self) {
        return get(ptr, "durationSec", 0L);
    }

    public static synchronized String Translation_translate(String key) {
        if (dictionary == null) {
            dictionary = readData("translations.json");
        }
        return dictionary.has(key) ? dictionary.get(key).getAsString() : key;
    }

    public static void serverSetStarsRewardCount(long count) {
        starsRewardCount = count;
        for (Authentication.Listener listener : connected()) {
            listener.onStarsRewardStatusUpdated(new StarsRewardInfo(Authentication_getStarsRewardInfo(), true));
        }
    }

    public static void serverChangeChallengeCount(long iceNumChanges) {
        for (Authentication.Listener listener : connected()) {
            listener.onIceCountUpdated(iceNumChanges);
        }
    }

    public static void serverRequestGameLeave() {
        for (Authentication.Listener listener : connected()) {
            listener.onGameLeaveRequest(null);
        }
    }

    public static void serverUpdateBonusGames(boolean sotdActive) {
        for (Authentication.Listener listener : connected()) {
            listener.onBonusGamesUpdated(sotdActive);
        }
    }

    public static void serverSetRefillLimits(long allowedForPeriod, long currentAllowed) {
        JsonObject refill = account.getAsJsonObject("refill");
        refill.addProperty("allowedForPeriod", allowedForPeriod);
        refill.addProperty("currentAllowed", currentAllowed);
        for (Authentication.Listener listener : connected()) {
            listener.onRefillPlayMoneyInfoUpdated(new RefillPlayMoneyInfo(Authentication_getRefillPlayMoneyInfo(), true));
        }
    }

    /**
     * Adds the target amount to the balance while refills are left in the period.
     */
    public static void serverRefill() {
        JsonObject refill = account.getAsJsonObject("refill");
        long left = refill.get("currentAllowed").getAsLong();
        long amount = left > 0 ? refill.get("targetRefillAmnt").getAsLong() : 0;
        if (left > 0) {
            refill.addProperty("currentAllowed", left - 1);
            account.addProperty("balance", account.get("balance").getAsLong() + amount);
        }
        long ptr = Authentication_getRefillPlayMoneyInfo();
        set(ptr, "status", (left > 0 ? PYRPlayMoneyRefillStatus.PYRPMRS_Success
                : PYRPlayMoneyRefillStatus.PYRPMRS_LimitReached).swigValue());
        set(ptr, "updatedBalance", account.get("balance").getAsLong());
        set(ptr, "refillAmount", amount);
        for (Authentication.Listener listener : connected()) {
            listener.onRefillPlayMoneyUpdated(new RefillPlayMoneyResult(ptr, false));
        }
    }
}
