package advert.api;

import Yp.P_2;

import com.landarix.advert.model.entity.AdBanner;
import com.landarix.advert.model.entity.Advert;
import com.landarix.basiclib.api.quin.QuinResult;

import java.util.List;

import pt.c_2;
import pt.e_2;
import pt.f_2;
import pt.o_2;
import pt.t_2;

/**
 * Banner and advert endpoints under /phomemo/banner/v1. Every reply is wrapped in QuinResult.
 */
public interface AdApi {

    /**
     * 获取指定类型banner
     */
    @f_2("/phomemo/banner/v1/getBannerList")
    P_2<QuinResult<List<AdBanner>>> getBannerList(@t_2("bluetoothName") String bluetoothName, @t_2("bannerType") int bannerType);

    /**
     * Takes no parameters, and the reply holds a single Advert rather than a list.
     */
    @f_2("/phomemo/banner/v1/indexBanner")
    P_2<QuinResult<Advert>> getIndexBanner();

    /**
     * 站内信广告
     */
    @f_2("/phomemo/banner/v1/stationAd")
    P_2<QuinResult<Advert>> getStationAd();

    /**
     * Records one click for the banner with this id. The reply carries a Boolean.
     */
    @e_2
    @o_2("/phomemo/banner/v1/addBannerClickCount")
    P_2<QuinResult<Boolean>> addBannerClickCount(@c_2("bannerId") String bannerId);
}
