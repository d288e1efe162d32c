/*
 * Models a verification-status response: a constraint string plus a data object with company and
 * personal parts. Both parts use the PersonalBean type. Its capitalised field names let Gson's
 * default by-name matching read the keys Id, Identity, Uid and the rest exactly as written, as the
 * sample JSON in the comments shows. No getter here replaces null, so check data, company and
 * personal each before use.
 */
package com.jalrelor.shuidi.model.entity;

import java.io.Serializable;

public class VerifiedStatuEntity implements Serializable{

    /**
     * constraint :
     * data : {"company":{"Id":1,"Identity":"ffksjsjsj","Uid":1,"Name":"测试名称","Type":"1","Status":1,"AlipayAuth":1,"License":"https://weixin.qq.com","CreateTime":1568453725,"UpdateTime":1568529051},"personal":{"Id":2,"Identity":"33","Uid":1,"Name":"33","Type":"55","Status":2,"AlipayAuth":1,"License":"https://weixin.qq.com","CreateTime":1568453725,"UpdateTime":1568611188}}
     */

    private String constraint;
    /**
     * Null when the response has no data object.
     */
    private DataBean data;

    public String getConstraint() {
        return constraint;
    }

    public void setConstraint(String constraint) {
        this.constraint = constraint;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * company and personal are both read with the PersonalBean type, so both JSON objects are
     * expected to carry the same keys.
     */
    public static class DataBean {
        /**
         * company : {"Id":1,"Identity":"ffksjsjsj","Uid":1,"Name":"测试名称","Type":"1","Status":1,"AlipayAuth":1,"License":"https://weixin.qq.com","CreateTime":1568453725,"UpdateTime":1568529051}
         * personal : {"Id":2,"Identity":"33","Uid":1,"Name":"33","Type":"55","Status":2,"AlipayAuth":1,"License":"https://weixin.qq.com","CreateTime":1568453725,"UpdateTime":1568611188}
         */

        private PersonalBean company;
        private PersonalBean personal;

        public PersonalBean getCompany() {
            return company;
        }

        public void setCompany(PersonalBean company) {
            this.company = company;
        }

        public PersonalBean getPersonal() {
            return personal;
        }

        public void setPersonal(PersonalBean personal) {
            this.personal = personal;
        }
    }

    public static class PersonalBean {
        /**
         * Id : 2
         * Identity : 33
         * Uid : 1
         * Name : 33
         * Type : 55
         * Status : 2
         * AlipayAuth : 1
         * License : https://weixin.qq.com
         * CreateTime : 1568453725
         * UpdateTime : 1568611188
         */

        private int Id;
        private String Identity;
        private int Uid;
        private String Name;
        private String Type;
        private int Status;
        private int AlipayAuth;
        private String License;
        /**
         * CreateTime and UpdateTime are ints, so they accept only values within int range.
         */
        private int CreateTime;
        private int UpdateTime;

        public int getId() {
            return Id;
        }

        /**
         * Each setter takes a lowercase parameter and assigns it to the capitalised field. The
         * names differ, so the assignment needs no this qualifier.
         */
        public void setId(int id) {
            Id = id;
        }

        public String getIdentity() {
            return Identity;
        }

        public void setIdentity(String identity) {
            Identity = identity;
        }

        public int getUid() {
            return Uid;
        }

        public void setUid(int uid) {
            Uid = uid;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public int getAlipayAuth() {
            return AlipayAuth;
        }

        public void setAlipayAuth(int alipayAuth) {
            AlipayAuth = alipayAuth;
        }

        public String getLicense() {
            return License;
        }

        public void setLicense(String license) {
            License = license;
        }

        public int getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(int createTime) {
            CreateTime = createTime;
        }

        public int getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(int updateTime) {
            UpdateTime = updateTime;
        }
    }
}
