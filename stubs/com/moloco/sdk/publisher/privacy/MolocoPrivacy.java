// Stand-in for the Moloco SDK's privacy settings (an ad service: not rebuilt); it keeps the last
// settings the app passed.
package com.moloco.sdk.publisher.privacy;

public class MolocoPrivacy {
    private static PrivacySettings settings;

    public static void setPrivacy(PrivacySettings privacySettings) {
        settings = privacySettings;
    }

    public static class PrivacySettings {
        final Boolean isUserConsent, isAgeRestrictedUser, isDoNotSell;

        public PrivacySettings(Boolean isUserConsent, Boolean isAgeRestrictedUser, Boolean isDoNotSell) {
            this.isUserConsent = isUserConsent;
            this.isAgeRestrictedUser = isAgeRestrictedUser;
            this.isDoNotSell = isDoNotSell;
        }
    }
}
