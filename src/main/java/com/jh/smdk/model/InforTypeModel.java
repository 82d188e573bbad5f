/*
 * Wraps a list of InforType entries. Each entry has an id and a name that are only read, plus an
 * isChoice flag that callers can change.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

/**
 * 资讯（擅长）类型
 */
public class InforTypeModel extends BaseModel {
    private List<InforType> data;

    public List<InforType> getData() {
        return data;
    }

    public static class InforType {
        private long typeId;
        private String typeName;
        private boolean isChoice;

        public long getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public boolean isChoice() {
            return isChoice;
        }

        /**
         * This is the only setter in the class, so isChoice is the one field a caller can change
         * after filling; isChoice() reads the updated value back.
         */
        public void setIsChoice(boolean isChoice) {
            this.isChoice = isChoice;
        }
    }
}
