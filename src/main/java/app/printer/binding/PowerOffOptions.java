/*
 * Supplies the fixed list of power-off choices, each pairing a label from AppResources.Labels with
 * a number. Each call builds a new mutable ArrayList, so callers may change it without affecting
 * later calls.
 */
package app.printer.binding;

import com.landarix.printer.connect.model.entity.PowerOffTime;

import java.util.ArrayList;
import java.util.List;

import printer.sdk.AppResources;

public class PowerOffOptions {

    public PowerOffOptions() {
    }

    /**
     * 获取关机选项
     * @return 关机选项列表
     */
    public List<PowerOffTime> powerOffOptions() {
        List<PowerOffTime> powerOffOptions = new ArrayList<>();
        powerOffOptions.add(new PowerOffTime(AppResources.Labels.powerOff10, 10));
        powerOffOptions.add(new PowerOffTime(AppResources.Labels.powerOff30, 30));
        powerOffOptions.add(new PowerOffTime(AppResources.Labels.powerOff60, 60));
        powerOffOptions.add(new PowerOffTime(AppResources.Labels.powerOff180, 180));
        powerOffOptions.add(new PowerOffTime(AppResources.Labels.powerOff300, 300));
        powerOffOptions.add(new PowerOffTime(AppResources.Labels.powerOff600, 600));
        // This entry is paired with 0 and added after the ascending 10 to 600 entries, so it
        // always ends the list.
        powerOffOptions.add(new PowerOffTime(AppResources.Labels.powerOffNever, 0));
        return powerOffOptions;
    }

    public PowerOffOptions(int i) {
    }
}
