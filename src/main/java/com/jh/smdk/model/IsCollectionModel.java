/*
 * BaseModel subtype whose data wraps a single haveCollected flag.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class IsCollectionModel extends BaseModel {
    /**
     * Null until assigned, so check it before calling isHaveCollected; the flag itself defaults to
     * false.
     */
    private IsCollection data;

    public IsCollection getData() {
        return data;
    }

    public void setData(IsCollection data) {
        this.data = data;
    }

    public class IsCollection{
        private boolean haveCollected;

        public boolean isHaveCollected() {
            return haveCollected;
        }

        public void setHaveCollected(boolean haveCollected) {
            this.haveCollected = haveCollected;
        }
    }
}
