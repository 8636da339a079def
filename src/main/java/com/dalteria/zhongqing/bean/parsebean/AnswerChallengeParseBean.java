/*
 * Extends BaseBean with a nested payload: data holds a DataBean, which holds a LoginStudentBean.
 * That bean carries completion count, defeat, period, rank, stars and a StudentBean. Readers walk
 * getData().getLoginStudent() and then the value they need, and each link is null until it has
 * been set.
 */
package com.dalteria.zhongqing.bean.parsebean;

import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.StudentBean;

public class AnswerChallengeParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an enclosing AnswerChallengeParseBean
     * instance.
     */
    public static class DataBean {
        private LoginStudentBean loginStudent;

        public LoginStudentBean getLoginStudent() {
            return loginStudent;
        }

        public void setLoginStudent(LoginStudentBean loginStudent) {
            this.loginStudent = loginStudent;
        }

        public static class LoginStudentBean {

            private int completeNum;
            /**
             * An int here, while RankListBean keeps defeat as a double. Moving a value from
             * RankListBean into this field needs a cast that drops the fraction: 87.5 becomes 87.
             */
            private int defeat;
            private double period;
            private int rankNum;
            private double starNum;
            private StudentBean student;

            public int getCompleteNum() {
                return completeNum;
            }

            public void setCompleteNum(int completeNum) {
                this.completeNum = completeNum;
            }

            public int getDefeat() {
                return defeat;
            }

            public void setDefeat(int defeat) {
                this.defeat = defeat;
            }

            public double getPeriod() {
                return period;
            }

            public void setPeriod(double period) {
                this.period = period;
            }

            public int getRankNum() {
                return rankNum;
            }

            public void setRankNum(int rankNum) {
                this.rankNum = rankNum;
            }

            public double getStarNum() {
                return starNum;
            }

            public void setStarNum(double starNum) {
                this.starNum = starNum;
            }

            public StudentBean getStudent() {
                return student;
            }

            public void setStudent(StudentBean student) {
                this.student = student;
            }

        }
    }
}
