/*
 * Holds a list of DataBean groups, each pairing one BeanBean header with a list of QuizBean
 * entries. Callers go from data to bean for the group's id, price and state, and from data to quiz
 * for each entry's content and genreId.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

/**
 * 提问页的问题分组，每组带价格和问题列表
 */
public class FabuwentiModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private BeanBean bean;
        private List<QuizBean> quiz;

        public BeanBean getBean() {
            return bean;
        }

        public List<QuizBean> getQuiz() {
            return quiz;
        }

        public static class BeanBean {
            private long id;
            /**
             * price is kept as a String, so callers must parse it before doing any arithmetic.
             */
            private String price;
            private int state;

            public long getId() {
                return id;
            }

            public String getPrice() {
                return price;
            }

            public int getState() {
                return state;
            }
        }

        public static class QuizBean {
            private String content;
            private long genreId;

            public String getContent() {
                return content;
            }

            public long getGenreId() {
                return genreId;
            }
        }
    }
}
