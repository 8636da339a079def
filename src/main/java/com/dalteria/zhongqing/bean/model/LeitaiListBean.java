/*
 * Wraps a LeiTaiBean together with a join count and a join_flag, exposed through plain accessors
 * with no checks.
 */
package com.dalteria.zhongqing.bean.model;

public class LeitaiListBean {

    private int joinCount;
    /**
     * An int rather than a boolean, so any value passes through unchanged.
     */
    private int join_flag;
    private LeiTaiBean leiTai;

    public int getJoinCount() {
        return joinCount;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }

    public int getJoin_flag() {
        return join_flag;
    }

    public void setJoin_flag(int join_flag) {
        this.join_flag = join_flag;
    }

    public LeiTaiBean getLeiTai() {
        return leiTai;
    }

    public void setLeiTai(LeiTaiBean leiTai) {
        this.leiTai = leiTai;
    }


}
