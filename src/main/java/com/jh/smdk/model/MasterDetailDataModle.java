/*
 * Carries one DataBean of nine String fields, all read-only and none parsed. A null data or a null
 * field both mean that value was never filled in.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

/**
 * 大师本人的资料
 */
public class MasterDetailDataModle extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Birth date and birth time are kept as two separate raw strings; combining or parsing
         * them is left to the caller.
         */
        private String birthDate;
        private String birthTime;
        /**
         * cityCode is a String, so leading zeros or non-digit codes are kept exactly as given.
         */
        private String cityCode;
        private String mobile;
        private String email;
        private String address;
        private String aliaccount;
        private String profile;
        private String specialty;

        public String getBirthDate() {
            return birthDate;
        }

        public String getBirthTime() {
            return birthTime;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getAddress() {
            return address;
        }

        public String getAliaccount() {
            return aliaccount;
        }

        public String getProfile() {
            return profile;
        }

        public String getSpecialty() {
            return specialty;
        }
    }
}
