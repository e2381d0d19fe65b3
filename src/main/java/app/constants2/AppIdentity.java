/*
 * Defines the app display name and channel id as shared constants.
 */
package app.constants2;

public class AppIdentity {
    public static final String appName = "App Essentials";
    /** 渠道 ID */
    public static final String appChannelId = "phomemo_channel_app_essentials";
}
