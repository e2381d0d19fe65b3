/*
 * Loads a page's component configuration off the main thread and turns it into one flat list
 * ordered by componentSort. loadComponents chains fetchConfig, which looks up the session data for
 * pageType, into loadComponentsFrom. loadComponentsFrom stores the page data in pageBean and hands
 * the first ComponentMap to collectComponents. collectComponents merges banners, jingangs and
 * title/image beans, dropping title/image beans whose detail list is empty, then sorts the result.
 * getThemeConfig and getNowVersion read pageBean, so they give defaults or null until a load has
 * reached the page data.
 */
package app.component2;

import io.reactivex.rxjava3.core.SingleSource;

import app.component.info.ComponentInfo;
import app.feedback2.IgnoreErrorConsumer;
import app.log.Logger2;

import com.talmevia.bizuikit.common.bean.ComponentBean;
import com.talmevia.bizuikit.common.bean.ComponentItemDetail;
import com.talmevia.bizuikit.common.bean.ComponentMap;
import com.talmevia.bizuikit.common.bean.PageBean;
import com.landarix.component.enums.PageType;

import app.dialog.PageConfig;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.session.AppSession;
import io.reactivex.rxjava3.core.Single;

/**
 * 组件加载器,负责获取组件数据并按componentSort顺序组装成列表
 */
public class ComponentLoader {
    public final PageType pageType;
    public PageBean<ComponentItemDetail> pageBean;

    public ComponentLoader(@NonNull PageType pageType) {
        this.pageType = pageType;
    }

    /**
     * 获取页面数据
     */
    @Nullable
    public PageBean<ComponentItemDetail> getPageBean() {
        return pageBean;
    }

    /**
     * Parses the theme string as an integer and resolves it with the default config as fallback.
     * Any exception, such as a theme of "abc" failing parseInt, yields the default config, as does
     * a missing page or theme.
     */
    public PageConfig getThemeConfig() {
        PageBean<ComponentItemDetail> pageBean = getPageBean();
        if(pageBean != null && pageBean.getTheme() != null){
            try{
                PageConfig.ThemeResolver themeResolver = PageConfig.themeResolver;
                return themeResolver.resolve(Integer.parseInt(pageBean.getTheme()), PageConfig.defaultConfig());
            }catch (Exception e){
                return PageConfig.defaultConfig();
            }
        }else {
            return PageConfig.defaultConfig();
        }
    }

    /**
     * Returns null when no page data has been stored yet.
     */
    public String getNowVersion() {
        PageBean<ComponentItemDetail> pageBean = getPageBean();
        if(pageBean != null){
            return String.valueOf(pageBean.getNowVersion());
        }else {
            return null;
        }
    }

    /**
     * 组装所有组件bean
     */
    @NonNull
    public final List<Object> collectComponents(ComponentMap<ComponentItemDetail> componentMap) {
        // Uses a raw List so the typed bean lists can be merged and passed to sortComponents.
        List cellList = new ArrayList<>();

        if (componentMap != null) {
            // 首先收集所有组件数据
            List<ComponentBean<ComponentItemDetail>> banners = componentMap.getBanners();
            List<ComponentBean<ComponentItemDetail>> jingangs = componentMap.getJingangs();
            List<ComponentBean<ComponentItemDetail>> stringOrImages = componentMap.getTitleOrImages();

            // 添加banner数据
            if (banners != null && !banners.isEmpty()) {
                cellList.addAll(banners);
            }

            // 添加分类数据
            if (jingangs != null && !jingangs.isEmpty()) {
                cellList.addAll(jingangs);
            }

            // 添加图文数据
            if (stringOrImages != null && !stringOrImages.isEmpty()) {
                // Only title/image beans with a non-empty detail list survive. Banners and
                // jingangs are added without this check.
                List<ComponentBean<ComponentItemDetail>> filteredList = new ArrayList<>();
                for (ComponentBean<ComponentItemDetail> bean : stringOrImages) {
                    if (bean.getDetailDtoList() != null && !bean.getDetailDtoList().isEmpty()) {
                        filteredList.add(bean);
                    }
                }
                cellList.addAll(filteredList);
            }

            // 按照componentSort字段排序
            sortComponents(cellList);
        }

        // Returns a fresh copy, which is empty when componentMap is null. List.sort is stable, so
        // beans with equal componentSort keep the banner, jingang, title/image order.
        return new ArrayList<>(cellList);
    }

    /**
     * 1.获取组件配置
     */
    private ComponentInfo fetchConfig() throws Exception{
        // Anything thrown here becomes an error of the Single built in loadComponents.
        return AppSession.getInstance().getComponentInfo(pageType);
    }

    /**
     * 2.获取每一个组件的具体配置
     * @param componentInfo 1中返回的配置
     */
    private SingleSource loadComponentsFrom(ComponentInfo componentInfo) throws Throwable{
        // Every early return emits an empty list rather than an error. These two null checks leave
        // pageBean unchanged.
        if (componentInfo == null) {
            return Single.just(Collections.emptyList());
        }

        PageBean<ComponentItemDetail> componentData = componentInfo.getComponentPageData();
        Logger2.debug("componentData: %s", componentData);
        if (componentData == null) {
            return Single.just(Collections.emptyList());
        }

        // 保存pageBean供外部使用
        pageBean = componentData;

        List<ComponentMap<ComponentItemDetail>> componentList = componentData.getComponents();
        if (componentList == null || componentList.isEmpty()) {
            return Single.just(Collections.emptyList());
        }

        // 处理数据
        List<Object> dataList = collectComponents(componentList.get(0));
        return Single.just(dataList);
    }

    public Single<List<Object>> loadComponents() {
        // fetchConfig runs lazily on each subscription on the io scheduler, and the result is
        // delivered on the Android main thread. doOnError only observes the error, which still
        // reaches the subscriber.
        return Single.fromCallable(this::fetchConfig)
            .flatMap(this::loadComponentsFrom)
            .doOnError(new IgnoreErrorConsumer(0))
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 按照componentSort字段对列表进行排序
     */
    public final void sortComponents(List<ComponentBean<ComponentItemDetail>> components) {
        // Null or empty input is left untouched.
        if (components == null || components.isEmpty()) {
            return;
        }

        // Orders ascending by componentSort; the int argument to the comparator is not used.
        components.sort(new ComponentSortComparator(0));
    }

    /**
     * A null componentSort counts as 0, so sorts 2, null, -1 order as -1, null, 2. Long.compare
     * avoids overflow from subtracting the values.
     */
    public static int compareComponentSort(ComponentBean<ComponentItemDetail> a, ComponentBean<ComponentItemDetail> b) {
        long sortA = a.getComponentSort() != null ? a.getComponentSort() : 0;
        long sortB = b.getComponentSort() != null ? b.getComponentSort() : 0;
        return Long.compare(sortA, sortB);
    }
}
