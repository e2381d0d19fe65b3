/*
 * Wraps the PrinterApi service for printer bindings, status and print jobs. Each request method
 * builds a JSON or multipart body, passes the service call through ApiResults, and maps the Result
 * with one of the small mapper classes. Those mappers call back into the static helpers here,
 * which unwrap data or codes, convert between RemoteBindingDto and PrinterBinding, and sort
 * bindings newest first.
 */
package app.printer.binding;

import app.api4.ApiManager;
import app.api4.ApiResults;
import app.printer3.PrinterManager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.basiclib.util.AccountUtils;
import com.landarix.printer.connect.api.dto.RemoteBindingDto;
import com.landarix.printer.connect.model.entity.OnlineState;
import com.landarix.printer.connect.model.entity.PrinterBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import printer.remote.PrinterApi;
import printer3.BasePrinter;
import printer3.DualModePrinter;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;

/**
 * 打印机远程接口客户端
 */
public class PrinterRemoteClient {

    /**
     * Created once per client by ApiManager and used by every request method.
     */
    public final PrinterApi service;

    public PrinterRemoteClient() {
        service = ApiManager.createService(PrinterApi.class);
    }

    /**
     * 获取域名
     */
    public Single<String> fetchToken() {
        // Maps the domain-name request's Result to its data string via stringData.
        return ApiResults.toResultSingle(service.getDomainName())
                .map(new ResultStringMapper(0));
    }

    /**
     * 上传绑定列表
     *
     * @param bindings 绑定信息列表
     * @return 上传结果
     */
    public Single<Map<String, Integer>> uploadBindings(List<PrinterBinding> bindings) {
        // Each binding becomes a RemoteBindingDto via buildDto, which also stamps the user agent.
        List<RemoteBindingDto> dtos = (List<RemoteBindingDto>) bindings.stream()
                .map(new BindingToDtoMapper(0))
                .collect(Collectors.toList());
        JsonObject jsonObject = new JsonObject();
        // The list is nested under the key deviceList, so two bindings are sent as
        // {"deviceList":[{...},{...}]}.
        jsonObject.add("deviceList", new Gson().toJsonTree(dtos));
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"),
                jsonObject.toString()
        );
        // Emits the map carried in the Result's data.
        return ApiResults.toResultSingle(service.synchronizeDevices(body))
                .map(new ResultMapMapper(0));
    }


    /**
     * 获取绑定列表
     * @return 绑定列表
     */
    public Single<List<PrinterBinding>> fetchBindings() {
        // ResultListMapper drops entries whose printer cannot be created, sorts the rest by
        // connectedTime newest first, and turns missing data into an empty list.
        return ApiResults.toResultSingle(service.getBindingList())
                .map(new ResultListMapper(0));
    }

    /**
     * 检查绑定
     * @param mac MAC地址
     * @return 检查结果
     */
    public Single<Boolean> checkBound(String mac) {
        // Emits true only when the Result code is 0.
        return ApiResults.toResultSingle(service.deleteBinding(mac))
                .map(new ResultSuccessMapper(0));
    }

    /**
     * 保存绑定
     * @param binding 绑定信息
     * @return 保存结果
     */
    public Single<Integer> uploadBinding(PrinterBinding binding) {
        // Fields come from the binding's printer; connectedTime and updateTime are sent as decimal
        // strings of their long values.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("deviceMac", binding.printer.getAddress())
                .addFormDataPart("bluetoothName", binding.printer.getDisplayName())
                .addFormDataPart("deviceSn", binding.printer.getProductCode())
                .addFormDataPart("firmwareVersion", binding.printer.getExtraInfo())
                .addFormDataPart("connectLatestTime", String.valueOf(binding.connectedTime))
                .addFormDataPart("latestTime", String.valueOf(binding.updateTime));
        // Wi-Fi fields are added only for a dual-mode printer with both Wi-Fi name and IP set;
        // otherwise the form carries just the fixed fields.
        if (binding.printer instanceof DualModePrinter) {
            String wifiName = ((DualModePrinter) binding.printer).getWifiName();
            String ipAddress = ((DualModePrinter) binding.printer).getIpAddress();
            if (wifiName != null && ipAddress != null) {
                builder.addFormDataPart("wifiName", wifiName)
                        .addFormDataPart("ip", ipAddress);
            }
        }
        MultipartBody body = builder.build();
        // Emits the raw Result code rather than a success flag, so callers must interpret non-zero
        // codes themselves.
        return ApiResults.toResultSingle(service.saveDevice(body))
                .map(new ResultCodeMapper(0));
    }

    /**
     * 上传打印机信息
     * @param printer 打印机实例
     * @return 请求结果
     */
    public Completable uploadPrinterInfo(BasePrinter printer) {
        // Sends the printer's Bluetooth name, MAC, sn and firmware version; completion carries no
        // data.
        final okhttp3.MultipartBody body = new okhttp3.MultipartBody.Builder()
                .setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("bluetoothName", printer.getDisplayName())
                .addFormDataPart("mac", printer.getAddress())
                .addFormDataPart("sn", printer.getProductCode())
                .addFormDataPart("firmwareVersion", printer.getExtraInfo())
                .build();
        return ApiResults.toIoCompletable(service.connect(body));
    }

    /**
     * 上传打印数据
     * @param mac MAC地址
     * @param data 打印数据
     * @param copies 打印数量
     * @return 上传结果
     */
    public Single<Boolean> uploadPrintData(String mac, byte[] data, int copies) {
        // The tag from PrinterManager forms the file name, so a tag of 5 gives print_data_5.txt.
        final String filename = "print_data_" + PrinterManager.getInstance().getPrintFileTag() + ".txt";
        // The raw bytes go as the printFile part and copies is sent as text, so 2 copies become
        // num=2.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), data);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("deviceMac", mac)
                .addFormDataPart("num", String.valueOf(copies))
                .addFormDataPart("printFile", filename, fileBody)
                .build();
        // PrintResultMapper turns the Result into true only for code 0.
        return ApiResults.toResultSingle(service.printData(body))
                .map(new PrintResultMapper(0));
    }

    /**
     * 获取设备在线状态
     * @param mac MAC地址
     * @return 在线状态
     */
    public Single<OnlineState> fetchOnlineState(String mac) {
        // ResultOnlineStateMapper returns the Result's OnlineState after trimming its Wi-Fi name
        // when state is 1.
        return ApiResults.toResultSingle(service.getDeviceStatus(mac))
                .map(new ResultOnlineStateMapper(0));
    }

    public static OnlineState parseOnlineState(Result<OnlineState> result) {
        // Changes result.data in place and returns that same object, which can be null.
        OnlineState onlineState = result.data;
        // Only a state of 1 with a non-empty Wi-Fi name is trimmed, so " Shop " becomes "Shop".
        if (onlineState != null && onlineState.state == 1 && !TextUtils.isEmpty(onlineState.wifiName)) {
            onlineState.wifiName = onlineState.wifiName.trim();
        }
        return onlineState;
    }

    /**
     * Used by PrintResultMapper; any code other than 0, such as 1, gives false.
     */
    public static Boolean checkSuccess(Result<Object> result) {
        return result.code == 0;
    }

    public static Integer resultCode(Result<Object> result) {
        return result.code;
    }

    /**
     * Same test as checkSuccess, used by ResultSuccessMapper.
     */
    public static Boolean checkOk(Result<Object> result) {
        return result.code == 0;
    }

    public static String stringData(Result<String> result) {
        return result.data;
    }

    public static Map mapData(Result<Map> result) {
        return result.data;
    }

    public static List bindingListData(Result<List<RemoteBindingDto>> result) {
        List<RemoteBindingDto> dtos = result.data;
        // Null data yields a new empty list instead of null, so subscribers always get a list.
        if (dtos != null) {
            // Conversion can yield null for unknown printers, so the filter must run before
            // sorting, because the comparator reads connectedTime from both arguments.
            return dtos.stream()
                    .map(PrinterRemoteClient::toBindingFromDto)
                    .filter(Objects::nonNull)
                    .sorted(PrinterRemoteClient::compareByConnectedTime)
                    .collect(Collectors.toList());
        }
        return new ArrayList();
    }

    public static PrinterBinding toBindingFromDto(RemoteBindingDto dto) {
        return buildBinding(dto);
    }

    public static OnlineState onlineStateData(Result<OnlineState> result) {
        return parseOnlineState(result);
    }

    public static RemoteBindingDto bindingToDto(PrinterBinding binding) {
        return buildDto(binding);
    }

    public static int compareByConnectedTime(PrinterBinding left, PrinterBinding right) {
        return compareConnectedTime(left, right);
    }

    /**
     * Copies address, name, sn and firmware from the printer plus both timestamps; Wi-Fi name and
     * IP are copied only for a DualModePrinter and are not set otherwise.
     */
    public static RemoteBindingDto buildDto(PrinterBinding binding) {
        RemoteBindingDto dto = new RemoteBindingDto();
        dto.macAddress = binding.printer.getAddress();
        dto.bluetoothName = binding.printer.getDisplayName();
        dto.sn = binding.printer.getProductCode();
        dto.firmwareVersion = binding.printer.getExtraInfo();
        dto.connectedTime = binding.connectedTime;
        dto.updateTime = binding.updateTime;
        if (binding.printer instanceof DualModePrinter) {
            DualModePrinter dualMode = (DualModePrinter) binding.printer;
            dto.wifiName = dualMode.getWifiName();
            dto.ipAddress = dualMode.getIpAddress();
        }
        dto.updateTime = binding.updateTime;
        // A null user agent is replaced by an empty string, so the ua field of the returned DTO is
        // never null.
        dto.ua = AccountUtils.getUserAgent();
        if (dto.ua == null) {
            dto.ua = "";
        }
        return dto;
    }

    public static PrinterBinding buildBinding(RemoteBindingDto dto) {
        // A null printer from PrinterManager makes the whole binding null, and the list path
        // filters it out.
        BasePrinter basePrinter = PrinterManager.createPrinter(dto.bluetoothName, dto.macAddress);
        if (basePrinter == null) return null;
        // state 为 1 时总是覆盖固件版本
        boolean overwriteFirmware = dto.state == 1;
        // The serial number from the server only fills a missing value and never replaces one the
        // printer already reports.
        if (basePrinter.getProductCode() == null) {
            basePrinter.setProductCode(dto.sn);
        }
        if (basePrinter.getExtraInfo() == null || overwriteFirmware) {
            basePrinter.setExtraInfo(dto.firmwareVersion);
        }
        // Unlike the database path, Wi-Fi info from the server is always applied to a dual-mode
        // printer.
        if (basePrinter instanceof DualModePrinter) {
            ((DualModePrinter) basePrinter).setWifiInfo(dto.wifiName, dto.ipAddress);
        }
        // Remote bindings carry no custom name or connect way; both are null.
        return new PrinterBinding(null, basePrinter, null, dto.connectedTime, dto.updateTime);
    }

    public static int compareConnectedTime(PrinterBinding left, PrinterBinding right) {
        // The arguments are swapped to sort in descending order: left 100 and right 200 give 1, so
        // the binding with time 200 comes first.
        return Long.compare(right.connectedTime, left.connectedTime);
    }
}
