/*
 * Builds a routing Postcard for an order page, carrying one string extra and the order entity as a
 * parcelable extra.
 */
package app.order;

import editNoteInsertQrCode.AppRouter;

import com.alibaba.android.arouter.facade.Postcard;
import com.landarix.basiclib.model.entity.CreateOrderEntity;

public final class OrderRouter {

    public static Postcard buildOrderPostcard(String path, String key, String value, String objectKey, CreateOrderEntity orderEntity) {
        return AppRouter.getInstance()
                .build(path)
                .withString(key, value)
                .withParcelable(objectKey, orderEntity);
    }
}
