/*
 * Carries one MasterDetail record: a master's identity and profile strings, several counters, and
 * a list of nested ServiceItem entries, each with its own id, name, introduction and int price.
 * Data flows one way, from the filled fields to the getters. No method here computes or checks
 * anything.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

/**
 * 大师详情
 */
public class MasterDetailModel extends BaseModel {
    private MasterDetail data;

    public MasterDetail getData() {
        return data;
    }

    public static class MasterDetail {
        private long userId;
        private String userName;
        private String nickname;
        private String profile;
        private String headPhotoUrl;
        /**
         * likes, liveness and points are Strings, while accountBalance, status and stars below are
         * ints that read 0 when unfilled.
         */
        private String likes;
        private String liveness;
        private String points;
        private int accountBalance;
        private int status;
        private int stars;
        /**
         * Spelled orderamount, all lower case, unlike orderAmount in MasterModel and
         * MasterChartModel; the getter is getOrderamount.
         */
        private String orderamount;
        private List<ServiceItem> serviceItems;

        public long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getNickname() {
            return nickname;
        }

        public String getProfile() {
            return profile;
        }

        public String getHeadPhotoUrl() {
            return headPhotoUrl;
        }

        public String getLikes() {
            return likes;
        }

        public String getLiveness() {
            return liveness;
        }

        public String getPoints() {
            return points;
        }

        public int getAccountBalance() {
            return accountBalance;
        }

        public int getStatus() {
            return status;
        }

        public int getStars() {
            return stars;
        }

        public String getOrderamount() {
            return orderamount;
        }

        public List<ServiceItem> getServiceItems() {
            return serviceItems;
        }

        public static class ServiceItem {
            private long serviceId;
            private String serviceName;
            private String introduction;
            /**
             * price is an int here, unlike the String price in FabuwentiModel.BeanBean, so these
             * values can be summed directly.
             */
            private int price;

            public long getServiceId() {
                return serviceId;
            }

            public String getServiceName() {
                return serviceName;
            }

            public String getIntroduction() {
                return introduction;
            }

            public int getPrice() {
                return price;
            }
        }
    }
}
