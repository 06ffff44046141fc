/*
 * Response holder for alarm counts: a string result code and a nested object of three integer
 * tallies, each reached through a getter and setter.
 */
package com.bm.cown.bean;

public class AlarmCount {

	private DataBean data;
	private String resCode;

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

	/**
	 * Every tally reads 0 until it is set, because int fields default to zero.
	 */
	public static class DataBean {

		private int send;
		private int noSend;
		private int size;

		public int getSend() {
			return send;
		}

		public void setSend(int send) {
			this.send = send;
		}

		public int getNoSend() {
			return noSend;
		}

		public void setNoSend(int noSend) {
			this.noSend = noSend;
		}

		public int getSize() {
			return size;
		}

		public void setSize(int size) {
			this.size = size;
		}
	}

}
