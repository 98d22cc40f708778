// Stand-in for the Tencent IM SDK: receives new messages; returning true stops the listeners after it.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
