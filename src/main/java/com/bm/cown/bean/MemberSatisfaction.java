/*
 * Turns satisfaction and solve counts into percentage strings with two decimals.
 */
package com.bm.cown.bean;

import java.text.DecimalFormat;

public class MemberSatisfaction {

    private double mTotalSatisfaction;
    private double mTotalSolve;

    public int general;
    public int notSatisfied;
    public int satisfied;

    public int solve;
    public int unsolve;

    private DecimalFormat format = new DecimalFormat("#.00");

    
    /**
     * Must run after the public counts are set, and again whenever they change; otherwise the
     * totals stay zero or out of date.
     */
    public void setUpTotalValue(){
        mTotalSatisfaction = satisfied + general + notSatisfied;
        mTotalSolve = solve + unsolve;
    }

    /**
     * Divides value by the satisfaction total and scales it by 100. For example, satisfied 1 out
     * of a total of 3 gives "33.33%"; a zero total returns "0%".
     */
    public String cPercentInSatisfied(float value) {

        String s;
        if (mTotalSatisfaction == 0) {
            s = "0%";
        } else {

            double tempValue = (value / mTotalSatisfaction) * 100;
            s = format.format(tempValue).toString() + "%";
        }
        return s;
    }

    /**
     * Same method over the solve total: solve 3 and unsolve 1 give a total of 4, so a value of 3
     * returns "75.00%".
     */
    public String cPercentInSolve(float value) {

        String s;
        if (mTotalSolve == 0) {
            s = "0%";
        } else {

            double tempValue = (value / mTotalSolve) * 100;
            s = format.format(tempValue).toString() + "%";
        }
        return s;
    }
}
