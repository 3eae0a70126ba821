/*
 * The answers of the learning evaluation sent to the server: the profile answers (gender, age,
 * profession, major, exam type, subject, area) and the self-rated knowledge types.
 */
package cyvelor.calravex.com.xclibrary.evaluate.mvp.model;

import java.util.List;

public class SLEvaluateBean {
    private int gender;
    private int age;
    private int profession;
    private int major;
    private int examType;
    private int examSubject;
    private int area;
    private List<list> mList;

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getProfession() {
        return profession;
    }

    public void setProfession(int profession) {
        this.profession = profession;
    }

    public int getMajor() {
        return major;
    }

    public void setMajor(int major) {
        this.major = major;
    }

    public int getExamType() {
        return examType;
    }

    public void setExamType(int examType) {
        this.examType = examType;
    }

    public int getExamSubject() {
        return examSubject;
    }

    public void setExamSubject(int examSubject) {
        this.examSubject = examSubject;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public List<list> getmList() {
        return mList;
    }

    public void setmList(List<list> mList) {
        this.mList = mList;
    }

    // One knowledge type to rate: its name, whether it is scored on the 10-point scale, and the score given
    public static class list {
        private String typeName;
        private int isSlXc;
        private int score;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public int getIsSlXc() {
            return isSlXc;
        }

        public void setIsSlXc(int isSlXc) {
            this.isSlXc = isSlXc;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
