/*
 * Holds a teacher record as plain data: an outer object with an integer code, a status string and
 * one nested DataBean whose fields cover identity, audit state, bank, origin address, photos and
 * institution links. Nothing here parses, validates or converts; each getter returns the stored
 * field and each setter overwrites it, so whatever fills the object decides the content and its
 * format. Both classes implement Serializable, so the whole graph can go through Java
 * serialization only if every object actually stored in it, including list elements, map values
 * and ContractModel instances, is serializable too.
 */
package com.RalreRa.JiaoShi.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * An unset data field stays null and code stays 0, so a reader must null-check data before
 * reaching into DataBean.
 */
public class TeacherInfoModel implements Serializable {

    /**
     * code and status are independent fields; nothing here ties a code value to a status string.
     */
    private int code;
    private DataBean data;
    private String status;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Field names keep their snake_case spelling and the accessors repeat it after get and set, so
     * renaming a field also means renaming its accessor pair and any code that relies on those
     * names.
     */
    public static class DataBean implements Serializable {

        /**
         * Photos, certificates and similar values are held as plain strings; no format or path is
         * checked here.
         */
        private String academic_certificate;
        /**
         * int flags such as active, is_register, is_signed and pass_audit read 0 when never set,
         * so 0 cannot be told apart from a missing value.
         */
        private int active;
        private String audit_comment;
        private String audit_fail_reason;
        /**
         * audit_status holds a number and audit_status_title a separate text; the class does not
         * keep them in step, so setting one leaves the other unchanged.
         */
        private int audit_status;
        private String audit_status_title;
        private String bank_account;
        private String bank_city;
        private String bank_name;
        private String bank_province;
        private String birthday;
        private String capes_photo;
        private String career_photo;
        /**
         * deleted_at, updated_at and created_at are strings, so any ordering done on them is
         * textual rather than by time.
         */
        private String deleted_at;
        private String edu;
        private int edu_degree_type_id;
        private String expiry_time;
        /**
         * gender and gender_title, like edu_degree_type_id and edu, are stored side by side with
         * no mapping between them.
         */
        private int gender;
        private String gender_title;
        private int id;
        private String id_card_photo_back_photo;
        private String id_card_photo_front_photo;
        /**
         * The card number is a String, so leading zeros and letters survive, unlike the numeric
         * phone field below.
         */
        private String idcard_number;
        private int idcard_type;
        /**
         * A single ContractModel sits here beside institution_list; the two are set separately and
         * nothing keeps this one among the list entries.
         */
        private ContractModel institutions;
        private int is_part_time;
        private int is_register;
        /**
         * Unlike the other is_ flags this one is a String, so it is null rather than 0 when unset
         * and must be compared as text.
         */
        private String is_school_teacher;
        private int is_signed;
        private String name;
        private String origin_city;
        private String origin_country;
        private String origin_province;
        private String origin_region;
        private String origin_street;
        private int pass_audit;
        /**
         * Held as a long, so an 11-digit value such as 10000000000 fits where an int would
         * overflow past 2,147,483,647; being numeric, any leading zero is lost.
         */
        private long phone;
        private String source_id;
        private String source_name;
        private String source_title;
        /**
         * source_type_id, source_id and teacher_id are strings while id and edu_degree_type_id are
         * ints, so the string ids are compared with equals, not ==.
         */
        private String source_type_id;
        private String teacher_cert;
        private String teacher_id;
        private String updated_at;
        private List<String> agreement_photo;
        /**
         * The element type is left open, so a reader must check or cast each element; Java
         * serialization also needs each stored element to be serializable.
         */
        private List<?> attachment;
        private List<String> category;
        private List<String> certificate_photo;
        /**
         * Declared as HashMap rather than Map, so its setter accepts only HashMap instances;
         * iteration order of its keys is not guaranteed.
         */
        private HashMap<String,String> edu_list;
        private List<ContractModel> institution_list;
        private List<String> role_type_id;
        private List<String> ethics_photo;
        private String created_at;

        public String getAcademic_certificate() {
            return academic_certificate;
        }

        public int getActive() {
            return active;
        }

        public String getAudit_comment() {
            return audit_comment;
        }

        public String getAudit_fail_reason() {
            return audit_fail_reason;
        }

        public int getAudit_status() {
            return audit_status;
        }

        public String getAudit_status_title() {
            return audit_status_title;
        }

        public String getBank_account() {
            return bank_account;
        }

        public String getBank_city() {
            return bank_city;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_province() {
            return bank_province;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getCapes_photo() {
            return capes_photo;
        }

        public String getCareer_photo() {
            return career_photo;
        }

        public String getDeleted_at() {
            return deleted_at;
        }

        public String getEdu() {
            return edu;
        }

        public int getEdu_degree_type_id() {
            return edu_degree_type_id;
        }

        public String getExpiry_time() {
            return expiry_time;
        }

        public int getGender() {
            return gender;
        }

        public String getGender_title() {
            return gender_title;
        }

        public int getId() {
            return id;
        }

        public String getId_card_photo_back_photo() {
            return id_card_photo_back_photo;
        }

        public String getId_card_photo_front_photo() {
            return id_card_photo_front_photo;
        }

        public String getIdcard_number() {
            return idcard_number;
        }

        public int getIdcard_type() {
            return idcard_type;
        }

        public ContractModel getInstitutions() {
            return institutions;
        }

        public int getIs_part_time() {
            return is_part_time;
        }

        public int getIs_register() {
            return is_register;
        }

        public String getIs_school_teacher() {
            return is_school_teacher;
        }

        public int getIs_signed() {
            return is_signed;
        }

        public String getName() {
            return name;
        }

        public String getOrigin_city() {
            return origin_city;
        }

        public String getOrigin_country() {
            return origin_country;
        }

        public String getOrigin_province() {
            return origin_province;
        }

        public String getOrigin_region() {
            return origin_region;
        }

        public String getOrigin_street() {
            return origin_street;
        }

        public int getPass_audit() {
            return pass_audit;
        }

        public long getPhone() {
            return phone;
        }

        public String getSource_id() {
            return source_id;
        }

        public String getSource_name() {
            return source_name;
        }

        public String getSource_title() {
            return source_title;
        }

        public String getSource_type_id() {
            return source_type_id;
        }

        public String getTeacher_cert() {
            return teacher_cert;
        }

        public String getTeacher_id() {
            return teacher_id;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        /**
         * List getters hand back the stored list itself, so a caller that adds or removes entries
         * changes this bean.
         */
        public List<String> getAgreement_photo() {
            return agreement_photo;
        }

        public List<?> getAttachment() {
            return attachment;
        }

        public List<String> getCategory() {
            return category;
        }

        public List<String> getCertificate_photo() {
            return certificate_photo;
        }

        public HashMap<String,String> getEdu_list() {
            return edu_list;
        }

        public List<ContractModel> getInstitution_list() {
            return institution_list;
        }

        public List<String> getRole_type_id() {
            return role_type_id;
        }

        public List<String> getEthics_photo() {
            return ethics_photo;
        }

        public String getCreated_at() {
            return created_at;
        }

        /**
         * Returns the same is_register field as getIs_register, as an int, so the two accessors
         * always agree.
         */
        public int isIs_register() {
            return is_register;
        }

        public void setAcademic_certificate(String academic_certificate) {
            this.academic_certificate = academic_certificate;
        }

        public void setActive(int active) {
            this.active = active;
        }

        public void setAudit_comment(String audit_comment) {
            this.audit_comment = audit_comment;
        }

        public void setAudit_fail_reason(String audit_fail_reason) {
            this.audit_fail_reason = audit_fail_reason;
        }

        public void setAudit_status(int audit_status) {
            this.audit_status = audit_status;
        }

        public void setAudit_status_title(String audit_status_title) {
            this.audit_status_title = audit_status_title;
        }

        public void setBank_account(String bank_account) {
            this.bank_account = bank_account;
        }

        public void setBank_city(String bank_city) {
            this.bank_city = bank_city;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public void setBank_province(String bank_province) {
            this.bank_province = bank_province;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCapes_photo(String capes_photo) {
            this.capes_photo = capes_photo;
        }

        public void setCareer_photo(String career_photo) {
            this.career_photo = career_photo;
        }

        public void setDeleted_at(String deleted_at) {
            this.deleted_at = deleted_at;
        }

        public void setEdu(String edu) {
            this.edu = edu;
        }

        public void setEdu_degree_type_id(int edu_degree_type_id) {
            this.edu_degree_type_id = edu_degree_type_id;
        }

        public void setExpiry_time(String expiry_time) {
            this.expiry_time = expiry_time;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setGender_title(String gender_title) {
            this.gender_title = gender_title;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setId_card_photo_back_photo(String id_card_photo_back_photo) {
            this.id_card_photo_back_photo = id_card_photo_back_photo;
        }

        public void setId_card_photo_front_photo(String id_card_photo_front_photo) {
            this.id_card_photo_front_photo = id_card_photo_front_photo;
        }

        public void setIdcard_number(String idcard_number) {
            this.idcard_number = idcard_number;
        }

        public void setIdcard_type(int idcard_type) {
            this.idcard_type = idcard_type;
        }

        public void setInstitutions(ContractModel institutions) {
            this.institutions = institutions;
        }

        public void setIs_part_time(int is_part_time) {
            this.is_part_time = is_part_time;
        }

        /**
         * Updates the value that both getIs_register and isIs_register return.
         */
        public void setIs_register(int is_register) {
            this.is_register = is_register;
        }

        public void setIs_school_teacher(String is_school_teacher) {
            this.is_school_teacher = is_school_teacher;
        }

        public void setIs_signed(int is_signed) {
            this.is_signed = is_signed;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrigin_city(String origin_city) {
            this.origin_city = origin_city;
        }

        public void setOrigin_country(String origin_country) {
            this.origin_country = origin_country;
        }

        public void setOrigin_province(String origin_province) {
            this.origin_province = origin_province;
        }

        public void setOrigin_region(String origin_region) {
            this.origin_region = origin_region;
        }

        public void setOrigin_street(String origin_street) {
            this.origin_street = origin_street;
        }

        public void setPass_audit(int pass_audit) {
            this.pass_audit = pass_audit;
        }

        /**
         * No range check: zero or negative values are stored as given.
         */
        public void setPhone(long phone) {
            this.phone = phone;
        }

        public void setSource_id(String source_id) {
            this.source_id = source_id;
        }

        public void setSource_name(String source_name) {
            this.source_name = source_name;
        }

        public void setSource_title(String source_title) {
            this.source_title = source_title;
        }

        public void setSource_type_id(String source_type_id) {
            this.source_type_id = source_type_id;
        }

        public void setTeacher_cert(String teacher_cert) {
            this.teacher_cert = teacher_cert;
        }

        public void setTeacher_id(String teacher_id) {
            this.teacher_id = teacher_id;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        /**
         * List setters keep the caller's reference without copying, so later changes to that list
         * show up here; passing null clears the field.
         */
        public void setAgreement_photo(List<String> agreement_photo) {
            this.agreement_photo = agreement_photo;
        }

        public void setAttachment(List<?> attachment) {
            this.attachment = attachment;
        }

        public void setCategory(List<String> category) {
            this.category = category;
        }

        public void setCertificate_photo(List<String> certificate_photo) {
            this.certificate_photo = certificate_photo;
        }

        /**
         * Needs a HashMap; a LinkedHashMap is accepted since it extends HashMap, but a TreeMap or
         * other Map type does not compile here.
         */
        public void setEdu_list(HashMap<String, String> edu_list) {
            this.edu_list = edu_list;
        }

        public void setInstitution_list(List<ContractModel> institution_list) {
            this.institution_list = institution_list;
        }

        public void setRole_type_id(List<String> role_type_id) {
            this.role_type_id = role_type_id;
        }

        public void setEthics_photo(List<String> ethics_photo) {
            this.ethics_photo = ethics_photo;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

    }
}
