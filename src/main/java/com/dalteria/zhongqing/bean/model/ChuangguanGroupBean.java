/*
 * Holds the summary for one group: two int counts and a ChallengeGroupBean. Each is a plain field
 * with a getter and setter and no logic between them.
 */
package com.dalteria.zhongqing.bean.model;

public class ChuangguanGroupBean {

    //groupStudentNum 参加组队的 人数
    //guanQiaNum：关卡总数
    //challengeGroup：挑战组
    private int groupStudentNum;
    /**
     * Primitive int, so it reads 0 when never set and 0 cannot be told apart from a missing value.
     */
    private int guanQiaNum;
    private ChallengeGroupBean challengeGroup;

    public ChallengeGroupBean getChallengeGroup() {
        return challengeGroup;
    }

    public void setChallengeGroup(ChallengeGroupBean challengeGroup) {
        this.challengeGroup = challengeGroup;
    }
    public int getGroupStudentNum() {
        return groupStudentNum;
    }

    public void setGroupStudentNum(int groupStudentNum) {
        this.groupStudentNum = groupStudentNum;
    }

    public int getGuanQiaNum() {
        return guanQiaNum;
    }

    public void setGuanQiaNum(int guanQiaNum) {
        this.guanQiaNum = guanQiaNum;
    }


}
