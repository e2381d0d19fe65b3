/*
 * Callback for the selected SalesIQ article category when a category is picked.
 */
package chat.callback;

import com.zoho.livechat.android.models.SalesIQArticleCategory;

public interface ArticleCategoryCallback {
    void onCategorySelected(SalesIQArticleCategory lambdaNotification);
}
