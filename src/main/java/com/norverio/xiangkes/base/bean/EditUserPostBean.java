/*
 * Builds the profile-edit payload from a UserDetail. copyFromUserInfo copies eleven fields across;
 * setWorkYear then fills the work-year option, which the copy leaves at 0.
 */
package com.norverio.xiangkes.base.bean;

/**
 * 修改用户资料的提交数据("profile")，作为JSON发送，字段名即服务端的key(与UserDetail的key相同)。
 */
public class EditUserPostBean {
    private String name;
    private int sex;
    private String birthday;
    private String city;
    private String cityid;
    private String orgname;
    private String orguid;
    private String position;
    private String phone;
    private String email;
    private String intro;
    //工作年限(选项序号)
    private int workyear;

    /**
     * Reads UserDetail's fields directly, so they must stay visible to this package, and a null
     * userDetail throws NullPointerException. The names differ on the two sides; for example,
     * realName goes to name and gender to sex.
     */
    public static EditUserPostBean copyFromUserInfo(UserDetail userDetail) {
        EditUserPostBean postBean = new EditUserPostBean();
        postBean.name = userDetail.realName;
        postBean.sex = userDetail.gender;
        postBean.birthday = userDetail.birthDate;
        postBean.city = userDetail.location;
        postBean.cityid = userDetail.cityId;
        postBean.orgname = userDetail.company;
        postBean.orguid = userDetail.organizationId;
        postBean.position = userDetail.position;
        postBean.phone = userDetail.phone;
        postBean.email = userDetail.email;
        postBean.intro = userDetail.intro;
        return postBean;
    }

    public void setWorkYear(int workYear) {
        this.workyear = workYear;
    }
}
