/*
 * Collects the app's typed LiveEventBus channels in one place. Each method returns the Observable
 * for one fixed string key, together with the payload class that posts on that key carry.
 * Publishers and subscribers that call the same method share one channel, so changing a key or a
 * type here changes both sides at once. Several channels reuse the same payload type and differ
 * only by key.
 */
package app.event;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.Observable;

public class LiveEventBuses {

    public static Observable<ToggleState> bindPhoneEvents() {
        return LiveEventBus.get("bindPhone", ToggleState.class);
    }

    public static Observable<ResultMessages> jsCallBackEvents() {
        return LiveEventBus.get("callJsCallBackMethod", ResultMessages.class);
    }

    /**
     * clearRedDot, openHome, refreshHome and messageCount all carry CacheConfig, but their keys
     * differ, so a post on one never reaches subscribers of another.
     */
    public static Observable<CacheConfig> clearRedDotEvents() {
        return LiveEventBus.get("clearUserCenterRedDot", CacheConfig.class);
    }

    public static Observable<LabelInfo> createRoomEvents() {
        return LiveEventBus.get("createRoomSuccess", LabelInfo.class);
    }

    public static Observable<ItemDetails> gameNickNameEvents() {
        return LiveEventBus.get("gameNickNameUpdated", ItemDetails.class);
    }

    public static Observable<FlagHolder> headSetEvents() {
        return LiveEventBus.get("headSetPlugin", FlagHolder.class);
    }

    public static Observable<StatusMessage> loginStatusEvents() {
        return LiveEventBus.get("loginStatusChange", StatusMessage.class);
    }

    public static Observable<ValueHolder> matchResultEvents() {
        return LiveEventBus.get("matchResult", ValueHolder.class);
    }

    public static Observable<CacheConfig> openHomeEvents() {
        return LiveEventBus.get("openHome", CacheConfig.class);
    }

    public static Observable<CacheConfig> refreshHomeEvents() {
        return LiveEventBus.get("refreshHomePage", CacheConfig.class);
    }

    public static Observable<ItemDetails> relationEvents() {
        return LiveEventBus.get("relationUpdate", ItemDetails.class);
    }

    /**
     * reload and token both carry LabelHolder on separate keys. The same goes for ValueHolder on
     * matchResult and roomStatistics, and for ItemDetails on gameNickName and relation.
     */
    public static Observable<LabelHolder> reloadEvents() {
        return LiveEventBus.get("reload", LabelHolder.class);
    }

    public static Observable<ValueHolder> roomStatisticsEvents() {
        return LiveEventBus.get("roomStatistics", ValueHolder.class);
    }

    public static Observable<MessageWrapper> sendMessageEvents() {
        return LiveEventBus.get("sendMessageSuccess", MessageWrapper.class);
    }

    public static Observable<EmptyState> signalingViewEvents() {
        return LiveEventBus.get("signalingDrivenViewShow", EmptyState.class);
    }

    public static Observable<CacheConfig> messageCountEvents() {
        return LiveEventBus.get("updateMessageCount", CacheConfig.class);
    }

    public static Observable<LabelHolder> tokenEvents() {
        return LiveEventBus.get("updateToken", LabelHolder.class);
    }

    public static Observable<SearchParams> userKeyEvents() {
        return LiveEventBus.get("userSingleKeyEvent", SearchParams.class);
    }

}
