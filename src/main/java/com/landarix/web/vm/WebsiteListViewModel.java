/*
 * Keeps the in-memory list of saved websites in step with WebsiteRepository. loadWebsites first
 * runs the legacy icon migration, then loads the list into the websites field. Removing and adding
 * change the repository first and mirror the change in that field only on success. Every operation
 * is bound to the owner's lifecycle and reports true or false through its callback. The websites
 * field stays null until a load succeeds, and removeWebsiteAt, addWebsiteFromUrl's success path
 * and hasAnyWebsite all dereference it, so loadWebsites must succeed before they are used.
 */
package com.landarix.web.vm;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import app.web.init.LegacyIconMigrator;
import app.web.init.WebsiteRepository;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.web.model.entity.Website;

import app.rx.lifecycle.LifecycleObservables;

import java.net.URL;
import java.util.List;

public class WebsiteListViewModel extends BaseViewModel {

    public final WebsiteRepository websiteRepository = new WebsiteRepository();
    public final LegacyIconMigrator localStore = new LegacyIconMigrator();

    public List<Website> websites;

    public WebsiteListViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }


    public void loadWebsites(final LifecycleOwner owner,
                             final Consumer<Boolean> resultCallback) {
        // Migration must complete before the load starts, and a failure in either step reports
        // false and leaves websites unchanged.
        localStore.migrateAsync()
                .andThen(websiteRepository.loadWebsitesAsync())
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(websites -> {
                            this.websites = websites;
                            resultCallback.accept(true);
                        },
                        throwable -> resultCallback.accept(false));
    }


    public void removeWebsiteAt(final LifecycleOwner owner,
                                int index,
                                final Consumer<Boolean> resultCallback) {
        // The index must be valid for the current list. An entry without an id cannot be removed
        // from the repository, so it fails at once.
        final Website website = websites.get(index);
        final String id = website.id;
        if (id == null) {
            resultCallback.accept(false);
            return;
        }
        websiteRepository
                .removeWebsiteAsync(id)
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(
                        () -> {
                            // Removal is by object reference, after the repository has confirmed
                            // the delete.
                            websites.remove(website);
                            resultCallback.accept(true);
                        },
                        throwable -> resultCallback.accept(false));
    }


    /**
     * Add a website by url, using the site's /favicon.ico as its icon url.
     */
    public void addWebsiteFromUrl(final LifecycleOwner owner,
                                  final String explicitName,
                                  final String url,
                                  final Consumer<Boolean> resultCallback) {
        Single
                .fromCallable(() -> {
                    // icon url deduced from url
                    final URL u = new URL(url);
                    final String protocol = u.getProtocol();
                    final String host = u.getHost();
                    return protocol + "://" + host + "/favicon.ico";
                })
                .flatMap(iconUrl -> createWebsite(explicitName, url, iconUrl))
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(website -> {
                            // The cast is needed because createWebsite returns a raw SingleSource.
                            websites.add((Website) website);
                            resultCallback.accept(true);
                        },
                        throwable -> resultCallback.accept(false));
    }


    public final SingleSource createWebsite(final String explicitName,
                                                final String url,
                                                final String iconUrl) {
        return websiteRepository.addWebsiteAsync(explicitName, url, iconUrl);
    }


    public List<Website> getWebsites() {
        return websites;
    }

    public boolean hasAnyWebsite() {
        // Only entries with a non-null id count, so a list holding just id-less entries returns
        // false.
        return websites.stream().anyMatch(website -> website.id != null);
    }
}
