package app.network.factory;

import androidx.annotation.NonNull;
import printer.paper.RollLabelPrinter;
import printer.paper.RollLabelPrinterVariant;
import printer.paper.RollSinglePrinter;
import printer.paper.SinglePaperPrinter;
import app.printer3.PrinterManager;
import app.print.paper.MultiModePaper;
import app.print.paper.TattooPaper;
import app.print.paper.WaterTransferPaper;
import app.printer6.ConditionalCropPrinter;
import app.printer6.RollCropPrinter;
import app.printer6.WaterTransferPrinter;
import printer3.BasePrinter;
import provider.Resolver;
import service.Provides;

/**
 * 打印机服务工厂类,负责根据型号创建对应的打印机实例
 */
@Provides(Resolver.class)
public class ServiceFactory implements Resolver {

    /**
     * 根据型号查找并创建对应的打印机实例
     * @param connectionGuid 连接GUID
     * @param deviceAddress 设备地址
     * @param printerMode 打印机型号
     * @param deviceName 设备名称
     * @return 对应型号的打印机实例，未知型号返回null
     * @throws NullPointerException 当printerMode为null时抛出
     */
    @Override
    public BasePrinter lookup(String connectionGuid, String deviceAddress, @NonNull String printerMode, String deviceName) {
        // Matching is exact and case-sensitive, so "M03" never matches "M03A", "M03AS", "M03C" or
        // "M03S". A null printerMode throws NullPointerException here.
        switch (printerMode) {
            case "M03C":
                return new SinglePaperPrinter(connectionGuid, deviceAddress, deviceName);
            case "M03AS":
                return new RollLabelPrinterVariant(connectionGuid, deviceAddress, deviceName);
            case "M03S":
                return new RollSinglePrinter(connectionGuid, deviceAddress, deviceName);
            case "M03":
                return new MultiModePaper(connectionGuid, deviceAddress, deviceName);
            case "TP31":
                return new TattooPaper(connectionGuid, deviceAddress, deviceName);
            case "TK32":
                return new WaterTransferPaper(connectionGuid, deviceAddress, deviceName);
            case "M03A":
                return new RollLabelPrinter(connectionGuid, deviceAddress, deviceName);
            // The whitelisted M04S, M04AS, M04AS-H and TK41 that no resolver built (a pick kept the old printer):
            // printer6's 300-dpi printers of their kind, M04S's 53/80/110 mm crop, the Q089 label roll, 4-inch water transfer.
            case "M04S":
                return new ConditionalCropPrinter(connectionGuid, deviceAddress, deviceName);
            case "M04AS":
            case "M04AS-H":
                return new RollCropPrinter(connectionGuid, deviceAddress, deviceName);
            case "TK41":
                return new WaterTransferPrinter(connectionGuid, deviceAddress, deviceName);
            // Unknown models yield null rather than an exception, so every caller must null-check
            // the result.
            default:
                return null;
        }
    }

    /**
     * 交由 PrinterManager 处理给定字符串
     * @param resourceId 输入字符串
     * @return 处理后的字符串
     */
    @Override
    public String localize(String resourceId) {
        // Pure delegation, with no caching or fallback added here.
        return PrinterManager.localize(resourceId);
    }
}
