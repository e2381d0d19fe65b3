/*
 * Starts Firebase, hooks in-app messaging (FIAM) callbacks to analytics events, and writes user
 * properties. initialize assigns the shared analytics client, keeps in-app messages suppressed,
 * and starts three asynchronous requests whose listener classes call back into the log methods
 * here. startListening later lifts the suppression, fires TRIGGER_KEY and registers display, click
 * and dismiss listeners, which route into the track methods that build AppElement events.
 * setUserProperty and syncUserProperties dereference analytics, so they need initialize to have
 * run first.
 */
package app.firebase2;

import com.google.android.gms.tasks.Task;

import android.content.Context;
import android.text.TextUtils;

import app.constants2.OrderConstants;
import app.login.LoginUserStore;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.landarix.basiclib.util.ActionThrottle;
import com.landarix.basiclib.util.NotificationUtils;
import com.landarix.login.model.entity.User;
import com.landarix.sensors.model.AppElementClickEvent;
import com.landarix.sensors.model.AppElementDisplayEvent;
import com.landarix.sensors.model.FiamPushViewEvent;

import java.util.Map;

/**
 * Firebase 消息推送封装工具类
 * 统一初始化 FCM 与应用内消息（FIAM），提供消息监听与事件埋点。
 */
public final class FirebaseHelper {
    /** 触发消息的事件名 */
    public static final String TRIGGER_KEY = "trigger_when_main_already";
    /** Firebase 埋点上报客户端 */
    public static FirebaseAnalytics analytics;

    /**
     * 初始化 Firebase 相关能力
     * 绑定当前用户并记录安装标识与 Token 的获取结果。
     */
    public static void initialize(@org.jetbrains.annotations.NotNull Context context) {
        rt.b_2.e("初始化 Firebase");
        com.google.firebase.FirebaseApp.initializeApp(context);
        // analytics is assigned only here; until this runs, setUserProperty and syncUserProperties
        // hit a null reference.
        analytics = FirebaseAnalytics.getInstance(context);
        NotificationUtils.createAppEssentialsChannel(context);

        User user = LoginUserStore.loadLoginUser();
        // With no stored login user the analytics user id is left unset.
        if (user != null) {
            analytics.setUserId(user.getUserId());
            rt.b_2.e("设置用户ID = %s", user.getUserId());
        }

        // true is passed straight to setMessagesSuppressed, so in-app messages stay hidden until
        // startListening passes false.
        PushManager.getInstance().setMessagesEnabled(true);
        // The installation id, installation token and FCM token requests run asynchronously, so
        // their listeners fire after initialize returns.
        com.google.firebase.installations.FirebaseInstallations.getInstance().getId().addOnCompleteListener(new InstallationIdListener());
        com.google.firebase.installations.FirebaseInstallations.getInstance().getToken(false).addOnCompleteListener(new InstallationTokenListener());
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FcmTokenListener());
        // Passes true to setAutomaticDataCollectionEnabled on the in-app messaging instance.
        PushManager.getInstance().setTriggerEnabled(true);
    }

    /** 记录 Firebase 安装标识结果。 */
    public static void logInstallationId(Task task) {
        if (task.isSuccessful()) {
            rt.b_2.e("Installation ID: %s", task.getResult());
        } else {
            rt.b_2.g(task.getException(), "获取 Installation ID 失败");
        }
    }

    /** 记录安装凭证 Token 的获取结果。 */
    public static void logInstallationToken(Task task) {
        // A successful task with a null result also takes the failure branch, where getException()
        // is then null.
        if (task.isSuccessful() && task.getResult() != null) {
            rt.b_2.e("Installation Token 获取成功");
        } else {
            rt.b_2.g(task.getException(), "获取 Token 失败");
        }
    }

    /**
     * 记录 FCM 注册 Token 的获取结果
     */
    public static void logFcmToken(Task task) {
        // Failures return silently here, and the token value itself is never read.
        if (!task.isSuccessful()) return;
        rt.b_2.e("FCM消息注册Token获取成功");
    }

    /** 过滤空的用户属性键值对。 */
    public static boolean isNonEmptyEntry(Map.Entry<String, String> entry) {
        // TextUtils.isEmpty treats null and "" alike, so entries such as ("k", null) or ("", "v")
        // are rejected.
        return !TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue());
    }

    /** 将用户属性写入 Firebase。 */
    public static void setUserProperty(Map.Entry<String, String> property) {
        analytics.setUserProperty(property.getKey(), property.getValue());
    }

    /**
     * 消息推送显示
     */
    public static void trackFiamDisplayed(com.google.firebase.inappmessaging.model.InAppMessage fiamMessage) {
        // Missing title or body fall back to placeholder text; these strings feed only the log
        // line below.
        String title = fiamMessage.getTitle() != null ? fiamMessage.getTitle().getText() : "空标题";
        String body = fiamMessage.getBody() != null ? fiamMessage.getBody().getText() : "空正文";

        com.google.firebase.inappmessaging.model.CampaignMetadata campaign = fiamMessage.getCampaignMetadata();
        // Without campaign metadata both id and name stay null, and the display events below still
        // fire with those nulls.
        String campaignId = campaign != null ? fiamMessage.getCampaignMetadata().getCampaignId() : null;
        String campaignName = fiamMessage.getCampaignMetadata() != null ? fiamMessage.getCampaignMetadata().getCampaignName() : null;
        // 记录消息内容
        rt.b_2.e("一条消息展示了， 标题：%s，正文：%s", title, body);
        rt.b_2.e("一条消息展示了， 活动id：%s，活动名称：%s", campaignId, campaignName);

        // 记录消息可见事件
        FiamPushViewEvent.trackEvent();
        // 元素展示埋点
        trackElementDisplay(campaignId, campaignName);
    }

    /**
     * 消息推送点击
     */
    public static void trackFiamClicked(com.google.firebase.inappmessaging.model.InAppMessage fiamMessage, com.google.firebase.inappmessaging.model.Action action) {
        // Campaign id and name are read the same way as in trackFiamDisplayed and may both be
        // null.
        com.google.firebase.inappmessaging.model.CampaignMetadata campaign = fiamMessage.getCampaignMetadata();
        String campaignId = campaign != null ? fiamMessage.getCampaignMetadata().getCampaignId() : null;
        String campaignName = fiamMessage.getCampaignMetadata() != null ? fiamMessage.getCampaignMetadata().getCampaignName() : null;
        rt.b_2.e("一条消息点击了， 活动id：%s，活动名称：%s", campaignId, campaignName);
        // The click event may be dropped by the throttle in trackElementClick, but the
        // OrderConstants writes below still happen on every click.
        trackElementClick(campaignId, campaignName);
        // Stores the possibly null campaign id together with source "FIAM" in OrderConstants
        // static fields.
        OrderConstants.elementId = campaignId;
        OrderConstants.source = "FIAM";
    }

    /** 消息关闭事件，同样按元素点击埋点。 */
    public static void trackFiamDismissed(com.google.firebase.inappmessaging.model.InAppMessage fiamMessage) {
        com.google.firebase.inappmessaging.model.CampaignMetadata campaign = fiamMessage.getCampaignMetadata();
        String campaignId = campaign != null ? fiamMessage.getCampaignMetadata().getCampaignId() : null;
        String campaignName = fiamMessage.getCampaignMetadata() != null ? fiamMessage.getCampaignMetadata().getCampaignName() : null;
        rt.b_2.e("一条消息关闭了， 活动id：%s，活动名称：%s", campaignId, campaignName);
        // Goes through the same ActionThrottle check as clicks.
        trackElementClick(campaignId, campaignName);
    }

    /**
     * 设置用户属性
     */
    public static void syncUserProperties(Map<String, String> properties) {
        // A null or empty map returns before analytics is touched; otherwise entries with an empty
        // key or value are skipped, each remaining one is written through setUserProperty, and one
        // "label_push" event with no parameters is logged afterwards.
        if (properties == null || properties.isEmpty()) return;
        rt.b_2.e("执行设置用户属性操作");
        // 数据校验：过滤空键值对
        properties.entrySet().stream()
                .filter(new EntryNonEmptyFilter())
                .forEach(new EntryPropertyConsumer());
        // 记录用户属性变更事件
        analytics.logEvent("label_push", null);
    }

    /** 应用内消息的元素点击埋点。 */
    public static void trackElementClick(String campaignId, String campaignName) {
        // When ActionThrottle.isThrottledWithin(200L) returns true, no event is built or sent.
        if (ActionThrottle.isThrottledWithin(200L)) {
            return;
        }
        // Type "firebase" and sub-type "fiam" are fixed; only the id and name vary per campaign.
        AppElementClickEvent event = new AppElementClickEvent();
        event.setElementSubType("fiam");
        event.setElementType("firebase");
        event.setElementId(campaignId);
        event.setElementName(campaignName);
        AppElementClickEvent.trackEvent(event);
    }

    /**
     * 元素展示埋点
     */
    public static void trackElementDisplay(String id, String type) {
        // Unlike clicks, display events pass no throttle check.
        AppElementDisplayEvent event = new AppElementDisplayEvent();
        event.setElementSubType("fiam");
        event.setElementType("firebase");
        event.setElementId(id);
        event.track();
    }

    /**
     * 开始监听消息
     */
    public static void startListening() {
        // Each call registers new display, click and dismiss listener objects in addition to any
        // registered earlier.
        rt.b_2.e("触发接收消息");
        // false lifts the suppression set in initialize; it runs before the trigger so a message
        // matching TRIGGER_KEY is not held back.
        PushManager.getInstance().setMessagesEnabled(false);
        PushManager.getInstance().triggerEvent(TRIGGER_KEY);
        // 添加消息展示回调接口
        PushManager.getInstance().addDisplayListener(new DisplayListener());
        // 添加消息点击监听
        PushManager.getInstance().addClickListener(new ClickListener());
        // 添加消息关闭监听
        PushManager.getInstance().addDismissListener(new DismissListener());
    }
}
