/*
 * Carries a user detail record: nick_name, truename, job, industry, email and skill, each read and
 * written only through its getter and setter.
 */
package com.bm.cown.bean;

import java.util.List;

public class DetailMessageBean {
	private String nick_name;
	private String truename;
	private String job;
	private String industry;
	private String email;
	/**
	 * skill holds plain strings, unlike EditUserInfo, whose skill list holds Skill objects; it
	 * stays null until setSkill is called.
	 */
	private List<String> skill;
	public String getNick_name() { return nick_name; }
	public void setNick_name(String nick_name) { this.nick_name = nick_name; }
	public String getTruename() { return truename; }
	public void setTruename(String truename) { this.truename = truename; }
	public String getJob() { return job; }
	public void setJob(String job) { this.job = job; }
	public String getIndustry() { return industry; }
	public void setIndustry(String industry) { this.industry = industry; }
	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }
	public List<String> getSkill() { return skill; }
	public void setSkill(List<String> skill) { this.skill = skill; }
}
