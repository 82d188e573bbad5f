/*
 * BaseModel subtype whose data is a list of service-type id and name pairs.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

public class GetServiceModelClass extends BaseModel {
    private List<MasterIntroduce> data;

    public List<MasterIntroduce> getData() {
        return data;
    }

    public void setData(List<MasterIntroduce> data) {
        this.data = data;
    }

    /**
     * Shares the simple name MasterIntroduce with the inner class of GetServiceModel but is a
     * separate type with servicetypeid and servicetypename fields, so code that uses both must
     * qualify each by its outer class.
     */
    public class MasterIntroduce {
        private long servicetypeid;
        private String servicetypename;

        public String getServicetypename() {
            return servicetypename;
        }

        public void setServicetypename(String servicetypename) {
            this.servicetypename = servicetypename;
        }


        public long getServicetypeid() {
            return servicetypeid;
        }

        public void setServicetypeid(long servicetypeid) {
            this.servicetypeid = servicetypeid;
        }
    }
}
