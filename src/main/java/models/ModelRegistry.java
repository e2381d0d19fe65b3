package models;

import app.printer3.PrinterManager;

/** Models known from the server's derivative-model list. */
public class ModelRegistry {
    public static boolean isRegistered(String model) {
        return model != null && (PrinterManager.findModelEntity(model) != null || PrinterManager.EXTRA_MODELS.contains(model));
    }
}
