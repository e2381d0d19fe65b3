/*
 * A view model for a subscription purchase screen: it loads products and banners, checks redeem
 * codes and prize exchanges, creates server orders, starts a GooglePay purchase or upgrade,
 * verifies the purchase with the server and sends analytics events. The purchase runs in steps:
 * createOrder posts the order, handleCreateOrderResult stores it in order and calls
 * launchGooglePay, the purchase listener calls checkOrder, and onOrderVerified either finishes or
 * hands off to startOrderPolling. Each step reports to a Consumer with an integer: 0 success, 1
 * failure, 2 cancel and 3 for server code 6013. The fields createOrderEntity, order,
 * purchaseToken, sku and productName are shared with the event builders. Calling
 * fetchPurchaseToken before createOrder decides whether the purchase is new or an upgrade.
 */
package com.landarix.payment.vm;

import static com.landarix.basiclib.ab.utils.AbTestSP.getConfig;
import static com.landarix.basiclib.util.LocaleUtils.getServerLanguageCode;
import static app.constants2.OrderConstants.adId;
import static app.constants2.OrderConstants.adType;
import static app.constants2.OrderConstants.componentGroupId;
import static app.constants2.OrderConstants.componentGroupVersion;
import static app.constants2.OrderConstants.componentVersion;
import static app.constants2.OrderConstants.compApiJson;
import static app.constants2.OrderConstants.graphicComponentId;
import static app.constants2.OrderConstants.graphicElementId;
import static app.constants2.OrderConstants.graphicPageId;
import static app.constants2.OrderConstants.modulePosition;
import static app.constants2.OrderConstants.tattooGraphicComponentId;
import static app.constants2.OrderConstants.tattooGraphicElementId;
import static app.constants2.OrderConstants.tattooGraphicPageId;
import static app.printer2.PrinterUtils.isSpecialOrSimulated;
import static app.rx.lifecycle.LifecycleObservables.bindLifeCycle;

import io.reactivex.rxjava3.core.Single;

import callbacks.SchedulerHelper;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import prefs.Preference;

import com.landarix.basiclib.api.middle.MiddleResult;
import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.manager.IntervalTimer;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.login.model.entity.User;
import com.landarix.payment.model.entity.BannerEntity;
import com.landarix.payment.model.entity.BannerResponse;
import com.landarix.payment.model.entity.CreateOrderResult;
import com.landarix.payment.model.entity.OrderEntity;
import com.landarix.payment.model.entity.ProductEntity;
import com.landarix.payment.model.entity.PurchaseTokenResult;
import com.landarix.payment.model.entity.RedeemCode;
import com.landarix.sensors.model.PayResultEvent;
import com.landarix.sensors.model.PremPayResultEvent;
import com.landarix.sensors.model.PremVipPackageClickEvent;
import com.landarix.sensors.model.PremVipViewEvent;
import com.landarix.sensors.model.RedeemPopupExposureEvent;
import com.landarix.sensors.model.RedeemResultEvent;
import com.landarix.sensors.model.VipPackageClickEvent;
import com.landarix.sensors.model.VipViewEvent;
import com.landarix.sensors.model.performance.PerformancePayEvent;
import com.landarix.sensors.model.performance.PerformancePayOrderCheckEvent;

import app.printer3.PrinterManager;

import app.billing.AccountRepository;
import app.billing.PrizeRepository;

import app.callbacks.AnalyticsParams;

import app.login.CreditHelper;
import app.login.LoginPrefs;
import app.login.LoginUserStore;

import app.payment2.PaymentSettings;

import app.purchase.ProductInfo;
import app.purchase.PurchaseInfo;

import analytics2.Analytics;

import googlepay.GooglePay;
import googlepay.PayParams;
import googlepay.UpgradeParams;

import print.callback.PrintResultListener;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

public class SubMemberViewModel extends BaseViewModel {
    public final AccountRepository paymentApi = new AccountRepository();
    public final PrizeRepository middleApi = new PrizeRepository();

    /**
     * Filled only with the banner image list of a response whose code is 2000 and whose data is
     * not null; postValue allows the write from the background thread that combines the home
     * results.
     */
    public MutableLiveData<List<BannerEntity>> bannerList = new MutableLiveData<>();
    /**
     * Written by both combineHomeResults and handleProductsResult, so whichever load finishes last
     * decides what observers see.
     */
    public MutableLiveData<List<ProductEntity>> productList = new MutableLiveData<>();

    // 支付相关
    public OrderEntity order;
    /**
     * Set by handlePurchaseTokenResult. When it is not empty, launchGooglePay starts an upgrade
     * that replaces this token instead of a new purchase. createOrder and checkOrder use their own
     * parameters or locals of the same name, not this field.
     */
    public String purchaseToken;
    public String sku;
    public String productName;
    public CreateOrderEntity createOrderEntity;
    public ProductEntity productEntity;
    /**
     * Created fresh by each startOrderPolling call and cancelled on a verified result, a timeout,
     * a user cancel or onCleared.
     */
    public IntervalTimer countdownTimer;
    /**
     * Start of the current polling run in epoch milliseconds; 0 means no run is active.
     * checkOrderTimeout measures elapsed time from this value.
     */
    public long pollStartTime = 0;
    public long pollTimeoutSeconds = 180; // 3分钟超时
    /**
     * Set once in checkOrder and not reset by polling, so the duration reported by trackOrderCheck
     * covers the first check plus any polling that follows.
     */
    public long checkStartTime;
    /**
     * When it holds entries, getResourceIdList uses it in place of the resource list carried by
     * createOrderEntity.
     */
    public ArrayList<String> resourceIdList;
    public RedeemCode redeemCode;
    /**
     * Set at the start of createOrder, before the null check on the entity; trackGooglePayResult
     * and trackPremPayResult subtract it from payEndTime to get the pay time.
     */
    public long payStartTime;
    public long payEndTime;
    public final String packageName = "com.example.app";

    // 登录状态相关
    public final Preference<String> loginUser = LoginPrefs.preference("login_user", null);

    public SubMemberViewModel(SavedStateHandle handle) {
        super(handle);
    }

    // 加载首页数据
    public void loadHomeData(LifecycleOwner owner, Consumer<Boolean> liveData) {

        // Both request arguments follow the same flag: 3 when isSpecialOrSimulated is true,
        // otherwise 1.
        int lang = isSpecialOrSimulated()?3:1;
        int product = isSpecialOrSimulated()?3:1;

        // Single.zip waits for both requests and passes both results to combineHomeResults once.
        // An error in either request goes to the error handler, which reports false, so no partial
        // result reaches liveData in that case.
        Disposable disposable = SchedulerHelper.applySchedulers(Single.zip(
                                paymentApi.getProductList(product),
                                paymentApi.getBanner(lang),
                                this::combineHomeResults
                        )
                        .compose(bindLifeCycle(owner))
                        .subscribeOn(Schedulers.io()), liveData)
                .subscribe(liveData::accept, throwable -> liveData.accept(false));
        compositeDisposable.add(disposable);
    }

    // 合并商品与Banner结果，两者都成功时返回true
    private Boolean combineHomeResults(QuinResult productResult, QuinResult bannerResult) {
        // The product list is posted on code 2000 even when data is null. The banner branch below
        // also requires non-null data, because it calls a method on the response.
        if (productResult != null && productResult.code == 2000) {
            productList.postValue((List<ProductEntity>) productResult.data);
        }
        if (bannerResult != null && bannerResult.code == 2000 && bannerResult.data != null) {
            bannerList.postValue(((BannerResponse) bannerResult.data).getBannerImageList());
        }
        // Success depends only on the two codes, not on the data. For example, products 2000 and
        // banner 500: the product list is posted and the method returns false.
        return productResult != null && productResult.code == 2000
                && bannerResult != null && bannerResult.code == 2000;
    }

    // 获取登录用户信息
    public void fetchCurrentUser() {
        // Not bound to a lifecycle owner; the disposable is held only by compositeDisposable. On
        // error updateUser receives null and does nothing, so the stored user is left unchanged.
        Disposable disposable = paymentApi.getCurrentUser()
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::updateUser, throwable -> updateUser(null));
        compositeDisposable.add(disposable);
    }

    // 提交兑换/续费码
    public void submitRedeemCode(String code, LifecycleOwner owner, Consumer<Integer> callback) {
        // The result code goes to the callback unchanged. The user is saved only on code 2000 with
        // data. A null result or any error becomes 5010.
        Disposable disposable = paymentApi.fetchUser(code)
                .compose(bindLifeCycle(owner))
                .subscribe(
                        result -> emitLoginResultCode(callback, result),
                        throwable -> emitCodeOnError(callback, throwable)
                );
        compositeDisposable.add(disposable);
    }

    // 验证兑换码信息
    public void verifyRedeemCode(LifecycleOwner owner, String code, Consumer<Pair<Integer, RedeemCode>> callback) {
        // The callback receives the code and the RedeemCode data as a pair. It receives null, not
        // a pair, when the result is null or the request fails, so callers must check for null
        // before reading the pair.
        Disposable disposable = paymentApi.redeemCode(code)
                .compose(bindLifeCycle(owner))
                .subscribe(
                        result -> handleRedeemResult(callback, result),
                        throwable -> emitNullOnError(callback, throwable)
                );
        compositeDisposable.add(disposable);
    }
    public String getResourceIdList() {
        rt.b_2.t("getResourceIdList==").a("mCreateOrderEntity==%s",createOrderEntity);
        // Defaults to the comma string carried by the order entity. It is null when no entity has
        // been set.
        String resourceIdList = this.createOrderEntity==null?null:this.createOrderEntity.resourceIdList;
        // A non-empty local list overrides the entity value. Its blank entries are dropped before
        // joining: ["a", "", "b"] becomes "a,b". A list of only blank entries joins to an empty
        // string, which still replaces the entity value.
        if (this.resourceIdList != null && this.resourceIdList.size() > 0) {
            resourceIdList = this.resourceIdList.stream()
                    .filter(SubMemberViewModel::hasText)
                    .collect(Collectors.joining(","));
            rt.b_2.a.H("getResourceIdList==").a("resourceId==%s",resourceIdList);
        }
        return resourceIdList;
    }

    /**
     * Used as a stream filter in getResourceIdList; true for any string that is neither null nor
     * of length zero.
     */
    public static boolean hasText(String s) {
        return !TextUtils.isEmpty(s);
    }

    public void verifyMiddleOrder(String customerId, String rewardId, String rewardClickId, boolean force,
                                   LifecycleOwner owner, Consumer<Integer> callback) {
        // The raw MiddleResult code is forwarded to the callback. A null result and any error both
        // become 5010.
        Disposable disposable = middleApi.exchangePrize(customerId, rewardId, rewardClickId, force)
                .compose(bindLifeCycle(owner))
                .subscribe(
                        result -> handleMiddleResult(callback, result),
                        throwable -> handleNullOnFailure(callback, throwable)
                );
        compositeDisposable.add(disposable);
    }

    // 恢复待处理的支付校验
    public void resumePendingCheck(LifecycleOwner owner, Consumer<Integer> callback) {
        // All three values must be non-empty before the server check is repeated. If any one is
        // missing, the callback gets 6040 at once and no request is made.
        String purchaseToken = SpUtils.getString("Payment", "purchaseToken", null);
        String googleProductId = SpUtils.getString("Payment", "googleProductId", null);
        String orderNo = SpUtils.getString("Payment", "orderNo", null);
        if (!TextUtils.isEmpty(purchaseToken) && !TextUtils.isEmpty(googleProductId)
                && !TextUtils.isEmpty(orderNo)) {
            // This check passes Boolean.TRUE as the last argument, where the first check and the
            // polling checks pass false. The user is saved on code 2000 or 6025, and the raw code
            // is forwarded.
            Disposable disposable = paymentApi.bindAccount(packageName, googleProductId, purchaseToken,
                            null, null, orderNo, Boolean.TRUE)
                    .compose(bindLifeCycle(owner))
                    .subscribe(
                            result -> emitResultCode(callback, result),
                            throwable -> emitCodeOnError(callback, throwable)
                    );
            compositeDisposable.add(disposable);
        } else {
            callback.accept(6040);
        }
    }

    public void setCreateOrderEntity(CreateOrderEntity entity) {
        this.createOrderEntity = entity;
    }

    public void setProductEntity(ProductEntity entity) {
        this.productEntity = entity;
    }

    public void setRedeemCode(RedeemCode code) {
        this.redeemCode = code;
    }

    public RedeemCode getRedeemCode() {
        return redeemCode;
    }

    public ProductEntity getProductEntity() {
        return productEntity;
    }

    /**
     * 获取订单（已过滤无效订单）
     */
    public OrderEntity getOrderIfValid() {
        // An order whose type is 0 is cleared from the field, not only skipped. Later calls, and
        // the events that read order, then see null.
        if (order != null && order.getOrderType().intValue() == 0) {
            order = null;
        }
        return order;
    }

    public void fetchPurchaseToken(LifecycleOwner owner, Consumer<Pair<String, Boolean>> callback) {
        // Its result sets the purchaseToken field, which launchGooglePay reads to choose between a
        // new purchase and an upgrade, so this call must finish before createOrder if an upgrade
        // is wanted.
        Disposable disposable = paymentApi.getPurchaseToken()
                .compose(bindLifeCycle(owner))
                .subscribe(
                        result -> handlePurchaseTokenResult(callback, result),
                        throwable -> handlePairFalseOnError(callback, throwable)
                );
        compositeDisposable.add(disposable);
    }

    private void handlePurchaseTokenResult(Consumer<Pair<String, Boolean>> callback, QuinResult result) {
        Log.d("SubMemberViewModel: getGooglePayPurchaseToken", "result = " + result);
        // The token is stored whenever data is present, even if the code is not 2000. The Boolean
        // in the pair is true only for code 2000, and the first value is the user id from the same
        // data.
        if (result != null && result.data != null) {
            purchaseToken = ((PurchaseTokenResult) result.data).getPurchaseToken();
            callback.accept(new Pair<>(((PurchaseTokenResult) result.data).getUserId(), result.code == 2000));
            return;
        }
        callback.accept(new Pair<>(null, Boolean.FALSE));
    }

    public void createOrder(LifecycleOwner owner, String googleProductId,
                             String purchaseToken, CreateOrderEntity entity,
                             Consumer<Integer> callback) {
        // Set before the null check, so a call with a null entity still moves the pay start time.
        payStartTime = System.currentTimeMillis();
        // With a null entity the method returns without calling the callback, so the caller gets
        // no result code.
        if (entity == null) {
            return;
        }
        String resourceIdList1 = getResourceIdList();
        // The entity's resource list is overwritten only when getResourceIdList gives a non-empty
        // value, so an empty local result keeps whatever the entity already had.
        if (!TextUtils.isEmpty(resourceIdList1)) {
            entity.resourceIdList = resourceIdList1;
        }
        // A missing SKU is reported as a failed payment but does not stop the request; the order
        // is still created and the billing flow still starts with that product id.
        if (TextUtils.isEmpty(googleProductId)) {
            trackPayResult(false, "接口未返回SKU");
        }
        // Stored before the request so that the failure events sent from the result handlers can
        // read the entry type, entrance, page and entry point from it.
        this.createOrderEntity = entity;
        Disposable disposable = paymentApi.createOrder(entity)
                .compose(bindLifeCycle(owner))
                .subscribe(
                        result -> handleCreateOrderResult(googleProductId, owner, purchaseToken,
                                callback, result),
                        throwable -> handleCreateOrderError(callback, throwable)
                );
        compositeDisposable.add(disposable);
    }

    // 下单成功后拉起Google支付，6013返回3
    private void handleCreateOrderResult(String googleProductId, LifecycleOwner owner, String purchaseToken,
                                         Consumer<Integer> callback, QuinResult result) {
        if (result != null) {
            int code = result.code;
            // On 2000 the order from the response is stored in the order field before
            // launchGooglePay, so later verification and pay-result events can read its product id
            // and order number.
            if (code == 2000) {
                launchGooglePay(order = ((CreateOrderResult) result.data).getOrder(), googleProductId, owner,
                        purchaseToken, callback);
            } else if (code == 6013) {
                callback.accept(3);
            } else {
                trackPayResult(false, "创建订单失败");
                callback.accept(1);
            }
        } else {
            callback.accept(1);
            trackPayResult(false, "创建订单失败");
        }
    }

    private void handleCreateOrderError(Consumer<Integer> callback, Throwable throwable) {
        callback.accept(1);
        trackPayResult(false, "创建订单失败");
    }

    public void loadProducts(LifecycleOwner owner, Consumer<Pair<Boolean, List<ProductEntity>>> callback) {
        Disposable disposable = paymentApi.getProductList(2)
                .compose(bindLifeCycle(owner))
                .subscribe(
                        result -> handleProductsResult(callback, result),
                        throwable -> handlePairFalseNullOnError(callback, throwable)
                );
        compositeDisposable.add(disposable);
    }

    private void handleProductsResult(Consumer<Pair<Boolean, List<ProductEntity>>> callback, QuinResult result) {
        // Same rule as combineHomeResults: on 2000 the data is posted and also returned in the
        // pair, even if it is null. Any other code gives (false, null).
        if (result != null && result.code == 2000) {
            productList.postValue((List<ProductEntity>) result.data);
            callback.accept(new Pair<>(Boolean.TRUE, (List<ProductEntity>) result.data));
        } else {
            callback.accept(new Pair<>(Boolean.FALSE, null));
        }
    }

    public void requestText(LifecycleOwner owner, String query, Consumer<String> callback) {
        // The callback receives the response data cast to String on code 2000, and null for any
        // other code, a null result or an error.
        Disposable disposable = paymentApi.getAppConfig(query)
                .compose(bindLifeCycle(owner))
                .subscribe(
                        result -> emitTextResult(callback, result),
                        throwable -> emitNullOnFailure(callback, throwable)
                );
        compositeDisposable.add(disposable);
    }

    // ==================== 支付校验相关 ====================

    // 处理验证回调结果
    private void onOrderVerified(String googleProductId, String purchaseToken, String orderNo,
                                 Consumer<Integer> callback, LifecycleOwner owner, QuinResult result) {
        // 保存凭证，便于之后恢复校验
        PaymentSettings.setValue("googleProductId", googleProductId);
        // The values are saved before the result is examined, so they are kept after a success
        // too. They are saved under the same key names that resumePendingCheck reads from the
        // "Payment" settings.
        PaymentSettings.setValue("purchaseToken", purchaseToken);
        PaymentSettings.setValue("orderNo", orderNo);
        // Codes 2000 and 6025 both count as verified. The user from the data is saved if present,
        // and the callback gets 0.
        if (result != null && (result.code == 2000 || result.code == 6025)) {
            if (result.data != null) {
                LoginUserStore.saveLoginUser((User) result.data);
            }
            trackOrderCheck(true);
            notifyResult(callback, 0);
            return;
        }
        // Any other code, including a null result, does not fail the purchase; it hands the same
        // token, product and order number to the polling loop.
        startOrderPolling(owner, purchaseToken, googleProductId, orderNo, callback);
    }

    /**
     * A request error on the first check fails at once with code 1 and does not start polling,
     * unlike a non-success code.
     */
    private void handleVerifyError(Consumer<Integer> callback, Throwable throwable) {
        trackOrderCheck(false);
        notifyResult(callback, 1);
        trackPayResult(false, "订单校验失败");
    }

    /**
     * 检查订单是否超时
     */
    public final void checkOrderTimeout(Consumer<Integer> callback) {
        // Called only after a failed check during polling. With pollTimeoutSeconds 180 the limit
        // is 180000 ms: a failure at 185000 ms elapsed ends the run with code 1, while one at
        // 175000 ms does nothing and waits for the next tick.
        long currentTime = System.currentTimeMillis();
        // 计算已运行时间（毫秒）
        long elapsedMillis = currentTime - pollStartTime;
        // 超时阈值（毫秒）
        long timeoutMillis = pollTimeoutSeconds * 1000;

        // 判断是否超时
        if (elapsedMillis > timeoutMillis) {
            trackOrderCheck(false);
            notifyResult(callback, 1);
            // pollStartTime is reset only when a timer exists. After a reset to 0 the elapsed time
            // is the whole epoch time, so any later call on a failed check reports a timeout at
            // once.
            if (countdownTimer != null) {
                countdownTimer.cancel();
                pollStartTime = 0;
            }
            trackPayResult(false, "订单校验超时");
        }
    }

    /**
     * 启动订单轮询
     */
    public final void startOrderPolling(LifecycleOwner owner, String purchaseToken,
                                    String googleProductId, String orderNo, Consumer<Integer> callback) {
        // The interval is in seconds and goes to IntervalTimer.startSeconds. With the 180-second
        // limit, a run allows about eighteen checks.
        long intervalSeconds = 10; // 每10秒检查一次
        countdownTimer = new IntervalTimer();
        // Taken when the timer is created, so the timeout counts from the start of polling, not
        // from checkOrder.
        pollStartTime = System.currentTimeMillis();

        countdownTimer.startSeconds(intervalSeconds, new IntervalTimer.TickListener() {
            @Override
            public void onTick(Long aLong) {
                // Each tick sends a new check request and adds it to compositeDisposable. Ticks do
                // not wait for the previous request to finish, so more than one request can be in
                // flight.
                Disposable disposable = paymentApi.bindAccount(packageName, googleProductId,
                                purchaseToken, null, null, orderNo, false)
                        .compose(bindLifeCycle(owner))
                        .subscribe(
                                result -> handleCheckResult(callback, result),
                                throwable -> handleCheckError(callback, throwable)
                        );
                compositeDisposable.add(disposable);
            }

            @Override
            public void onError2() {
                // A timer error reports failure with code 1 but sends no check or pay-result
                // event.
                notifyResult(callback, 1);
            }

            // 处理轮询结果
            private void handleCheckResult(Consumer<Integer> callback, QuinResult result) {
                // Uses the same success rule as onOrderVerified. On success it also stops the
                // timer and resets pollStartTime to end the run.
                if (result != null && (result.code == 2000 || result.code == 6025)) {
                    if (result.data != null) {
                        LoginUserStore.saveLoginUser((User) result.data);
                    }
                    trackOrderCheck(true);
                    notifyResult(callback, 0);
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                        pollStartTime = 0;
                    }
                } else {
                    // Both a non-success code and a request error fall through to the timeout
                    // check, so polling keeps going until it succeeds or runs past the limit.
                    checkOrderTimeout(callback);
                }
            }

            // 处理轮询错误
            private void handleCheckError(Consumer<Integer> callback, Throwable throwable) {
                checkOrderTimeout(callback);
            }
        });
    }

    // ==================== 埋点相关 ====================

    public void trackPageEvent(String eventName){
        // Each page event carries the machine name from PrinterManager and the server language
        // code.
        HashMap<String, String> params = new HashMap<>();
        params.put("Machine", PrinterManager.getInstance().getMachineName());
        params.put("Language", getServerLanguageCode());
        Analytics.reportEventWithParams(eventName, params);
    }

    public void trackVipSelect(String price){
        HashMap<String, String> params = new HashMap<>();
        params.put("vipPrice",price);
        params.put("Machine", PrinterManager.getInstance().getMachineName());
        params.put("Language", getServerLanguageCode());
        Analytics.reportEventWithParams("ac_vip_select", params);
    }

    public void trackVipSuccess(String from){
        // When from is empty, no event is sent.
        if(TextUtils.isEmpty(from)){
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        AnalyticsParams.putAnalyticsParams(params, "Machine", "Language", "vipEntrance", from);
        Analytics.reportEventWithParams("ac_vip_success", params);
    }

    /**
     * 订阅页面浏览埋点
     */
    public void trackVipView(String entryType, String entrance, String pageId) {
        VipViewEvent eventModel = new VipViewEvent();
        eventModel.setEntryType(entryType);
        eventModel.setEntrance(entrance);
        eventModel.setPageId(pageId);
        eventModel.setAdId(adId);
        eventModel.setAdType(adType);
        eventModel.setResourceIdList(getResourceIdList());
        // The tag resource list is copied untrimmed here, unlike the click and pay events, which
        // go through getTagResourceList and trim it.
        if(createOrderEntity!=null){
            eventModel.setEntryPoint(createOrderEntity.entryPoint);
            if(!TextUtils.isEmpty(createOrderEntity.tagResourceList)){
                eventModel.setTagResourceList(createOrderEntity.tagResourceList);
            }
        }
        eventModel.setGraphicPageId(graphicPageId);
        eventModel.setGraphicComponentId(graphicComponentId);
        eventModel.setGraphicElementId(graphicElementId);
        eventModel.setTatooGraphicPageId(tattooGraphicPageId);
        eventModel.setTatooGraphicComponentId(tattooGraphicComponentId);
        eventModel.setTatooGraphicElementId(tattooGraphicElementId);
        eventModel.setModulePosition(modulePosition);
        // The standard view uses graphicElementId as the component element id. The premium view
        // and premium pay result use tattooGraphicElementId instead.
        eventModel.setCompElementId(graphicElementId);
        eventModel.setCompApiJson(compApiJson);
        eventModel.setComponentGroupId(componentGroupId);
        eventModel.setComponentGroupVersion(componentGroupVersion);
        eventModel.setComponentVersion(componentVersion);
        // The A/B JSON is read from the config for the current user's cache key, so it follows
        // whichever user is cached when the event is built.
        eventModel.setAbJson(getConfig(CreditHelper.getUserCacheKey()));
        VipViewEvent.trackEvent(eventModel);
    }

    /**
     * 高级订阅页面浏览埋点
     */
    public void trackPremVipView(String entryType, String entrance, String pageId) {
        // Builds the same fields as trackVipView, except that compElementId is set from
        // tattooGraphicElementId.
        PremVipViewEvent eventModel = new PremVipViewEvent();
        eventModel.setEntryType(entryType);
        eventModel.setEntrance(entrance);
        eventModel.setPageId(pageId);
        eventModel.setAdId(adId);
        eventModel.setAdType(adType);
        eventModel.setResourceIdList(getResourceIdList());
        if(createOrderEntity!=null){
            eventModel.setEntryPoint(createOrderEntity.entryPoint);
            if(!TextUtils.isEmpty(createOrderEntity.tagResourceList)){
                eventModel.setTagResourceList(createOrderEntity.tagResourceList);
            }
        }
        eventModel.setGraphicPageId(graphicPageId);
        eventModel.setGraphicComponentId(graphicComponentId);
        eventModel.setGraphicElementId(graphicElementId);
        eventModel.setTatooGraphicPageId(tattooGraphicPageId);
        eventModel.setTatooGraphicComponentId(tattooGraphicComponentId);
        eventModel.setTatooGraphicElementId(tattooGraphicElementId);
        eventModel.setModulePosition(modulePosition);
        eventModel.setCompElementId(tattooGraphicElementId);
        eventModel.setCompApiJson(compApiJson);
        eventModel.setComponentGroupId(componentGroupId);
        eventModel.setComponentGroupVersion(componentGroupVersion);
        eventModel.setComponentVersion(componentVersion);
        eventModel.setAbJson(getConfig(CreditHelper.getUserCacheKey()));
        PremVipViewEvent.trackEvent(eventModel);
    }

    // 订阅点击埋点
    public void trackVipPackageClick(String entryType, String entrance, String productId, String productName) {
        VipPackageClickEvent eventModel = new VipPackageClickEvent();
        eventModel.setEntryType(entryType);
        eventModel.setEntrance(entrance);
        eventModel.setProductId(productId);
        // The resource list comes from getResourceIdList, so local resource ids replace the order
        // entity's list when any are set.
        eventModel.setResourceIdList(getResourceIdList());
        eventModel.setProductName(productName);
        eventModel.setAbJson(getConfig(CreditHelper.getUserCacheKey()));
        applyTagToPackageClick(eventModel);
        VipPackageClickEvent.trackEvent(eventModel);
    }

    // 高级订阅点击埋点
    public void trackPremPackageClick(String entryType, String entrance, String productId, String productName) {
        PremVipPackageClickEvent eventModel = new PremVipPackageClickEvent();
        eventModel.setEntryType(entryType);
        eventModel.setEntrance(entrance);
        eventModel.setResourceIdList(getResourceIdList());
        eventModel.setProductId(productId);
        eventModel.setProductName(productName);
        eventModel.setAbJson(getConfig(CreditHelper.getUserCacheKey()));
        applyTagToPremPackageClick(eventModel);
        PremVipPackageClickEvent.trackEvent(eventModel);
    }

    public void trackRedeemPopupExposure() {
        RedeemPopupExposureEvent.trackEvent();
    }

    // 下单时带入的标签资源，去掉首尾空白
    @androidx.annotation.Nullable
    public final String getTagResourceList() {
        // Returns the entity value with leading and trailing whitespace removed, or null. A value
        // of only spaces becomes empty after trimming, and the applyTag methods then leave the
        // event unset.
        if (createOrderEntity != null && !TextUtils.isEmpty(createOrderEntity.tagResourceList)) {
            return createOrderEntity.tagResourceList.trim();
        }
        return null;
    }

    /**
     * Each applyTag method sets the tag list on its event type only when getTagResourceList gives
     * non-empty text, so an event never carries a blank tag list.
     */
    public final void applyTagToPayResult(PayResultEvent event) {
        String tagResourceList = getTagResourceList();
        if (!TextUtils.isEmpty(tagResourceList)) {
            event.setTagResourceList(tagResourceList);
        }
    }

    public final void applyTagToPremPayResult(PremPayResultEvent event) {
        String tagResourceList = getTagResourceList();
        if (!TextUtils.isEmpty(tagResourceList)) {
            event.setTagResourceList(tagResourceList);
        }
    }

    public final void applyTagToPremPackageClick(PremVipPackageClickEvent event) {
        String tagResourceList = getTagResourceList();
        if (!TextUtils.isEmpty(tagResourceList)) {
            event.setTagResourceList(tagResourceList);
        }
    }

    public final void applyTagToPackageClick(VipPackageClickEvent event) {
        String tagResourceList = getTagResourceList();
        if (!TextUtils.isEmpty(tagResourceList)) {
            event.setTagResourceList(tagResourceList);
        }
    }

    // ==================== Getters/Setters ====================

    public void setResourceIds(ArrayList<String> ids) {
        // Stores the list as given. getResourceIdList reads it later, so changes made to the list
        // afterwards also show up there.
        this.resourceIdList = ids;
    }
    public void setSkuAndProductName(String sku, String productName) {
        this.sku = sku;
        this.productName = productName;
    }

    public void launchGooglePay(OrderEntity orderEntity, String googleProductId, LifecycleOwner owner
        , String purchaseToken, Consumer<Integer> callback) {
        // Start of this billing attempt; trackPerformancePay measures from it when the listener
        // reports results or an error.
        long startTime = System.currentTimeMillis();

        ArrayList<ProductInfo> list = new ArrayList<>();
        ProductInfo productInfo = new ProductInfo();
        productInfo.productId = googleProductId;
        list.add(productInfo);
        PayParams payParams;
        // The purchaseToken field, not the parameter of the same name, decides the mode: empty
        // means a new purchase, otherwise an UpgradeParams with replacement mode 1 that replaces
        // the stored token.
        if (TextUtils.isEmpty(getPurchaseToken2())) {
            payParams = new PayParams();
        } else {
            UpgradeParams upgradeParams = new UpgradeParams();
            payParams = upgradeParams;
            upgradeParams.setSubscriptionReplacementMode(1);
            upgradeParams.setOldPurchaseToken(getPurchaseToken2());
        }
        payParams.setProfileId(orderEntity.getOrderNo());
        // The purchaseToken parameter is used as the account id when it is not empty; otherwise
        // the order's user id is used.
        payParams.setAccountId(TextUtils.isEmpty(purchaseToken) ? orderEntity.getUserId(): purchaseToken);
        payParams.setProductType(orderEntity.getOrderType());
        payParams.setProducts(list);


        // GooglePay reports a success through onFinish, an error through onResult and a cancel through onStart.
        PrintResultListener printResultListener = new PrintResultListener() {
            @Override
            public void onFinish(int productType) {
                notifyResult(callback, 0);
            }

            @Override
            public void onResultsReady(List<PurchaseInfo> results) {
                // Purchase results continue into server verification with the order number of this
                // order. The callback gets its final code only after checkOrder and any polling
                // finish.
                trackPerformancePay(true, startTime);
                checkOrder(owner, results, googleProductId, orderEntity.getOrderNo(), callback);
            }

            @Override
            public void onResult(int productType, int resultCode, String errMsg) {
                trackPerformancePay(false, startTime);
                notifyResult(callback, 1);
                trackPayResult(false, "Google支付失败");
            }

            @Override
            public void onStart(int productType) {
                // On cancel it also stops any polling timer and resets pollStartTime, so an active
                // run cannot report after the user cancelled.
                notifyResult(callback, 2);
                trackPayResult(false, "用户取消支付");
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                    pollStartTime = 0;
                }
            }
        };
        // The same field test as above picks launch or launchUpgrade, so the cast to UpgradeParams
        // matches the object built earlier. The owner is cast to Activity, so it must be an
        // Activity.
        if (TextUtils.isEmpty(getPurchaseToken2())) {
            GooglePay.Holder.INSTANCE.launch((Activity) owner, payParams,printResultListener);
        } else {
            GooglePay.Holder.INSTANCE.launchUpgrade((Activity) owner, (UpgradeParams) payParams,printResultListener);
        }


    }
    // 向服务端校验购买凭证
    public final void checkOrder(LifecycleOwner owner, List<PurchaseInfo> results, String googleProductId, String orderNo, Consumer<Integer> callback) {
        // Starts the order-check duration used by trackOrderCheck for this check and for any
        // polling that follows.
        checkStartTime = System.currentTimeMillis();
        // Only the first purchase's token is checked. An empty or null list sends a null token.
        String purchaseToken = (results != null && !results.isEmpty()) ?
                results.get(0).getPurchaseToken() : null;

        Disposable disposable = paymentApi.bindAccount(packageName, googleProductId,
                        purchaseToken, null, null, orderNo, false)
                .compose(bindLifeCycle(owner))
                .subscribe(
                        result -> onOrderVerified(googleProductId, purchaseToken, orderNo, callback, owner, result),
                        throwable -> handleVerifyError(callback, throwable)
                );
        compositeDisposable.add(disposable);
        // resetState is called right after the request is subscribed, without waiting for the
        // server answer.
        GooglePay.Holder.INSTANCE.resetState();
    }
    // 订单校验耗时埋点
    public final void trackOrderCheck(boolean success) {
        PerformancePayOrderCheckEvent eventModel = new PerformancePayOrderCheckEvent();
        eventModel.setSuccess(success);
        // Measured from checkStartTime, so it only makes sense after checkOrder has run at least
        // once.
        eventModel.setOrderCheckDuration(System.currentTimeMillis() - checkStartTime);
        PerformancePayOrderCheckEvent.trackEvent(eventModel);
    }
    public void trackRedeemResult(boolean success, String code) {
        RedeemResultEvent eventModel = new RedeemResultEvent();
        eventModel.setSuccess(success);
        eventModel.setRedeemCode(code);
        RedeemResultEvent.trackEvent(eventModel);
    }
    public void trackPayResult(boolean success, String reason) {
        // Chooses the event type with the same flag that loadHomeData uses for its request
        // arguments.
        if( isSpecialOrSimulated()){
            trackPremPayResult(success, reason);
        }else {
            trackGooglePayResult(success, reason);
        }
    }
    public final void trackGooglePayResult(boolean success, String reason) {
        PayResultEvent eventModel = new PayResultEvent();
        String entryType = null;
        String entrance = null;
        // Entry type, entrance, page id and entry point come from the last entity passed to
        // createOrder or setCreateOrderEntity. Without one, the event is sent with these fields
        // null.
        if (createOrderEntity != null) {
            entryType = createOrderEntity.entryType;
            entrance = createOrderEntity.entrance;
            eventModel.setPageId(createOrderEntity.pageId);
            eventModel.setEntryPoint(createOrderEntity.entryPoint);
        }
        eventModel.setEntryType(entryType);
        eventModel.setEntrance(entrance);
        eventModel.setSuccess(success);
        eventModel.setMethod("Google Pay");

        if (!TextUtils.isEmpty(reason)) {
            eventModel.setFailReason(reason);
        }
        eventModel.setAdId(adId);
        eventModel.setAdType(adType);
        // Order fields come from the order stored by handleCreateOrderResult, so failures before
        // that point are reported with no product id or order number.
        eventModel.setProductId(order == null ? null : order.getProductId() + "");
        eventModel.setProductName(productName);
        // Pay time in seconds: a start of 1000 ms and an end of 4500 ms give 3.5.
        eventModel.setPayTime((payEndTime - payStartTime) / 1000.0);
        eventModel.setOrderNo(order == null ? null : order.getOrderNo());
        eventModel.setSku(sku);
        eventModel.setComponentGroupId(componentGroupId);
        eventModel.setComponentGroupVersion(componentGroupVersion);
        eventModel.setComponentVersion(componentVersion);
        eventModel.setModulePosition(modulePosition);
        eventModel.setCompElementId(graphicElementId);
        eventModel.setCompApiJson(compApiJson);
        eventModel.setResourceIdList(getResourceIdList());
        eventModel.setAbJson(getConfig(CreditHelper.getUserCacheKey()));
        applyTagToPayResult(eventModel);
        PayResultEvent.trackEvent(eventModel);
    }
    public final void trackPremPayResult(boolean success, String reason) {
        PremPayResultEvent eventModel = new PremPayResultEvent();
        String entryType = null;
        String entrance = null;
        if (createOrderEntity != null) {
            entryType = createOrderEntity.entryType;
            entrance = createOrderEntity.entrance;
            eventModel.setPageId(createOrderEntity.pageId);
            eventModel.setEntryPoint(createOrderEntity.entryPoint);
        }
        eventModel.setEntryType(entryType);
        eventModel.setEntrance(entrance);
        eventModel.setSuccess(success);
        eventModel.setMethod("Google Pay");
        eventModel.setProductId(order == null ? null : order.getProductId() + "");
        eventModel.setProductName(productName);
        // Uses the same fields as the standard pay result, except that compElementId is set from
        // tattooGraphicElementId below.
        eventModel.setPayTime((payEndTime - payStartTime) / 1000.0);
        eventModel.setOrderNo(order == null ? null : order.getOrderNo());
        eventModel.setSku(sku);
        if (!TextUtils.isEmpty(reason)) {
            eventModel.setFailReason(reason);
        }
        eventModel.setAdId(adId);
        eventModel.setAdType(adType);
        eventModel.setComponentGroupId(componentGroupId);
        eventModel.setComponentGroupVersion(componentGroupVersion);
        eventModel.setComponentVersion(componentVersion);
        eventModel.setModulePosition(modulePosition);
        eventModel.setCompElementId(tattooGraphicElementId);
        eventModel.setCompApiJson(compApiJson);
        eventModel.setResourceIdList(getResourceIdList());
        eventModel.setAbJson(getConfig(CreditHelper.getUserCacheKey()));
        applyTagToPremPayResult(eventModel);
        PremPayResultEvent.trackEvent(eventModel);
    }

    /**
     * Returns the token stored by handlePurchaseTokenResult; launchGooglePay reads it to decide
     * between a new purchase and an upgrade.
     */
    public String getPurchaseToken2() {
        return purchaseToken;
    }

    public final void trackPerformancePay(boolean success, long startTime) {
        PerformancePayEvent eventModel = new PerformancePayEvent();
        // Milliseconds from the start time given by launchGooglePay to the listener callback that
        // reports the result.
        eventModel.setOrderPayDuration(System.currentTimeMillis() - startTime);
        eventModel.setSuccess(success);
        PerformancePayEvent.trackEvent(eventModel);
    }

    public final void notifyResult(Consumer<Integer> callback, int result) {
        // A null callback is allowed here and skipped, unlike the static helpers below, which call
        // the callback directly.
        if (callback != null) {
            callback.accept(result);
        }
    }

    public final void updateUser(User user) {
        if (user != null) {
            LoginUserStore.saveLoginUser(user);
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Stops a running polling timer so its ticks do not send requests after the view model is
        // cleared.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    private static void emitNullOnFailure(Consumer<String> callback, Throwable ignored) {
        callback.accept(null);
    }

    private static void emitNullOnError(Consumer<Pair<Integer, RedeemCode>> callback, Throwable ignored) {
        callback.accept(null);
    }

    private static void emitCodeOnError(Consumer<Integer> callback, Throwable ignored) {
        // 5010 is the code sent for every request error in the integer callbacks, matching the
        // code sent for a null result.
        callback.accept(5010);
    }

    private static void handleMiddleResult(Consumer<Integer> callback, MiddleResult result) {
        if (result != null) {
            callback.accept(result.code);
        } else {
            callback.accept(5010);
        }
    }

    private static void handleNullOnFailure(Consumer<Integer> callback, Throwable ignored) {
        callback.accept(5010);
    }

    private static void handlePairFalseOnError(Consumer<Pair<String, Boolean>> callback, Throwable ignored) {
        callback.accept(new Pair<>(null, false));
    }

    private static void handlePairFalseNullOnError(Consumer<Pair<Boolean, List<ProductEntity>>> callback, Throwable ignored) {
        callback.accept(new Pair<>(false, null));
    }

    private static void handleRedeemResult(Consumer<Pair<Integer, RedeemCode>> callback, QuinResult result) {
        // A null result gives null instead of a pair, the same as on a request error.
        if (result != null) {
            callback.accept(new Pair<>(result.code, (RedeemCode) result.data));
        } else {
            callback.accept(null);
        }
    }

    private static void emitTextResult(Consumer<String> callback, QuinResult result) {
        if (result != null && result.code == 2000) {
            callback.accept((String) result.data);
        } else {
            callback.accept(null);
        }
    }

    private static void emitResultCode(Consumer<Integer> callback, QuinResult data) {
        if (data != null) {
            // Saves the user for both 2000 and 6025, the same success rule as order verification,
            // but forwards the raw code either way.
            if ((data.code == 2000 || data.code == 6025) && data.data != null) {
                LoginUserStore.saveLoginUser((User) data.data);
            }
            callback.accept(data.code);
        } else {
            callback.accept(5010);
        }
    }

    private static void emitLoginResultCode(Consumer<Integer> callback, QuinResult data) {
        if (data != null) {
            // Unlike emitResultCode, only code 2000 saves the user here; 6025 is forwarded without
            // saving.
            if (data.code == 2000 && data.data != null) {
                LoginUserStore.saveLoginUser((User) data.data);
            }
            callback.accept(data.code);
        } else {
            callback.accept(5010);
        }
    }

}
