/*
 * Copies icon entries from the legacy WebIconStore into the app.web WebsiteRepository as Website
 * records. Each legacy icon becomes a Website with a freshly generated id, all are saved in one
 * batch, and then the legacy list is written back to its store. migrateAsync defers this work to
 * subscription time on the IO scheduler, and each new subscription runs the whole copy again with
 * new ids.
 */
package app.web.init;

import app.web.WebIconStore;


import com.landarix.basiclib.util.IdGenerator;
import com.landarix.compat.database.table.WebIconModel;
import com.landarix.web.model.entity.Website;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Completable;

public class LegacyIconMigrator {
    public final WebIconStore legacyIconStore;//存有历史数据的store
    /**
     * Fully qualified because inside app.web.init the simple name WebsiteRepository resolves to
     * this package's own class.
     */
    public final app.web.WebsiteRepository websiteStore;

    public LegacyIconMigrator() {
        this.legacyIconStore = new WebIconStore();
        this.websiteStore = new app.web.WebsiteRepository();
    }

    private void migrate() {
        List<WebIconModel> oldIcons = legacyIconStore.getIcons();
        if (oldIcons.isEmpty()) {
            //空数据 直接返回
            return;
        }
        // Builds the whole batch before saving, so a failure while converting saves nothing.
        List<Website> websiteList = new ArrayList<>();
        for (WebIconModel icon : oldIcons) {
            // The old table holds the site's name in message and its icon in imgUrl.
            Website web = new Website(icon.message, icon.url, icon.imgUrl);
            web.id = IdGenerator.newId();
            websiteList.add(web);
        }

        // Runs before the legacy write-back; if saving throws, that step is skipped and the
        // Completable ends with the error.
        websiteStore.saveWebsites(websiteList);

        legacyIconStore.saveIcons(oldIcons);
    }

    /**
     * fromAction defers migrate until subscription and turns any thrown exception into onError;
     * subscribeOn keeps the storage calls off the calling thread.
     */
    public Completable migrateAsync() {
        return Completable
                .fromAction(LegacyIconMigrator.this::migrate)
                .subscribeOn(Schedulers.io());
    }

}
