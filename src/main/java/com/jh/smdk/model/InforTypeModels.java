/*
 * Built only through its three-argument constructor. No setters exist, so values are fixed at
 * construction, and typeId and typeName are read through getters.
 */
package com.jh.smdk.model;

/**
 * 本地写定的分类标签
 */
public class InforTypeModels {
    private long typeId;
    private String typeName;
    private boolean isChoice;

    public InforTypeModels(long typeId, String typeName, boolean isChoice) {
        this.typeId = typeId;
        this.typeName = typeName;
        this.isChoice = isChoice;
    }

    public long getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
