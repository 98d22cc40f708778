// Stand-in for the Tencent IM SDK: a user's IM profile (id, nickname, avatar, gender).
package com.tencent.imsdk;

/**
 * Holds four fields only, while the SDK's profile also carries others, such as the self signature.
 */
public class TIMUserProfile {
    public static final String TIM_PROFILE_TYPE_KEY_NICK = "Tag_Profile_IM_Nick";
    public static final String TIM_PROFILE_TYPE_KEY_FACEURL = "Tag_Profile_IM_Image";
    public static final String TIM_PROFILE_TYPE_KEY_GENDER = "Tag_Profile_IM_Gender";

    private final String identifier;
    private final String nickName;
    private final String faceUrl;
    private final int gender;

    TIMUserProfile(String identifier, String nickName, String faceUrl, int gender) {
        this.identifier = identifier;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
        this.gender = gender;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getGender() {
        return gender;
    }
}
