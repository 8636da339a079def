/*
 * Carries a reply whose data object holds a course count and a list of name and number pairs.
 */
package com.dalteria.zhongqing.bean.parsebean;

import com.dalteria.zhongqing.bean.BaseBean;

import java.util.List;

public class PersonLearnDataParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int courseNum;
        private List<ListBean> list;

        public int getCourseNum() {
            return courseNum;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String name;
            /**
             * A float, so fractional values in the reply are kept; with an int field Gson would
             * reject a value such as 2.5.
             */
            private float num;

            public String getName() {
                return name;
            }

            public float getNum() {
                return num;
            }
        }
    }
}
