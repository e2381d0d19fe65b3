package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Stand-in endpoints of the account part's membership shop (the app's PaymentApi): the products of a package type
 * (1 membership, 2 extra AI credits, 3 premium membership) and the paywall banner of a type, from payment.json.
 */
final class PaymentRoutes {

    private final ApiServer s;

    private PaymentRoutes(ApiServer s) {
        this.s = s;
    }

    static void register(ApiServer s) {
        new PaymentRoutes(s).all();
    }

    private void on(String method, String path, ApiServer.Handler h) {
        s.routes.put(method + " " + path, h);
    }

    private JsonObject payment() {
        return s.data("payment.json").getAsJsonObject();
    }

    private void all() {
        on("GET", "/api/member/v1/getProductList", r -> {
            String type = r.required("packageType");
            JsonArray products = new JsonArray();
            for (JsonObject p : ApiServer.objects(payment().getAsJsonArray("products"))) {
                if (type.equals(String.valueOf(p.get("packageType").getAsInt()))) products.add(p);
            }
            return products;
        });
        on("GET", "/api/member/payment/v1/getPayBanner", r -> {
            JsonObject banners = payment().getAsJsonObject("banners");
            return banners.get(r.required("type"));
        });
    }
}
