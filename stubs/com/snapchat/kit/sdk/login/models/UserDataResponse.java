// Stand-in for Snap Kit login (com.snapchat.kit.sdk.login.models.UserDataResponse): the answer to a user-data query ({me{externalId}}).
package com.snapchat.kit.sdk.login.models;

public class UserDataResponse {
    private final UserData data;

    public UserDataResponse(UserData data) {
        this.data = data;
    }

    public UserData getData() {
        return data;
    }

    public static class UserData {
        private final MeData me;

        public UserData(MeData me) {
            this.me = me;
        }

        public MeData getMe() {
            return me;
        }
    }

    public static class MeData {
        private final String externalId;

        public MeData(String externalId) {
            this.externalId = externalId;
        }

        /** This app's id for the Snapchat user. */
        public String getExternalId() {
            return externalId;
        }
    }
}
