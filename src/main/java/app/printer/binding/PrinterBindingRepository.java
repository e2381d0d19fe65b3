/*
 * Converts between stored PrinterBindingPo rows and PrinterBinding entities through a
 * PrinterBindingDao taken once from the PrinterDatabase singleton. Writes wrap each entity in a
 * new PrinterBindingPo. Reads rebuild the printer through PrinterManager.createPrinter and fill
 * its missing details from the row, yielding null when no printer can be made.
 */
package app.printer.binding;

import app.printer.db.PrinterBindingDao;
import app.printer3.PrinterManager;

import com.landarix.printer.connect.database.PrinterDatabase;
import com.landarix.printer.connect.database.table.PrinterBindingPo;
import com.landarix.printer.connect.model.entity.PrinterBinding;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import printer3.BasePrinter;
import printer3.DualModePrinter;

/**
 * 打印机绑定仓库
 *
 */
public class PrinterBindingRepository {
    
    /**
     * Fetched once in the constructor and used by every read and write in this repository.
     */
    public final PrinterBindingDao bindingDao;
    
    /**
     * 构造函数
     */
    public PrinterBindingRepository() {
        bindingDao = PrinterDatabase.getInstance().printerBindingDao();
    }
    
    /**
     * 加载所有绑定的打印机
     * @return 绑定的打印机列表
     */
    public List<PrinterBinding> loadAllBindings() {
        // Rows whose printer cannot be created map to null and are filtered out, so the list can
        // be shorter than the table.
        List<PrinterBindingPo> bindings = bindingDao.getAll();
        return bindings.stream()
                .map(this::toBindingEntity)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }
    
    /**
     * 根据MAC地址查找绑定的打印机
     * @param mac MAC地址
     * @return 绑定信息，如果不存在返回null
     */
    public PrinterBinding findByMacAddress(String mac) {
        PrinterBindingPo dto = bindingDao.findByMacAddress(mac);
        // Null is returned both when no row matches and when the matching row's printer cannot be
        // created.
        return dto != null ? toBindingEntity(dto) : null;
    }
    
    /**
     * 保存绑定信息
     * @param binding 绑定信息
     */
    public void insertBinding(PrinterBinding binding) {
        PrinterBindingPo dto = new PrinterBindingPo(binding);
        bindingDao.insert(dto);
    }
    
    /**
     * 更新绑定信息
     * @param binding 绑定信息
     */
    public void updateBinding(PrinterBinding binding) {
        PrinterBindingPo dto = new PrinterBindingPo(binding);
        bindingDao.update(dto);
    }
    
    /**
     * 批量保存绑定信息
     * @param bindings 绑定信息列表
     */
    public void saveAllBindings(List<PrinterBinding> bindings) {
        // BindingToPoMapper does the same conversion as new PrinterBindingPo; the cast is needed
        // because the mapper is a raw Function.
        List<PrinterBindingPo> dtos = (List<PrinterBindingPo>) bindings.stream()
                .map(new BindingToPoMapper(0))
                .collect(Collectors.toList());
        bindingDao.insertAll(dtos);
    }
    
    /**
     * 删除绑定信息
     * @param binding 绑定信息
     */
    public void deleteBinding(PrinterBinding binding) {
        PrinterBindingPo dto = new PrinterBindingPo(binding);
        bindingDao.delete(dto);
    }
    
    /**
     * 清空所有绑定信息
     */
    public void clearAll() {
        bindingDao.deleteAll();
    }
    
    /**
     * 更新自定义名称
     * @param mac MAC地址
     * @param customName 自定义名称
     */
    public void updateCustomName(String mac, String customName) {
        bindingDao.updateCustomName(mac, customName);
    }

    public final PrinterBinding toBindingEntity(PrinterBindingPo dto) {
        // The printer is rebuilt from the stored Bluetooth name and MAC; a null result means this
        // row cannot become a binding.
        BasePrinter basePrinter = PrinterManager.createPrinter(dto.bluetoothName, dto.macAddress);
        if (basePrinter == null) return null;
        // The stored sn and firmware version only fill gaps, and any values the created printer
        // already reports are kept.
        if (basePrinter.getProductCode() == null) {
            basePrinter.setProductCode(dto.sn);
        }
        if (basePrinter.getExtraInfo() == null) {
            basePrinter.setExtraInfo(dto.firmwareVersion);
        }
        if (basePrinter instanceof DualModePrinter) {
            // The stored Wi-Fi name and IP are applied only when the dual-mode printer has no
            // network setup yet.
            if (!((DualModePrinter) basePrinter).isNetworkConfigured()) {
                ((DualModePrinter) basePrinter).setWifiInfo(dto.wifiName, dto.ipAddress);
            }
        }
        // Custom name and connect way come from the row here, unlike remote bindings from
        // PrinterRemoteClient.buildBinding, which leave both null.
        return new PrinterBinding(dto.customName, basePrinter, dto.connectWay, dto.connectedTime, dto.updateTime);
    }

}
