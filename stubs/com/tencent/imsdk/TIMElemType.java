// Stand-in for the Tencent IM SDK: the kinds of message element.
package com.tencent.imsdk;

public enum TIMElemType {
    Text,
    Image,
    Sound,
    Custom,
    File,
    Face,
    Location,
    ProfileTips,
    Video
}
