/*
 * Describes one list entry: a flag for whether it can be challenged, a join count, and a nested
 * ChallengeBean with question counts, time values, a right rate, a level and a sequence number.
 * Every member is a plain getter or setter with no checks. Ints default to 0, references to null,
 * and the boolean to false until set.
 */
package com.dalteria.zhongqing.bean.model;

public class GuanqiaListBean {

    /**
     * Defaults to false, so isCanChallenge returns false for any entry whose flag was never set.
     */
    private boolean canChallenge;
    private ChallengeBean challenge;
    private int joinInCount;

    public boolean isCanChallenge() {
        return canChallenge;
    }

    public void setCanChallenge(boolean canChallenge) {
        this.canChallenge = canChallenge;
    }

    public ChallengeBean getChallenge() {
        return challenge;
    }

    public void setChallenge(ChallengeBean challenge) {
        this.challenge = challenge;
    }

    public int getJoinInCount() {
        return joinInCount;
    }

    public void setJoinInCount(int joinInCount) {
        this.joinInCount = joinInCount;
    }

    /**
     * Declared static, so it can be created without an outer GuanqiaListBean instance and keeps no
     * hidden reference to one.
     */
    public static class ChallengeBean {

        /**
         * Field names keep their underscores, and the accessors follow them
         * (getChallenge_group_id, for example), so renaming a field means renaming its pair of
         * accessors as well.
         */
        private int challenge_group_id;
        private int challenge_time;
        /**
         * easy_num, normal_num and difficult_num are stored apart from question_num and
         * question_total_num. Nothing here checks that they add up: counts of 3, 4 and 3 against a
         * question_num of 12 are stored as given.
         */
        private int difficult_num;
        private int easy_num;
        private int id;
        private int level;
        private String name;
        private String name_en;
        private int normal_num;
        /**
         * question_limit_time and challenge_time are separate ints. The class never derives one
         * from the other, for example by multiplying the per-question limit by question_num.
         */
        private int question_limit_time;
        private int question_num;
        private int question_total_num;
        /**
         * An int, so a rate such as 80 stays a whole number, and no range such as 0 to 100 is
         * enforced.
         */
        private int right_rate;
        /**
         * Stored as given; no comparison or sort in this class reads it.
         */
        private int seq;

        public int getChallenge_group_id() {
            return challenge_group_id;
        }

        public void setChallenge_group_id(int challenge_group_id) {
            this.challenge_group_id = challenge_group_id;
        }

        public int getChallenge_time() {
            return challenge_time;
        }

        public void setChallenge_time(int challenge_time) {
            this.challenge_time = challenge_time;
        }

        public int getDifficult_num() {
            return difficult_num;
        }

        public void setDifficult_num(int difficult_num) {
            this.difficult_num = difficult_num;
        }

        public int getEasy_num() {
            return easy_num;
        }

        public void setEasy_num(int easy_num) {
            this.easy_num = easy_num;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName_en() {
            return name_en;
        }

        public void setName_en(String name_en) {
            this.name_en = name_en;
        }

        public int getNormal_num() {
            return normal_num;
        }

        public void setNormal_num(int normal_num) {
            this.normal_num = normal_num;
        }

        public int getQuestion_limit_time() {
            return question_limit_time;
        }

        public void setQuestion_limit_time(int question_limit_time) {
            this.question_limit_time = question_limit_time;
        }

        public int getQuestion_num() {
            return question_num;
        }

        public void setQuestion_num(int question_num) {
            this.question_num = question_num;
        }

        public int getQuestion_total_num() {
            return question_total_num;
        }

        public void setQuestion_total_num(int question_total_num) {
            this.question_total_num = question_total_num;
        }

        public int getRight_rate() {
            return right_rate;
        }

        public void setRight_rate(int right_rate) {
            this.right_rate = right_rate;
        }

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }
    }
}
