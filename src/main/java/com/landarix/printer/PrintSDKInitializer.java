/*
 * Sets up the printer SDK at app start and keeps its catalogue of derived printer models up to
 * date. init configures PrinterManager with the saved model, falls back to M02 when the
 * initPrinter callback reports a result, wires the status handler and installs a remote bridge
 * client backed by PrinterRemoteClient. It also fetches derived models on the io scheduler; a
 * successful response is rebuilt as JSON, reconciled with the user's bound printers and last
 * model, then saved to devicesJson.json and preferences, while an error or null response reads
 * that file back instead. Both paths end by publishing letter SN lists and derived models to
 * PrinterManager.
 */
package com.landarix.printer;

import printer.status.PrintSuccessListener;
import printer.status.PrinterStatusHandler;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observable;

import android.app.Application;
import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.landarix.basiclib.util.JsonFileUtils;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.printer.connect.model.entity.DeriveResponse;
import com.landarix.printer.connect.model.entity.PrinterBinding;
import com.landarix.printer.paper.PaperType;
import com.landarix.printsdk.entity.ModelEntity;

import android.annotation.SuppressLint;

import app.printer3.PrintLogger;
import app.printer3.PrinterManager;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.BiConsumer;

import paper.policy.PaperManager;

import printer.sdk.ModelWhitelist;
import printer.sdk.PrinterPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import app.printer.binding.PrinterRemoteClient;
import app.printer.derive.DeriveRepository;
import app.printer5.PrinterRepository;
import app.callback4.StringCallback;
import app.core.AppContext;
import printer.connect.BridgeConnector;
import printer3.BasePrinter;
import printer3.PrinterBase;

public class PrintSDKInitializer {
    /**
     * Assigned only in init, before the derive fetch starts, so the fallback reinitialisation
     * inside the derive-response callback can use it.
     */
    private static Application mApplication;
    @SuppressLint("CheckResult")
    private static void getDerivativeModels() {//获取派生机
        DeriveRepository deriveRepository = new DeriveRepository();
        // Runs the fetch on the io scheduler; a response goes to handleDeriveResponse and any
        // error to handleDeriveError, which falls back to the locally saved file.
        deriveRepository.fetchDerive().subscribeOn(Schedulers.io()).subscribe(PrintSDKInitializer::handleDeriveResponse, PrintSDKInitializer::handleDeriveError);
    }

    private static void getLocalModelEntityList() {//本地读取
        // Subscribes with no handlers, so the file is read on the io scheduler purely for the side
        // effect of convertJson publishing its lists to PrinterManager.
        Observable.create(PrintSDKInitializer::loadLocalModelsBody).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Defers returning the list until subscription and emits it as a single item, which lets
     * flatMapObservable turn the Single binding result into an Observable.
     */
    public static Observable<List<PrinterBinding>> wrapBindings(List<PrinterBinding> list) {
        return Observable.fromCallable(() -> list);
    }

    /**
     * The consumer receives the bound printers, or an empty list if the request fails, so callers
     * only ever see failure as "no bindings".
     */
    @SuppressLint("CheckResult")
    private static void getPrinterBindingList(Consumer<List<PrinterBinding>> resultCallback) {
        //调用接口，获取用户的预绑定打印机信息
        new PrinterRepository().listBindingsAsync().flatMapObservable(PrintSDKInitializer::wrapBindings).subscribeOn(Schedulers.io()).subscribe(resultCallback::accept, e-> resultCallback.accept(new ArrayList<>()));
    }

    /**
     * Reads the cached derive JSON from SpUtils under Printer/derive_list and returns null when it
     * is absent, empty or fails to parse. Parsing goes through convertJson, so a successful call
     * also publishes the cached lists to PrinterManager.
     */
    private static List<ModelEntity> getSPModelEntityList() {
        String devicesJsonString = SpUtils.get("Printer", "derive_list", null);
        if (!TextUtils.isEmpty(devicesJsonString)) {
            List<ModelEntity> list = null;
            try {
                list = convertJson(new JSONObject(devicesJsonString));
            } catch (Exception e) {
            }
            return list;
        }
        return null;
    }

    public static void init(Application context, final PrintSuccessListener printSuccessListener, final StringCallback stringCallback) {
        mApplication = context;
        // The return value is ignored; the call only matters for convertJson publishing the cached
        // SN and model lists before the printer is initialised.
        getSPModelEntityList();
        PrinterManager.setDebug(false);
        PrintLogger.enabled = false;
        final String model = PrinterPreferences.getCurrentModel();
        // Only an exact "M832" disables the first search; any other saved value, including null,
        // enables it.
        PrinterManager.firstSearchMachine.setValue("M832".equals(model) ? false : true);
        PrinterManager.initPrinter(context, new ModelWhitelist(), model, new StringCallback() {
            @Override
            public void onResult(String result) {
                // On a result the saved model is abandoned: the printer is reinitialised as M02,
                // currentModel becomes M02 and lastModel is cleared before the result string is
                // forwarded.
                PrinterManager.initPrinter(context, new ModelWhitelist(), "M02", null);
                PrinterPreferences.put("currentModel", "M02");
                PrinterPreferences.put("lastModel", null);
                if (stringCallback != null) {
                    stringCallback.onResult(result);
                }
            }

            @Override
            public void onCancel() {
                // On cancel the saved model stays active, and a PrinterBase gets its override flag
                // from whether that model supports dynamic paper.
                BasePrinter activedPrinter = PrinterManager.getActivePrinter();
                if (activedPrinter instanceof PrinterBase) {
                    ((PrinterBase) activedPrinter).setOverrideFlag(PrinterPreferences.isDynamicPaperSupport(model));
                }
                if (stringCallback != null) {
                    stringCallback.onCancel();
                }

            }
        });
        // Starts asynchronously, so the initPrinter call above completes before any derive
        // response is handled.
        getDerivativeModels();
        PrinterStatusHandler statusHandler = PrinterStatusHandler.getInstance();
        statusHandler.registerLifecycle(mApplication);
        statusHandler.setPrintSuccessListener(printSuccessListener);
        PrinterManager.printStatusHandler = statusHandler;
        // Remote printing stays off unless the Printer/isRemoteEnable flag was saved as true.
        PrinterManager.setRemoteEnable(SpUtils.get("Printer", "isRemoteEnable", false));
        PrinterManager.remoteCapital = new BridgeConnector.BridgeClient() {
            private final PrinterRemoteClient remoteClient = new PrinterRemoteClient();

            @Override
            public void connect(String sn, long timeout, BiConsumer<Boolean/*connected*/, Boolean/*timeout*/> callback) {
                // The timeout operator fails the request with a TimeoutException after timeout
                // milliseconds, which is why the error branch treats it like a socket timeout.
                remoteClient.fetchOnlineState(sn).timeout(timeout, TimeUnit.MILLISECONDS)
                        .subscribe((onlineState, throwable) -> {
                            if (throwable == null) {
                                // Reports connected only for state 1; the second flag is true only
                                // when the failure was a timeout.
                                callback.accept(onlineState.state == 1, false);
                            } else {
                                callback.accept(false, throwable instanceof SocketTimeoutException
                                        || throwable instanceof TimeoutException);
                            }
                        });
            }
            @Override
            public void send(String sn, byte[] bytes, int length, Consumer<Boolean> callback) {
                // The callback gets true only when the upload completes without error and its
                // result is true; any error reports false.
                remoteClient.uploadPrintData(sn, bytes, length)
                        .subscribe((data, throwable)->callback.accept(throwable==null&&data));
            }
        };
        PaperManager.initPaperType();
    }


    /**
     * Collects models from bindings that have a printer with a non-empty model and checks for an
     * exact match; an empty binding list gives false.
     */
    private static boolean isBindingContains(String model, List<PrinterBinding> printerBindings) {
        List<String> havedModels = new ArrayList<>();
        for (PrinterBinding bindings : printerBindings) {
            if (bindings.printer != null && !TextUtils.isEmpty(bindings.printer.getModel())) {
                havedModels.add(bindings.printer.getModel());
            }
        }
        return havedModels.contains(model);
    }

    /**
     * Returns true at once when PrinterManager.toTModel leaves the model unchanged; otherwise true
     * only if some derived entity's TModel equals the model. For example, if toTModel maps "D1" to
     * something else and no entity has TModel "D1", the result is false.
     */
    private static boolean isContains(String model, List<ModelEntity> mDerivelist) {
        String tModel = PrinterManager.toTModel(model);
        if(TextUtils.equals(tModel,model)) return true;
        List<String> havedModels = new ArrayList<>();
        for (ModelEntity derive : mDerivelist) {
            havedModels.add(derive.getTModel());
        }
        return havedModels.contains(model);
    }

    /**
     * Expects data.letterSnList, data.modelList and an snList in each model entry; if any is
     * missing, or the argument is null, the exception is caught and null is returned without
     * publishing anything. tmodel, nmodel and the three URLs are optional.
     */
    public static List<ModelEntity> convertJson(JSONObject devicesJsonString) {
        try {
            //解析JSON
            JSONObject data = devicesJsonString.getJSONObject("data");
            JSONArray letterSnList = data.getJSONArray("letterSnList");
            JSONArray modelList = data.getJSONArray("modelList");
            List<String> letterSnListResult = new ArrayList<>();
            List<ModelEntity> modelListResult = new ArrayList<>();
            // 遍历字母前缀打印机SN号集合
            if (letterSnList.length() > 0) {
                // 遍历字母前缀派生打印机SN号集合
                for (int i = 0; i < letterSnList.length(); i++) {
                    String letterSn = letterSnList.getString(i);
                    letterSnListResult.add(letterSn);
                }
            }
            // 遍历打印机列表
            if (modelList.length() > 0) {
                for (int i = 0; i < modelList.length(); i++) {
                    JSONObject model = modelList.getJSONObject(i);
                    ModelEntity modelResult = new ModelEntity();
                    // 遍历打印机SN号集合
                    List<String> snListResult = new ArrayList<>();
                    JSONArray snList = model.getJSONArray("snList");
                    if (snList.length() > 0) {
                        // 遍历打印机SN号集合
                        for (int j = 0; j < snList.length(); j++) {
                            String sn = snList.getString(j);
                            snListResult.add(sn);
                        }
                    }
                    modelResult.setSnList(snListResult);
                    // handleDeriveResponse writes these keys with JSON put, which leaves a key out
                    // when its value is null, so these has checks skip fields the server did not
                    // send.
                    if (model.has("tmodel")) {
                        modelResult.setTModel(model.getString("tmodel"));
                    }
                    if (model.has("nmodel")) {
                        modelResult.setNModel(model.getString("nmodel"));
                    }
                    // Every parsed entry is marked derived regardless of the stored isDerive key,
                    // which is never read.
                    modelResult.setDerive(true);
                    if (model.has("iconUrl")) {
                        modelResult.setIconUrl(model.getString("iconUrl"));
                    }
                    if (model.has("iconBlackUrl")) {
                        modelResult.setIconBlackUrl(model.getString("iconBlackUrl"));
                    }
                    if (model.has("imageUrl")) {
                        modelResult.setImageUrl(model.getString("imageUrl"));
                    }
                    modelListResult.add(modelResult);
                }
            }
            //存储打印机信息并传递至SDK层
            PrinterManager.setLetterSnList(letterSnListResult);
            // Publishing happens only after the whole document has parsed, so a malformed entry
            // leaves PrinterManager's lists untouched.
            PrinterManager.setDeriveModelList(modelListResult);
            return modelListResult;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Any fetch failure, including timeouts, loads the last saved devicesJson.json instead.
     */
    public static void handleDeriveError(Throwable throwable) {
        getLocalModelEntityList();
    }

    /**
     * Mirrors the response into the same JSON layout convertJson reads, while also building the
     * in-memory lists; saving and publishing wait for the binding request. A null response falls
     * back to the local file.
     */
    public static void handleDeriveResponse(DeriveResponse deriveResponse) throws Throwable {
        if (deriveResponse != null) {
            JSONObject devicesJsonString = new JSONObject();
            JSONObject data = new JSONObject();
            JSONArray letterSnList = new JSONArray();
            JSONArray modelList = new JSONArray();
            List<String> letterSnListResult = new ArrayList<>();
            List<ModelEntity> modelListResult = new ArrayList<>();
            // 遍历字母前缀打印机SN号集合
            if (deriveResponse != null && deriveResponse.getLetterSnList() != null) {
                // 遍历字母前缀派生打印机SN号集合
                for (String letterSn : deriveResponse.getLetterSnList()) {
                    letterSnList.put(letterSn);
                    letterSnListResult.add(letterSn);
                }
            }
            // 遍历打印机列表
            if (deriveResponse != null && deriveResponse.getModelList() != null) {
                for (ModelEntity modelEntity : deriveResponse.getModelList()) {
                    JSONObject model = new JSONObject();
                    model.put("tmodel", modelEntity.getTModel());
                    model.put("nmodel", modelEntity.getNModel());
                    model.put("iconUrl", modelEntity.getIconUrl());
                    model.put("iconBlackUrl", modelEntity.getIconBlackUrl());
                    model.put("imageUrl", modelEntity.getImageUrl());
                    model.put("isDerive", true);
                    JSONArray snList = new JSONArray();
                    // 遍历打印机SN号集合
                    if (modelEntity != null && modelEntity.getSnList() != null) {
                        // 遍历打印机SN号集合
                        for (String sn : modelEntity.getSnList()) {
                            snList.put(sn);
                        }
                    }
                    // The response's own entity is marked derived and added to the result, so the
                    // published list shares objects with the response.
                    modelEntity.setDerive(true);
                    model.put("snList", snList);
                    modelList.put(model);
                    modelListResult.add(modelEntity);
                }
            }
            data.put("letterSnList", letterSnList);
            data.put("modelList", modelList);
            devicesJsonString.put("data", data);
            // Saving and publishing run inside this callback, after the binding request finishes;
            // a failed request yields an empty list, which skips reconciliation but still saves
            // and publishes the fresh lists.
            getPrinterBindingList(printerBindings -> {
                String localModel = SpUtils.get("Printer", "lastModel",null);
                if(!TextUtils.isEmpty(localModel)&&!printerBindings.isEmpty()){
                    // Reads the cache from before this run, since the new list is saved only
                    // below. Its convertJson call republishes the old lists, but the publishing at
                    // the end of this callback replaces them.
                    List<ModelEntity> modelEntityList = getSPModelEntityList();
                    // Negated, so true means the last model is neither left unchanged by toTModel
                    // nor present in the fresh derived list.
                    boolean isDevicesContains = !isContains(localModel, modelListResult);
                    ModelEntity modelEntity = findModelEntity(localModel, modelEntityList);
                    boolean isContain = isBindingContains(localModel, printerBindings);
                    // Example: lastModel "D1" is dropped from the server list, still bound, and
                    // found in the cache, so its cached entry is appended to both the result list
                    // and the saved JSON and stays selectable.
                    if (isDevicesContains && isContain && modelEntity != null) {
                        modelListResult.add(modelEntity);
                        try {
                            JSONObject model = new JSONObject();
                            model.put("tmodel", modelEntity.getTModel());
                            model.put("nmodel", modelEntity.getNModel());
                            model.put("iconUrl", modelEntity.getIconUrl());
                            model.put("iconBlackUrl", modelEntity.getIconBlackUrl());
                            model.put("imageUrl", modelEntity.getImageUrl());
                            model.put("isDerive", true);
                            JSONArray snList = new JSONArray();
                            // 遍历打印机SN号集合
                            if (modelEntity != null && modelEntity.getSnList() != null) {
                                // 遍历打印机SN号集合
                                for (String sn : modelEntity.getSnList()) {
                                    snList.put(sn);
                                }
                            }
                            modelEntity.setDerive(true);
                            model.put("snList", snList);
                            modelList.put(model);
                        } catch (Exception e) {
                        }
                    }else if(isDevicesContains&&!isContain){
                        PrinterManager.initPrinter(mApplication, new ModelWhitelist(), "M02", null);
                        PrinterPreferences.put("currentModel", "M02");
                        PrinterPreferences.put("lastModel", null);
                        PaperManager.setPaperType(PaperType.SMALL_ROLL);
                    }
                }
                // The file written here is what handleDeriveError and a null response read back on
                // a later failed fetch.
                JsonFileUtils.writeJson(AppContext.appContext,devicesJsonString, "devicesJson.json");
                PrinterPreferences.put("derive_list", devicesJsonString.toString());
                //存储打印机信息并传递至SDK层
                PrinterManager.setLetterSnList(letterSnListResult);
                PrinterManager.setDeriveModelList(modelListResult);
            });
        } else {
            getLocalModelEntityList();
        }
    }

    /**
     * Returns the first entity whose TModel equals the model, or null when the model is empty, the
     * list is null or empty, or nothing matches.
     */
    private static ModelEntity findModelEntity(String localModel, List<ModelEntity> modelEntityList) {
        if(TextUtils.isEmpty(localModel)||modelEntityList==null||modelEntityList.isEmpty()) return null;
        for(ModelEntity entity: modelEntityList){
            if(TextUtils.equals(entity.getTModel(),localModel)){
                return entity;
            }
        }
        return null;
    }

    /**
     * Reads the saved devicesJson.json and lets convertJson publish it; content that does not
     * parse is dropped by convertJson and publishes nothing.
     */
    public static void loadLocalModelsBody(ObservableEmitter<List<ModelEntity>> emitter) {
        JSONObject jsonObject = JsonFileUtils.readJson(AppContext.appContext, "devicesJson.json");
        convertJson(jsonObject);
    }
}
