/*
 * Holds resCode and resMsg as strings and a DataBean with one member's details. DataBean keeps
 * string fields from name through personalProfile and five int counters: satisfied, general,
 * notSatisfied, solve and unsolved. Nothing here adds the counters together or checks them against
 * each other; each is read and set on its own.
 */
package com.bm.cown.bean;

public class MemberInfo {
	private String resCode;
	private String resMsg;
	private DataBean data;

	public String getResCode() { return resCode; }
	public void setResCode(String resCode) { this.resCode = resCode; }
	public String getResMsg() { return resMsg; }
	public void setResMsg(String resMsg) { this.resMsg = resMsg; }
	public DataBean getData() { return data; }
	public void setData(DataBean data) { this.data = data; }

	/**
	 * Neither Parcelable nor Serializable, unlike CreateTeam.DataBean, so it cannot be put into an
	 * Intent extra as it stands.
	 */
	public static class DataBean {
		private String name;
		private String nickName;
		private String telnum;
		private String address;
		private String email;
		private String identification;
		private String technology;
		private String industry;
		private String personalProfile;
		/**
		 * The counters are primitive ints, so an unset one reads 0 rather than null, and a zero
		 * read here looks the same whether it was set or not.
		 */
		private int satisfied;
		private int general;
		private int notSatisfied;
		private int solve;
		/**
		 * Sums are left to callers: with satisfied 3, general 1 and notSatisfied 1 the sum is 5,
		 * and satisfied is 3 of those 5; solve and unsolved form a separate pair.
		 */
		private int unsolved;

		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public String getNickName() { return nickName; }
		public void setNickName(String nickName) { this.nickName = nickName; }
		public String getTelnum() { return telnum; }
		public void setTelnum(String telnum) { this.telnum = telnum; }
		public String getAddress() { return address; }
		public void setAddress(String address) { this.address = address; }
		public String getEmail() { return email; }
		public void setEmail(String email) { this.email = email; }
		public String getIdentification() { return identification; }
		public void setIdentification(String identification) { this.identification = identification; }
		public String getTechnology() { return technology; }
		public void setTechnology(String technology) { this.technology = technology; }
		public String getIndustry() { return industry; }
		public void setIndustry(String industry) { this.industry = industry; }
		public String getPersonalProfile() { return personalProfile; }
		public void setPersonalProfile(String personalProfile) { this.personalProfile = personalProfile; }
		public int getSatisfied() { return satisfied; }
		public void setSatisfied(int satisfied) { this.satisfied = satisfied; }
		public int getGeneral() { return general; }
		public void setGeneral(int general) { this.general = general; }
		public int getNotSatisfied() { return notSatisfied; }
		public void setNotSatisfied(int notSatisfied) { this.notSatisfied = notSatisfied; }
		public int getSolve() { return solve; }
		public void setSolve(int solve) { this.solve = solve; }
		public int getUnsolved() { return unsolved; }
		public void setUnsolved(int unsolved) { this.unsolved = unsolved; }
	}
}
