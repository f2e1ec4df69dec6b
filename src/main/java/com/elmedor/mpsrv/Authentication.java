/*
 * Sign-in and account requests. Replies and server-side changes reach the app through Listener, a
 * director class: constructing one connects it to the native side, delete disconnects it.
 */
package com.elmedor.mpsrv;

/**
 * Every static method forwards to a native call through mpsrvJNI.
 */
public class Authentication {
    public static void signIn() {
        mpsrvJNI.Authentication_signIn();
    }

    public static void requestSessionStatus(PYRRequestTrigger trigger) {
        mpsrvJNI.Authentication_requestSessionStatus(trigger.swigValue());
    }

    /**
     * Null when the server has sent no stars reward info.
     */
    public static StarsRewardInfo getStarsRewardInfo() {
        long cPtr = mpsrvJNI.Authentication_getStarsRewardInfo();
        // A zero native pointer means there is no info.
        return cPtr == 0 ? null : new StarsRewardInfo(cPtr, true);
    }

    public static RefillPlayMoneyInfo getRefillPlayMoneyInfo() {
        return new RefillPlayMoneyInfo(mpsrvJNI.Authentication_getRefillPlayMoneyInfo(), true);
    }

    public static class Listener {
        /**
         * Native pointer; zero once deleted.
         */
        private transient long swigCPtr;
        protected transient boolean swigCMemOwn;

        protected Listener(long cPtr, boolean cMemoryOwn) {
            swigCMemOwn = cMemoryOwn;
            swigCPtr = cPtr;
        }

        public Listener() {
            // Creates the native listener, owned by this object, then connects it so that native
            // callbacks reach the overriding Java methods.
            this(mpsrvJNI.new_Authentication_Listener(), true);
            mpsrvJNI.Authentication_Listener_director_connect(this, swigCPtr, true, true);
        }

        @Override
        protected void finalize() {
            // Once a listener is unreachable and collected, its native peer is freed, so a
            // listener has to stay referenced to keep receiving events.
            delete();
        }

        /**
         * Synchronized so that it runs once: the pointer is zeroed, so a second call or a later
         * finalize does nothing, and the native object is freed only when this object owns it.
         */
        public synchronized void delete() {
            if (swigCPtr != 0) {
                if (swigCMemOwn) {
                    swigCMemOwn = false;
                    mpsrvJNI.delete_Authentication_Listener(swigCPtr);
                }
                swigCPtr = 0;
            }
        }

        /**
         * Each callback does nothing by default; a subclass overrides only those it needs.
         */
        public void onLogin(String userId, String countryCode, boolean playMoneyMode, boolean playMoneyOnly) {
        }

        public void onSessionStatus(long e, PYRRequestTrigger trigger, SessionStatus status) {
        }

        public void onStarsRewardStatusUpdated(StarsRewardInfo starsRewardInfo) {
        }

        public void onIceCountUpdated(long iceNumChanges) {
        }

        public void onGameLeaveRequest(Object request) {
        }

        public void onBonusGamesUpdated(boolean sotdActive) {
        }

        public void onRefillPlayMoneyInfoUpdated(RefillPlayMoneyInfo info) {
        }

        public void onRefillPlayMoneyUpdated(RefillPlayMoneyResult result) {
        }
    }
}
