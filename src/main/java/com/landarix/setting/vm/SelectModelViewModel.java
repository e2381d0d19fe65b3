/*
 * Lists the supported printer models and switches the app to a chosen one. selectModel stores the
 * model name and tells PrinterManager to switch. It then resets the state that depends on the
 * model: the dynamic paper flag, the paper type, quality support, the home refresh flag and the
 * workshop flag.
 */
package com.landarix.setting.vm;

import android.text.TextUtils;

import androidx.lifecycle.SavedStateHandle;

import app.printer3.PrinterManager;

import com.landarix.basicres.vm.BaseViewModel;

import java.util.List;

import paper.policy.PaperManager;

import printer.PrinterModels;

import printer.sdk.PrinterPreferences;

import printer3.PrinterBase;

public class SelectModelViewModel extends BaseViewModel {
    public final List<String> models = new PrinterModels(0).getSupportedModels(false);

    public SelectModelViewModel(SavedStateHandle handle) {
        super(handle);
    }

    public void selectModel(int position) {
        String modelName = models.get(position);
        // The result of this comparison is not used.
        TextUtils.equals(modelName, "currentModel");

        // The name is saved before switchModel runs and before the later steps that read the
        // model.
        PrinterPreferences.put("currentModel", modelName);
        PrinterManager.switchModel(modelName);

        // 弹性打印标识
        if (PrinterManager.printer instanceof PrinterBase) {
            PrinterManager.printer
                    .setOverrideFlag(PrinterPreferences.isDynamicPaperSupport(modelName));
        }

        // 重置纸张尺寸
        PaperManager.initPaperType();
        // 刷新是否支持质量
        PrinterManager.qualitySupported.update(!TextUtils.equals("M832", modelName));

        // 标识需要刷新首页位置
        PrinterPreferences.saveIsRefreshWorkOrPrintRecord(true);

        // 切换机型重置工坊标识
        PrinterPreferences.put("label_workshop_function_show", false);
    }

    public int getSelectedModelIndex() {
        // Returns -1 when the stored current model is not in the list.
        return models.indexOf(PrinterPreferences.getCurrentModel());
    }

    public List<String> getModels() {
        return models;
    }
}
