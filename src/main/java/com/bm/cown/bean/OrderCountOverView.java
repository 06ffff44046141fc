/*
 * Wraps an order-count response: resCode and resMsg report the outcome, and data holds ten integer
 * counters in DataBean. There is no logic, only accessors; the sample above shows the expected
 * shape, with resCode 000000 next to a success message.
 */
package com.bm.cown.bean;

public class OrderCountOverView {


	/**
	 * data : {"orderYWC":2,"orderWD":85,"orderYZGD":0,"orderYBGD":27,"orderZYGD":0,"ordeYCL":85,"orderRGPD":0,"orderYZZ":0,"orderGJGD":0,"orderDCL":3}
	 * resCode : 000000
	 * resMsg : 获取订单数量成功
	 */

	private DataBean data;
	/**
	 * Kept as a string, so compare it with equals against "000000" as in the sample; as an int the
	 * leading zeros would be lost and it would read as 0.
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
	 * Static nested, so it can be built without an outer instance. Counters are primitive int, so
	 * an unset value reads as 0 and never null; ordeYCL is spelled exactly as the sample key, in
	 * the field and in its accessors.
	 */
	public static class DataBean {
		/**
		 * orderYWC : 2
		 * orderWD : 85
		 * orderYZGD : 0
		 * orderYBGD : 27
		 * orderZYGD : 0
		 * ordeYCL : 85
		 * orderRGPD : 0
		 * orderYZZ : 0
		 * orderGJGD : 0
		 * orderDCL : 3
		 */

		private int orderYWC;
		private int orderWD;
		private int orderYZGD;
		private int orderYBGD;
		private int orderZYGD;
		private int ordeYCL;
		private int orderRGPD;
		private int orderYZZ;
		private int orderGJGD;
		private int orderDCL;

		public int getOrderRGPD() {
			return orderRGPD;
		}

		public void setOrderRGPD(int orderRGPD) {
			this.orderRGPD = orderRGPD;
		}

		public int getOrderZYGD() {
			return orderZYGD;
		}

		public void setOrderZYGD(int orderZYGD) {
			this.orderZYGD = orderZYGD;
		}

		public int getOrdeYCL() {
			return ordeYCL;
		}

		public void setOrdeYCL(int ordeYCL) {
			this.ordeYCL = ordeYCL;
		}

		public int getOrderYWC() {
			return orderYWC;
		}

		public void setOrderYWC(int orderYWC) {
			this.orderYWC = orderYWC;
		}

		public int getOrderWD() {
			return orderWD;
		}

		public void setOrderWD(int orderWD) {
			this.orderWD = orderWD;
		}

		public int getOrderYZGD() {
			return orderYZGD;
		}

		public void setOrderYZGD(int orderYZGD) {
			this.orderYZGD = orderYZGD;
		}

		public int getOrderYZZ() {
			return orderYZZ;
		}

		public void setOrderYZZ(int orderYZZ) {
			this.orderYZZ = orderYZZ;
		}

		public int getOrderGJGD() {
			return orderGJGD;
		}

		public void setOrderGJGD(int orderGJGD) {
			this.orderGJGD = orderGJGD;
		}

		public int getOrderDCL() {
			return orderDCL;
		}

		public void setOrderDCL(int orderDCL) {
			this.orderDCL = orderDCL;
		}

		public int getOrderYBGD() {
			return orderYBGD;
		}

		public void setOrderYBGD(int orderYBGD) {
			this.orderYBGD = orderYBGD;
		}
	}
}
