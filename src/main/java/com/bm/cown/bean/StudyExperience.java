/*
 * Serializable record of one education entry: an id, school, major, degree and start and end
 * dates, all strings with no checks.
 */
package com.bm.cown.bean;

import java.io.Serializable;

public class StudyExperience implements Serializable {
    /**
     * id is a string, so it is compared as text, not as a number.
     */
    private String id;
    private String school;
    private String major;
    private String degree;
    /**
     * start_date and end_date are plain strings; no format is enforced, and nothing here checks
     * that the start comes before the end.
     */
    private String start_date;
    private String end_date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }
}
