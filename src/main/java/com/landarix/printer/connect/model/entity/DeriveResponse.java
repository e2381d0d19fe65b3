/*
 * Mutable holder for two lists, model entities and strings named letter SNs, with plain getters
 * and setters; toString prints both lists.
 */
package com.landarix.printer.connect.model.entity;

import com.landarix.printsdk.entity.ModelEntity;

import java.util.List;

import androidx.annotation.NonNull;

public class DeriveResponse {

    /**
     * Null until setModelList is called; the getter returns the same list reference that was set,
     * without copying.
     */
    private List<ModelEntity> modelList;

    private List<String> letterSnList;

    public List<String> getLetterSnList() {
        return letterSnList;
    }

    public List<ModelEntity> getModelList() {
        return modelList;
    }

    public void setLetterSnList(List<String> letterSnList) {
        this.letterSnList = letterSnList;
    }

    public void setModelList(List<ModelEntity> modelList) {
        this.modelList = modelList;
    }

    @NonNull
    @Override
    public String toString() {
        return "DeriveResponse{" + "modelList=" + modelList + ", letterSnList=" + letterSnList + '}';
    }
}
