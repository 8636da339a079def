/*
 * Random helpers that pick a number below a bound or return a yes/no flag with a given percent
 * chance.
 */
package com.dalteria.zhongqing.util;

import java.util.Random;

public class RandomUtils {
    //随机取0-rate之间的数字
    public static int getRandomNumRatePercent(int rate) {
        Random ranDom = new Random();
        // Returns 0 to rate - 1; rate must be positive, or nextInt throws
        // IllegalArgumentException.
        return ranDom.nextInt(rate);
    }

    //通过传入的比例来得到一个随机的是否选中的标志
    public static Boolean getIsRightWithRateHundredPercent(int rate) {
        Boolean isRight = false;
        int randomNumRatePercent = getRandomNumRatePercent(100);
        LogUtil.e("取指定比例的数字=" + randomNumRatePercent);
        // Draws a number from 0 to 99, so rate 30 is true about 30% of the time; a rate of 100 or
        // more is always true, and 0 or less never is.
        if (randomNumRatePercent < rate) {
            isRight = true;
        }
        return isRight;
    }
}
