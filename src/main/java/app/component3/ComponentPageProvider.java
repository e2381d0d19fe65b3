package app.component3;

import io.reactivex.rxjava3.core.Observable;

import com.talmevia.bizuikit.common.bean.ComponentItemDetail;
import com.talmevia.bizuikit.common.bean.PageBean;
import com.landarix.component.enums.PageType;

/**
 * description：组件页面接口管理
 */
public interface ComponentPageProvider {
    /**
     * 获取 Tab 对应的组件列表
     */
    Observable<PageBean<ComponentItemDetail>> loadPageItems(PageType PageType);
}
