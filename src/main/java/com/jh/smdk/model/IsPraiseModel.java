/*
 * BaseModel subtype whose data wraps a single haveLiked flag.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class IsPraiseModel extends BaseModel {
    /**
     * Null until assigned, so check it before calling isHaveLiked; the flag itself defaults to
     * false.
     */
    private IsPraise data;

    public IsPraise getData() {
        return data;
    }

    public void setData(IsPraise data) {
        this.data = data;
    }

    public class IsPraise{
        private boolean haveLiked ;

        public boolean isHaveLiked() {
            return haveLiked;
        }

        public void setHaveLiked(boolean haveLiked) {
            this.haveLiked = haveLiked;
        }
    }
}
