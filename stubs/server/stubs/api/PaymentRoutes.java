package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Stand-in endpoints of the account part's membership shop (the app's PaymentApi): the products of a package type
 * (1 membership, 2 extra AI credits, 3 premium membership), the paywall banner of a type, from payment.json, and
 * orders for them (the store app takes the payment; this server never sees one).
 */
final class PaymentRoutes {

    private final ApiServer s;
    private final java.util.concurrent.atomic.AtomicLong orders = new java.util.concurrent.atomic.AtomicLong(1000);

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
        // An order for a product of the shop, for the signed-in user; the payment itself goes through the store app.
        on("POST", "/api/member/payment/v1/createOrder", r -> {
            JsonObject user = r.requireUser();
            String productId = r.required("productId");
            JsonObject product = null;
            for (JsonObject p : ApiServer.objects(payment().getAsJsonArray("products"))) {
                if (productId.equals(ApiServer.str(p, "id"))) product = p;
            }
            if (product == null) throw new ApiServer.ApiError(6001, "no such product");
            JsonObject order = new JsonObject();
            order.addProperty("orderNo", "PO" + orders.incrementAndGet());
            order.addProperty("userId", user.get("userId").getAsString());
            order.addProperty("productId", Long.parseLong(productId));
            order.addProperty("orderType", product.get("subscription").getAsInt());
            order.addProperty("price", product.get("promotionPrice").getAsDouble());
            order.addProperty("originalPrice", product.get("originalPrice").getAsDouble());
            order.addProperty("payChannel", r.i("payChannel", 0));
            order.addProperty("state", 0);
            JsonObject result = new JsonObject();
            result.add("order", order);
            return result;
        });
        // The signed-in user's store subscription token (a paid upgrade replaces it); none until the store verified one.
        on("GET", "/api/member/payment/v2/getGooglePayPurchaseToken", r -> {
            JsonObject user = r.requireUser();
            JsonObject result = new JsonObject();
            result.add("userId", user.get("userId"));
            result.add("purchaseToken", user.get("purchaseToken"));
            return result;
        });
        on("GET", "/api/member/v1/getProductList", r -> {
            String type = r.required("packageType");
            JsonArray products = new JsonArray();
            for (JsonObject p : ApiServer.objects(payment().getAsJsonArray("products"))) {
                if (type.equals(String.valueOf(p.get("packageType").getAsInt()))) products.add(p);
            }
            return products;
        });
        // A member code bought at the maker's web shop, redeemed by the signed-in user.
        on("POST", "/api/member/v1/shopify/memberCode/verify", r ->
                s.store().redeemMemberCode(r.requireUser(), r.required("memberCode")));
        // Discount (redeem) codes are issued by the app's maker; this stand-in knows none.
        on("GET", "/api/member/v1/discount/googleCheck", r -> {
            throw new ApiServer.ApiError(6036, "discount code invalid");
        });
        on("GET", "/api/member/payment/v1/getPayBanner", r -> {
            JsonObject banners = payment().getAsJsonObject("banners");
            return banners.get(r.required("type"));
        });
    }
}
