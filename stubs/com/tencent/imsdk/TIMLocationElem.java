// Stand-in for the Tencent IM SDK: a location element.
package com.tencent.imsdk;

public class TIMLocationElem extends TIMElem {
    private String desc = "";

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc == null ? "" : desc;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Location;
    }
}
