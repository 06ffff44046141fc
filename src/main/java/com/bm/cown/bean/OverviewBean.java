/*
 * Turns public count strings into two double totals and formats shares of them as percentages.
 * Callers fill the public fields, then call setUpTotalValue, then the percent methods; skipping
 * setUpTotalValue leaves both totals at 0, so every percent returns "0%".
 */
package com.bm.cown.bean;

import com.bm.cown.util.LogUtil;

import java.text.DecimalFormat;

public class OverviewBean {

	// 是否被转单宝典的总数
	public String transferredWO;// 已转单
	public String unTransferredWO;// 未转单

	// 已经被分派物业的
	public String finished;// 已完结
	public String doing;// 未完结
	public String standby;// 待机中
	public String stopped;// 停机

	// 该项目下还未分派给具体的维修人员
	public String unTransferred;

	// alertTotal 里面综合了多种状态的工单
	public String alertTotal;// 还需关注的工单总数

	// mine相关的数据
	public String mineWO;// 分配给自己的工单数
	public String mineGot;// 已经接单的工单数
	public String mineDispatch;// 指派的工单数
	public String minePost;// 已经发布到订单市场的总数

	public String dipatchTotal;// 有人负责的总数（包括本项目的、过来支援的、其他人支援本项目的）
	public String undispatchTotal;// 还未有人负责的工单总数

	private final String TAG = OverviewBean.class.getSimpleName();

	/**
	 * Pattern #.00 always gives two decimals but no leading zero: 25.0 prints "25.00", while 0.25
	 * prints ".25".
	 */
	private DecimalFormat format = new DecimalFormat("#.00");

	private double mTotalStatus;
	private double mTotalWO;

	public void setUpTotalValue() {

		try {
			// A null or non-numeric string makes parseDouble throw; the catch logs it and leaves
			// mTotalWO at its previous value.
			mTotalWO = Double.parseDouble(transferredWO) + Double.parseDouble(unTransferredWO);
		} catch (Exception e) {
			LogUtil.e(TAG, "mTotalWO parse data comes error in OverviewBean--->" + e);
		}

		try {
			// Sums four of the status fields; standby is not part of this total.
			mTotalStatus = Double.parseDouble(stopped) + Double.parseDouble(unTransferred) + Double.parseDouble(finished) + Double.parseDouble(doing);
		} catch (Exception e) {
			LogUtil.e(TAG, "mTotalStatus parse data comes error in OverviewBean--->" + e);
		}

	}

	/************************************************
	 * 工单列表状态部分的百分比
	 ***********************************************/
	public String cPercentInWOStatus(float inband) {

		String result = "";

		if (mTotalStatus == 0) {
			result = "0%";
		} else {
			// Example: total 4 and inband 1 give 25.0, returned as "25.00%"; the zero check above
			// keeps the division from producing Infinity or NaN.
			double d = (inband / mTotalStatus) * 100;
			result = format.format(d).toString() + "%";
		}

		return result;
	}

	/************************************************
	 * 待处理工单百分比计算
	 ***********************************************/
	public String cPercentInAlert(float inband) {
		String result = "";

		if (mTotalWO == 0) {
			result = "0%";
		} else {
			double d = (inband / mTotalWO) * 100;
			result = format.format(d).toString() + "%";
		}

		return result;
	}
}
