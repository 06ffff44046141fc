/*
 * Holds a person's verification details: truename, sex, a role list, mobile_phone, job, weChat,
 * company_name, email, industry with industry_id, and work and study experience lists. Each field
 * has a plain getter and setter with no checks, defaults or copying, so a caller that edits a
 * returned list changes the bean's own list.
 */
package com.bm.cown.bean;

import java.util.ArrayList;
import java.util.List;

public class PersonAuthInfo {
    private String truename;
    private String sex;
    /**
     * role is declared as List while the experience lists are ArrayList, so setRole accepts any
     * List but the other two list setters need an ArrayList.
     */
    private List<String> role;
    private String mobile_phone;
    private String job;
    private String weChat;
    private String company_name;
    private String email;
    /**
     * industry and industry_id are set separately and nothing here keeps the name matching the id,
     * so changing one leaves the other as it was.
     */
    private String industry;
    private String industry_id;
    private ArrayList<WorkExperience> work_experience;
    private ArrayList<StudyExperience> study_experience;

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public List<String> getRole() {
        return role;
    }

    public void setRole(List<String> role) {
        this.role = role;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getWeChat() {
        return weChat;
    }

    public void setWeChat(String weChat) {
        this.weChat = weChat;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getIndustry_id() {
        return industry_id;
    }

    public void setIndustry_id(String industry_id) {
        this.industry_id = industry_id;
    }

    public ArrayList<WorkExperience> getWork_experience() {
        return work_experience;
    }

    public void setWork_experience(ArrayList<WorkExperience> work_experience) {
        this.work_experience = work_experience;
    }

    public ArrayList<StudyExperience> getStudy_experience() {
        return study_experience;
    }

    public void setStudy_experience(ArrayList<StudyExperience> study_experience) {
        this.study_experience = study_experience;
    }
}
