/*
 * Extends BaseBean with a data field that holds one TestPagerBean directly, with no extra nested
 * DataBean layer; getData returns null until setData is called.
 */
package com.dalteria.zhongqing.bean.parsebean;

import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.TestPagerBean;

public class ExerciseParseBean extends BaseBean {

    private TestPagerBean data;

    public TestPagerBean getData() {
        return data;
    }

    public void setData(TestPagerBean data) {
        this.data = data;
    }
}
