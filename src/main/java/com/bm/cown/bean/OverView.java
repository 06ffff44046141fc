/*
 * Wraps a response for pending-order counts: resCode and resMsg report the outcome, and data holds
 * eight integer counters. It has the same envelope shape as OrderCountOverView but a different
 * counter set, and no logic beyond accessors.
 */
package com.bm.cown.bean;

public class OverView {

	/**
	 * data : {"orderWD":1,"orderWPF":12,"orderWJS":3,"orderWpf":0,"orderWFP":0,"orderYwc":16,"orderDCL":20,"orderClz":1}
	 * resCode : 000000
	 * resMsg : 待接订单查询成功
	 */

	private DataBean data;
	/**
	 * A string, so "000000" keeps its leading zeros and must be compared with equals.
	 */
	private String resCode;
	private String resMsg;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public String getResCode() {
		return resCode;
	}

	public void setResCode(String resCode) {
		this.resCode = resCode;
	}

	public String getResMsg() {
		return resMsg;
	}

	public void setResMsg(String resMsg) {
		this.resMsg = resMsg;
	}

	/**
	 * orderWPF and orderWpf differ only in letter case; they are separate fields with separate
	 * accessors matching two distinct sample keys (12 and 0), so neither can be merged or renamed.
	 * Unset counters read as 0.
	 */
	public static class DataBean {
		/**
		 * orderWD : 1
		 * orderWPF : 12
		 * orderWJS : 3
		 * orderWpf : 0
		 * orderWFP : 0
		 * orderYwc : 16
		 * orderDCL : 20
		 * orderClz : 1
		 */

		private int orderWD;
		private int orderWPF;
		private int orderWJS;
		private int orderWpf;
		private int orderWFP;
		private int orderYwc;
		private int orderDCL;
		private int orderClz;

		public int getOrderWD() {
			return orderWD;
		}

		public void setOrderWD(int orderWD) {
			this.orderWD = orderWD;
		}

		public int getOrderWPF() {
			return orderWPF;
		}

		public void setOrderWPF(int orderWPF) {
			this.orderWPF = orderWPF;
		}

		public int getOrderWJS() {
			return orderWJS;
		}

		public void setOrderWJS(int orderWJS) {
			this.orderWJS = orderWJS;
		}

		public int getOrderWpf() {
			return orderWpf;
		}

		public void setOrderWpf(int orderWpf) {
			this.orderWpf = orderWpf;
		}

		public int getOrderWFP() {
			return orderWFP;
		}

		public void setOrderWFP(int orderWFP) {
			this.orderWFP = orderWFP;
		}

		public int getOrderYwc() {
			return orderYwc;
		}

		public void setOrderYwc(int orderYwc) {
			this.orderYwc = orderYwc;
		}

		public int getOrderDCL() {
			return orderDCL;
		}

		public void setOrderDCL(int orderDCL) {
			this.orderDCL = orderDCL;
		}

		public int getOrderClz() {
			return orderClz;
		}

		public void setOrderClz(int orderClz) {
			this.orderClz = orderClz;
		}
	}
}
