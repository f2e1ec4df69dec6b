/*
 * The signed-in account as the server reports it: login state, user info, play-money flags, the
 * selected country and the challenge change count. Account events from the server are relayed to
 * every live MfRamServiceModelDelegate. Display switches come from the config's "client" section.
 */
package com.elmedor.mf;

import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.CountryDescription;
import com.elmedor.mpsrv.StarsRewardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton; its listener is built with the instance, and building it connects it to the native
 * side.
 */
public class MfRAMService {
    private static final MfRAMService instance = new MfRAMService();

    /**
     * Guarded by this object's lock. Notifications iterate over the copy from delegates(), so a
     * delegate may register or destroy delegates during a callback.
     */
    private final List<MfRamServiceModelDelegate> delegates = new ArrayList<>();
    /**
     * One object, changed in place by setSelectedCountryISO, so a caller holding it sees later
     * changes; both fields start empty.
     */
    private final CountryDescription selectedCountry = new CountryDescription("", "");
    /**
     * Null until the first onLogin.
     */
    private UserInfo userInfo;
    private boolean loggedIn;
    private boolean playMoneyMode;
    private boolean playMoneyOnly;
    private long iceNumChanges;

    private final Authentication.Listener listener = new Authentication.Listener() {
        @Override
        public void onLogin(String userId, String countryCode, boolean playMoney, boolean playMoneyOnlyAccount) {
            // Login state is stored here but not relayed to delegates.
            userInfo = new UserInfo(userId, countryCode);
            loggedIn = true;
            playMoneyMode = playMoney;
            playMoneyOnly = playMoneyOnlyAccount;
        }

        @Override
        public void onIceCountUpdated(long changes) {
            // Stored before relaying, so a delegate that reads getIceNumChanges sees the new
            // count.
            iceNumChanges = changes;
            for (MfRamServiceModelDelegate delegate : delegates()) {
                delegate.onEventIceCountUpdated(changes);
            }
        }

        @Override
        public void onStarsRewardStatusUpdated(StarsRewardInfo starsRewardInfo) {
            // The stars reward info is relayed but not stored; TableRewardsWidget asks
            // Authentication for the current one.
            for (MfRamServiceModelDelegate delegate : delegates()) {
                delegate.onEventStarsRewardStatusUpdated(starsRewardInfo);
            }
        }

        @Override
        public void onGameLeaveRequest(Object request) {
            for (MfRamServiceModelDelegate delegate : delegates()) {
                delegate.onEventGameLeaveRequest(request);
            }
        }
    };

    public static MfRAMService getInstance() {
        return instance;
    }

    /**
     * Package-private: MfRamServiceModelDelegate calls this from its constructor, and
     * removeDelegate from destroy.
     */
    synchronized void addDelegate(MfRamServiceModelDelegate delegate) {
        delegates.add(delegate);
    }

    synchronized void removeDelegate(MfRamServiceModelDelegate delegate) {
        delegates.remove(delegate);
    }

    /**
     * The copy is taken under the lock, so the callbacks run without holding it.
     */
    private synchronized List<MfRamServiceModelDelegate> delegates() {
        return new ArrayList<>(delegates);
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean isPlayMoneyMode() {
        return playMoneyMode;
    }

    public boolean isPlayMoneyOnly() {
        return playMoneyOnly;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public CountryDescription getSelectedCountry() {
        return selectedCountry;
    }

    /**
     * Example: "DE" gives the name "Germany"; a code that names no country keeps the code as its
     * name.
     */
    public void setSelectedCountryISO(String isoCode) {
        selectedCountry.setIsoCode(isoCode);
        selectedCountry.setName(StringUtils.getCountryName(isoCode));
    }

    public long getIceNumChanges() {
        return iceNumChanges;
    }

    public boolean areSideGamesVisible() {
        return clientSwitch("side-games-visible");
    }

    public boolean withPokerPortraitSupport() {
        return clientSwitch("poker-portrait-support");
    }

    public boolean isCasinoBonusGameVisible() {
        return clientSwitch("casino-bonus-game-visible");
    }

    /**
     * Each call reads the config's "client" section afresh; a missing section or key gives false.
     */
    private boolean clientSwitch(String key) {
        return MfJson.getBoolean(MfLobbyService.getInstance().section("client"), key, false);
    }

    public static class UserInfo {
        private final String userId;
        private final String countryCode;

        UserInfo(String userId, String countryCode) {
            this.userId = userId;
            this.countryCode = countryCode;
        }

        public String getUserId() {
            return userId;
        }

        public String getCountryCode() {
            return countryCode;
        }
    }
}
