/*
 * Supplies the website list shown to the user: nine preset sites built from string resources,
 * followed by sites saved in the app.web WebsiteRepository. Presets are rebuilt on every load and
 * never stored, while adding and removing act only on the saved store. Each public method returns
 * a cold Single or Completable that does its work on Schedulers.io() only when subscribed, so
 * nothing touches storage until a caller subscribes. Entries created by addWebsiteAsync carry the
 * id returned by the store, and that id is what removeWebsiteAsync deletes by.
 */
package app.web.init;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import app.core.AppContext;

import app.web.config.R;

import com.landarix.web.model.entity.Website;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WebsiteRepository {

    /**
     * Fully qualified because inside app.web.init the simple name WebsiteRepository refers to this
     * class itself.
     */
    public final app.web.WebsiteRepository websiteStore;

    public WebsiteRepository() {
        this.websiteStore = new app.web.WebsiteRepository();
    }

    /**
     * Reads every preset through the static AppContext.appContext, which must be set before this
     * runs. A missing string resource throws Resources.NotFoundException, which loadWebsitesAsync
     * delivers as onError. Presets get no id here.
     */
    public final List<Website> buildWebsiteList() throws Exception {
        List<Website> websites = new ArrayList<>();
        // The Website constructor takes name, url and icon in that order, and each preset follows
        // the same pattern with its numbered resources.
        Website presetSite1 = new Website(
                //网站名
                AppContext.appContext.getString(R.string.preset_site1_name),
                AppContext.appContext.getString(R.string.preset_site1_url),
                //图标路径
                AppContext.appContext.getString(R.string.preset_site1_icon)
        );
        websites.add(presetSite1);
        Website presetSite2 = new Website(
                //网站名
                AppContext.appContext.getString(R.string.preset_site2_name),
                AppContext.appContext.getString(R.string.preset_site2_url),
                //图标路径
                AppContext.appContext.getString(R.string.preset_site2_icon)
        );
        websites.add(presetSite2);
        Website presetSite3 = new Website(
                //网站名
                AppContext.appContext.getString(R.string.preset_site3_name),
                AppContext.appContext.getString(R.string.preset_site3_url),
                //图标路径
                AppContext.appContext.getString(R.string.preset_site3_icon)
        );
        websites.add(presetSite3);
        Website presetSite4 = new Website(
                //网站名
                AppContext.appContext.getString(R.string.preset_site4_name),
                AppContext.appContext.getString(R.string.preset_site4_url),
                //图标路径
                AppContext.appContext.getString(R.string.preset_site4_icon)
        );
        websites.add(presetSite4);
        Website presetSite5 = new Website(
                //网站名
                AppContext.appContext.getString(R.string.preset_site5_name),
                AppContext.appContext.getString(R.string.preset_site5_url),
                //图标路径,
                AppContext.appContext.getString(R.string.preset_site5_icon)
        );
        websites.add(presetSite5);
        Website presetSite6 = new Website(
                //网站名
                AppContext.appContext.getString(R.string.preset_site6_name),
                AppContext.appContext.getString(R.string.preset_site6_url),
                //图标路径,
                AppContext.appContext.getString(R.string.preset_site6_icon)
        );
        websites.add(presetSite6);
        Website presetSite7 = new Website(
                //网站名
                AppContext.appContext.getString(R.string.preset_site7_name),
                AppContext.appContext.getString(R.string.preset_site7_url),
                //图标路径,
                AppContext.appContext.getString(R.string.preset_site7_icon)
        );
        websites.add(presetSite7);
        Website presetSite8 = new Website(
                //网站名
                AppContext.appContext.getString(R.string.preset_site8_name),
                AppContext.appContext.getString(R.string.preset_site8_url),
                //图标路径,
                AppContext.appContext.getString(R.string.preset_site8_icon)
        );
        websites.add(presetSite8);
        Website presetSite9 = new Website(
                //网站名
                AppContext.appContext.getString(R.string.preset_site9_name),
                AppContext.appContext.getString(R.string.preset_site9_url),
                //图标路径,
                AppContext.appContext.getString(R.string.preset_site9_icon)
        );
        websites.add(presetSite9);
        //添加已保存的网站
        List<Website> customWebsites = this.websiteStore.getWebsites();
        websites.addAll(customWebsites);

        return websites;
    }

    public Single<List<Website>> loadWebsitesAsync() {
        // fromCallable runs buildWebsiteList anew for each subscriber and delivers its exceptions
        // as onError, so every subscription sees the store's current contents.
        return Single
                .fromCallable(this::buildWebsiteList)
                .subscribeOn(Schedulers.io());
    }

    public Completable removeWebsiteAsync(String deletingId) {
        // The id is captured by the lambda and deleted only when the Completable is subscribed;
        // presets cannot be removed this way because they are never in the store.
        return Completable
                .fromAction(() -> WebsiteRepository.this.websiteStore.deleteWebsite(deletingId))
                .subscribeOn(Schedulers.io());

    }

    /**
     * Replaces the Website's id with the value saveWebsite returns, so the returned object matches
     * what is stored and its id can later be passed to removeWebsiteAsync.
     */
    private Website addWebsite(String name, String url, String asset) throws Exception {
        Website website = new Website(name, url, asset);
        String savedId = this.websiteStore.saveWebsite(website);
        website.id = savedId;
        return website;
    }

    /**
     * name, url and asset are captured and saved on Schedulers.io().
     */
    public Single<Website> addWebsiteAsync(String name, String url, String asset) {
        // If saveWebsite throws, the Single ends with that error and emits no Website.
        return Single
                .fromCallable(() -> WebsiteRepository.this.addWebsite(name, url, asset))
                .subscribeOn(Schedulers.io());

    }

}
