/*
 * BaseModel subtype whose data is a list of MasterIntroduce entries, each holding a service id and
 * a service name.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

public class GetServiceModel extends BaseModel {
    private List<MasterIntroduce> data;

    public List<MasterIntroduce> getData() {
        return data;
    }
    public void setData(List<MasterIntroduce> data) {
        this.data = data;
    }

    /**
     * Non-static inner class with lowercase fields and camel-case accessors, so getServiceName
     * reads servicename and getServiceId reads serviceid.
     */
    public class MasterIntroduce {
        private long serviceid;
        private String servicename;

        public String getServiceName() {
            return servicename;
        }

        public void setServiceName(String servicename) {
            this.servicename = servicename;
        }


        public long getServiceId() {
            return serviceid;
        }
        public void setServiceId(long serviceid) {
            this.serviceid = serviceid;
        }
    }

}
