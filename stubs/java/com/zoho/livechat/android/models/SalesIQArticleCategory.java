// Stand-in for the live-chat SDK's help-article category (vendor SDK core, not served), as the SDK's
// chat.callback.ArticleCategoryCallback passes it.
package com.zoho.livechat.android.models;

public class SalesIQArticleCategory {
}
