/*
 * Requests update info for the current printer and picks logs and push modes from the returned
 * lists. checkUpdate reads the printer's identifiers and calls UpdateRepository. It reports a Pair
 * of the list (null on failure) and a token that also keys the Disposable in the
 * DisposableManager. The other methods only filter lists: a null list counts as empty and null
 * elements are dropped. An entry is valid when its type is 0 or 2 and its log is non-empty. Type 2
 * outranks other types, and push modes rank 2, then 0, then 1, then any other value.
 */
package app.printer2;

import android.text.TextUtils;

import com.landarix.printer.update.model.entity.UpdateInfo;

import loginRegister.DisposableManager;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Random;
import java.util.stream.Collectors;

import app.printer3.PrinterManager;
import printer3.BasePrinter;
import update.UpdateRepository;
import rxlifecycle.LifecycleSubscribeOnIoTransformer;

/**
 * 更新信息工具类
 * 
 * Japanese: 更新情報ユーティリティクラス
 */
public class UpdateInfoUtils {
    
    /**
     * 检查更新，结果通过 callback 回传（失败时列表为 null）
     * @param disposableManager 用于管理请求的DisposableManager
     * @param callback 结果回调
     */
    public static void checkUpdate(DisposableManager disposableManager,
                                   androidx.core.util.Consumer<androidx.core.util.Pair<List<UpdateInfo>, String>> callback) {
        BasePrinter printer = PrinterManager.getCurrentPrinter();
        final String model = printer.getDisplayName();
        final String serialNumber = printer.getAddress();
        final String productNumber = printer.getProductCode();
        final String extendInfo = printer.getExtraInfo();
        final String createTime = printer.getTag();
        // Token is the current millis plus a random 0 to 5, so 1000 ms with 3 gives "1003". Two
        // calls can produce the same value, and the same string tags the callback and keys the
        // disposable.
        String checkParam = String.valueOf(System.currentTimeMillis() + new Random().nextInt(6));
        
        Disposable disposable = new UpdateRepository()
                .checkUpdate(model, serialNumber, productNumber, extendInfo, createTime)
                .compose(new LifecycleSubscribeOnIoTransformer<>(0))
                .subscribe(
                        updateInfos -> callback.accept(new androidx.core.util.Pair<>(updateInfos, checkParam)),
                        throwable -> callback.accept(new androidx.core.util.Pair<>(null, checkParam))
                );
        
        // With a null manager the disposable is not kept, so this request cannot be cancelled
        // through it.
        if (disposableManager != null) {
            disposableManager.add(disposable, checkParam);
        }
    }


    //<editor-fold desc="筛选和处理更新信息" defaultstate="collapsed">
    
    /**
     * 判断更新信息是否有效（可用于显示）
     * @param info 更新信息
     * @return true表示有效
     */
    public static boolean isValidForUpdate(UpdateInfo info) {
        if (!isPopupType(info)) {
            return false;
        }

        // TextUtils.isEmpty is true for both null and "", so either one makes the entry invalid.
        return !TextUtils.isEmpty(info.updateLog);
    }

    /**
     * 判断 type 是否为 2 或 0
     */
    public static boolean isPopupType(UpdateInfo info) {
        return Objects.equals(info.type, 2) || Objects.equals(info.type, 0);
    }
    
    /**
     * 从更新信息列表中筛选有效的更新信息，按 type 分组（同组取第一条），按 type 从大到小用换行拼接
     * @param list 更新信息列表
     * @return 拼接后的更新信息字符串，如果没有可更新信息则返回空字符串
     */
    public static String joinUpdateLogs(List<UpdateInfo> list) {
        // Example: valid entries [type 0 "a", type 2 "b", type 0 "c"] collect to {0:"a", 2:"b"},
        // with "c" dropped by pickFirstValue. Sorted by descending type they give "b\na"; no valid
        // entry gives "".
        return Optional.ofNullable(list)
                .orElseGet(Collections::emptyList)
                .stream()
                .filter(Objects::nonNull)
                .filter(UpdateInfoUtils::isValidForUpdate)
                .collect(Collectors.toMap(
                        UpdateInfoUtils::getType,
                        UpdateInfoUtils::getLog,
                        UpdateInfoUtils::pickFirstValue,
                        LinkedHashMap::new
                ))
                .entrySet()
                .stream()
                .sorted(Map.Entry.comparingByKey(Comparator.reverseOrder()))
                .map(Map.Entry::getValue)
                .collect(Collectors.joining("\n"));
    }

    private static Integer getType(UpdateInfo info) { return info.type; }

    private static String getLog(UpdateInfo info) { return info.updateLog; }

    /**
     * toMap merge for a repeated type: keeps the log met first in list order.
     */
    private static String pickFirstValue(String a, String b) { return a; }


    /**
     * 从更新信息列表中筛选出优先级最高的日志
     * @param list 更新信息列表
     * @return 优先级最高的日志，如果没有可更新信息则返回空字符串
     */
    public static String firstUpdateLog(List<UpdateInfo> list) {
        return firstUpdateInfo(list)
                .map(UpdateInfoUtils::getLog)
                .orElse("");
    }

    /** The entry whose log firstUpdateLog gives: the first valid one, type 2 before type 0. */
    public static Optional<UpdateInfo> firstUpdateInfo(List<UpdateInfo> list) {
        // Stream.min keeps the earliest of equal-ranked entries, so [type 0 A, type 2 B, type 2 C]
        // gives B, and with no type 2 the first valid type 0 wins.
        return Optional.ofNullable(list)
                .orElseGet(Collections::emptyList)
                .stream()
                .filter(Objects::nonNull)
                .filter(UpdateInfoUtils::isValidForUpdate)
                .min(Comparator.comparingInt(UpdateInfoUtils::typeRank));
    }

    /**
     * 从更新信息列表中筛选出推送模式优先级最高的推送模式
     * @param list 更新信息列表
     * @return 优先级最高的推送模式，如果没有有效更新信息则返回-1
     */
    public static int minPushMode(List<UpdateInfo> list) {
        // Validity is not checked here: any entry with a push mode counts. Example: push modes [1,
        // 0, 5] rank 3, 2 and MAX_VALUE, so 0 is returned, and with none left the result is -1.
        return Optional.ofNullable(list)
                .orElseGet(Collections::emptyList)
                .stream()
                .filter(Objects::nonNull)
                .filter(UpdateInfoUtils::hasPushMode)
                .min(Comparator.comparingInt(UpdateInfoUtils::pushModeRank))
                .map(UpdateInfoUtils::getPushMode)
                .orElse(-1);
    }
    
    /**
     * 计算推送模式的优先级值（值越小优先级越高）
     * 优先级：2 > 0 > 1，其他值最低
     */
    public static int pushModeRank(UpdateInfo info) {
        switch (info.pushMode) {
            case 0: return 2;
            case 1: return 3;
            case 2: return 1;
            // Values outside 0 to 2 are chosen only when no entry has mode 0, 1 or 2.
            default: return Integer.MAX_VALUE;
        }
    }
    
    /**
     * 计算更新信息类型的优先级值（值越小优先级越高）
     * type 为 2 时优先级最高
     */
    public static int typeRank(UpdateInfo info) {
        // Every type other than 2, including 0, ranks 1, so those entries tie and list order
        // decides.
        return info.type == 2 ? 0 : 1;
    }

    /**
     * -1 marks an entry without a push mode, the same value minPushMode returns when none is
     * found.
     */
    public static boolean hasPushMode(UpdateInfo info) { return info.pushMode != -1; }

    private static Integer getPushMode(UpdateInfo info) { return info.pushMode; }

    /**
     * 从更新信息列表中筛选出 type 优先级最高的更新日志
     * @param list 更新信息列表
     * @return 更新日志，如果没有则返回空字符串
     */
    public static String firstLogOfMinType(List<UpdateInfo> list) {
        // Only the type is checked, not the log. Example: [type 2 with empty log, type 0 "x"]
        // returns "" here, while firstUpdateLog returns "x". A null log is mapped away and also
        // gives "".
        return Optional.ofNullable(list)
                .orElseGet(Collections::emptyList)
                .stream()
                .filter(Objects::nonNull)
                .filter(UpdateInfoUtils::isPopupType)
                .min(Comparator.comparingInt(UpdateInfoUtils::getTypeRankValue))
                .map(UpdateInfoUtils::getLog)
                .orElse("");
    }
    
    /**
     * 获取类型优先级值
     * @param info 更新信息
     * @return 优先级值，值越小优先级越高
     */
    public static int getTypeRankValue(UpdateInfo info) {
        return typeRank(info);
    }
    
    /**
     * 判断列表中是否存在 type 为 0 或 2 的更新信息
     * @param list 更新信息列表
     * @return true表示存在
     */
    public static boolean shouldShowPopup(List<UpdateInfo> list) {
        // Logs are not checked, so a single type 0 entry with an empty log still returns true,
        // even though joinUpdateLogs would give "".
        return Optional.ofNullable(list)
                .orElseGet(Collections::emptyList)
                .stream()
                .filter(Objects::nonNull)
                .anyMatch(UpdateInfoUtils::isPopupTypeQuick);
    }
    
    /**
     * 判断 type 是否为 0 或 2
     */
    public static boolean isPopupTypeQuick(UpdateInfo info) {
        // Same test as isPopupType, with the two comparisons in the other order.
        return Objects.equals(info.type, 0) || Objects.equals(info.type, 2);
    }


    //</editor-fold>

}
