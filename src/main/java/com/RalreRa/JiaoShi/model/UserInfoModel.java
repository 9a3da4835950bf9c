/*
 * Describes a JSON response for Gson: an envelope of status, code and data. Data carries two
 * string-to-string lookup maps and one nested TeacherBean record. Under Gson's default settings,
 * fields are filled by matching JSON keys to field names, except where @SerializedName gives the
 * key. Keys with no matching field are skipped. Fields whose key is absent keep Java defaults: 0
 * for numbers, and null for strings, lists and maps. DataBean and TeacherBean implement
 * Serializable, so a parsed data object can be passed on whole, but the envelope class itself does
 * not.
 */
package com.RalreRa.JiaoShi.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class UserInfoModel {

    /**
     * Stored exactly as received, and no method here checks them, so a response with any code
     * still yields a populated object.
     */
    private String status;
    private int code;
    /**
     * Null when the response has no data key or sends null for it, so getData() must be checked
     * before chaining into getTeacher().
     */
    private DataBean data;

    /**
     * Returns 0 when the code key was absent, which cannot be told apart from a code of 0 actually
     * sent.
     */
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
     * Serializable so it can be written or passed as one object. That only works while every
     * runtime value inside it is serializable too. This holds for the HashMap fields and for the
     * ArrayList instances Gson creates for List fields of string elements.
     */
    public static class DataBean implements Serializable{

        /**
         * Kept as a map rather than a GenderBean, so every key the server sends is kept, not just
         * "1" and "2". Keys are strings, so a numeric code such as TeacherBean's gender 1 must be
         * looked up as get("1") or get(String.valueOf(1)). A get with an Integer argument never
         * matches a String key and returns null.
         */
        private HashMap<String,String> gender;
        /**
         * Same shape as gender: any number of string keys, each value read as text. An int such as
         * edu_degree_type_id 3 is found with get("3"). EduBean's five fixed keys do not limit this
         * field, because it is a HashMap.
         */
        private HashMap<String,String> edu;
        private TeacherBean teacher;

        /**
         * Returns the stored map itself, not a copy, so changes made through it show up in this
         * DataBean. It is null when the key was missing.
         */
        public HashMap<String, String> getEdu() {
            return edu;
        }

        public HashMap<String, String> getGender() {
            return gender;
        }

        /**
         * Null when data had no teacher key, so its getters cannot be called without a null check.
         */
        public TeacherBean getTeacher() {
            return teacher;
        }

        public void setEdu(HashMap<String, String> edu) {
            this.edu = edu;
        }

        /**
         * Replaces the whole map reference; the String key type keeps callers from putting Integer
         * keys into it.
         */
        public void setGender(HashMap<String, String> gender) {
            this.gender = gender;
        }

        public void setTeacher(TeacherBean teacher) {
            this.teacher = teacher;
        }

        public static class GenderBean implements Serializable {
            @SerializedName("1")
            private String option1;
            @SerializedName("2")
            private String option2;

            public String getOption1() {
                return option1;
            }

            public String getOption2() {
                return option2;
            }

            /**
             * Sets only the Java field; the JSON key it maps to stays "1" whatever value is
             * stored.
             */
            public void setOption1(String option1){
                this.option1=option1;
            }
            public void setOption2(String option2){
                this.option2=option2;
            }
        }
        public static class EduBean implements Serializable {
            @SerializedName("1")
            private String option1;

            @SerializedName("2")
            private String option2;

            @SerializedName("3")
            private String option3;
            @SerializedName("4")
            private String option4;
            @SerializedName("5")
            private String option5;

            public String getOption1() {
                return option1;
            }

            public String getOption2() {
                return option2;
            }

            public String getOption3() {
                return option3;
            }

            public String getOption4() {
                return option4;
            }

            public String getOption5() {
                return option5;
            }
            public void setOption1(String option1) {
                this.option1=option1;
            }
            public void setOption2(String option2){
                this.option2=option2;
            }
            public void setOption3(String option3){
                this.option3=option3;
            }
            public void setOption4(String option4){
                this.option4=option4;
            }
            public void setOption5(String option5){
                this.option5=option5;
            }
        }
        /**
         * Flat record with one field per JSON key and no logic. Values stay exactly as parsed:
         * dates, times and titles as unparsed strings, and numeric codes as raw ints.
         */
        public static class TeacherBean implements Serializable{

            /**
             * id is a number while teacher_id is a separate string key; they come from two
             * distinct JSON values, and neither is derived from the other here.
             */
            private int id;
            private String teacher_id;
            private String name;
            private String birthday;
            /**
             * Numeric code, with gender_title holding text sent alongside it. The two are stored
             * independently, and setting one never updates the other.
             */
            private int gender;
            /**
             * A long because Gson rejects an 11-digit number for an int field: the largest int is
             * 2147483647, only 10 digits. An absent phone key leaves 0, not null.
             */
            private long phone;
            private int idcard_type;
            /**
             * Kept as a string, so leading zeros and letters in the number survive parsing.
             */
            private String idcard_number;
            private String id_card_photo_front_photo;
            private String id_card_photo_back_photo;
            private String capes_photo;
            private int edu_degree_type_id;
            private String edu;
            private String career_photo;
            private String teacher_cert;
            private String bank_name;
            private String bank_province;
            private String bank_city;
            private String bank_account;
            private String origin_country;
            private String origin_province;
            private String origin_city;
            private String origin_region;
            private String origin_street;
            /**
             * These ints, like is_signed, pass_audit and is_part_time, are not booleans. Gson
             * keeps any number sent, not only 0 or 1, and a missing key reads as 0. A JSON true or
             * false fails to parse into them.
             */
            private int active;
            private String academic_certificate;
            /**
             * audit_status and audit_status_title arrive as two separate keys; changing one
             * through its setter leaves the other as it was.
             */
            private int audit_status;
            private String audit_status_title;
            private String audit_comment;
            /**
             * Timestamps held as raw strings. Nothing here parses them, so their format is
             * whatever the server sends, and an absent key leaves null.
             */
            private String deleted_at;
            private String created_at;
            private String updated_at;
            private int is_signed;
            /**
             * IDs held as strings here, unlike id and the int codes above. Gson accepts a JSON
             * number for a String field and stores its text, so 7 becomes "7".
             */
            private String source_id;
            private String source_type_id;
            private String source_title;
            private String expiry_time;
            private int pass_audit;
            private String gender_title;
            /**
             * List fields stay null when their key is missing and become empty lists for [].
             * Elements are read as strings, and a number element becomes its text.
             */
            private List<String> category;
            private List<String> certificate_photo;
            private List<String> agreement_photo;
            private List<String> role_type_id;
            /**
             * Declared with a wildcard, so Gson picks element types from the JSON itself. Objects
             * become maps, arrays lists, strings strings, and numbers doubles, so 5 arrives as
             * 5.0.
             */
            private List<?> attachment;
            private List<String> ethics_photo;
            private int is_part_time;

            public int getId() {
                return id;
            }

            public String getTeacher_id() {
                return teacher_id;
            }

            public String getName() {
                return name;
            }

            public String getBirthday() {
                return birthday;
            }

            public int getGender() {
                return gender;
            }

            /**
             * Returns the primitive, so callers get 0 rather than null when no phone was sent.
             */
            public long getPhone() {
                return phone;
            }

            public int getIdcard_type() {
                return idcard_type;
            }

            public String getIdcard_number() {
                return idcard_number;
            }

            public String getId_card_photo_front_photo() {
                return id_card_photo_front_photo;
            }

            public String getId_card_photo_back_photo() {
                return id_card_photo_back_photo;
            }

            public String getCapes_photo() {
                return capes_photo;
            }

            public int getEdu_degree_type_id() {
                return edu_degree_type_id;
            }

            public String getEdu() {
                return edu;
            }

            public String getCareer_photo() {
                return career_photo;
            }

            public String getTeacher_cert() {
                return teacher_cert;
            }

            public String getBank_name() {
                return bank_name;
            }

            public String getBank_province() {
                return bank_province;
            }

            public String getBank_city() {
                return bank_city;
            }

            public String getBank_account() {
                return bank_account;
            }

            public String getOrigin_country() {
                return origin_country;
            }

            public String getOrigin_province() {
                return origin_province;
            }

            public String getOrigin_city() {
                return origin_city;
            }

            public String getOrigin_region() {
                return origin_region;
            }

            public String getOrigin_street() {
                return origin_street;
            }

            public int getActive() {
                return active;
            }

            public String getAcademic_certificate() {
                return academic_certificate;
            }

            public int getAudit_status() {
                return audit_status;
            }

            public String getAudit_status_title() {
                return audit_status_title;
            }

            public String getAudit_comment() {
                return audit_comment;
            }

            public String getDeleted_at() {
                return deleted_at;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public int getIs_signed() {
                return is_signed;
            }

            public int getIs_part_time() {
                return is_part_time;
            }

            public String getSource_id() {
                return source_id;
            }

            public String getSource_type_id() {
                return source_type_id;
            }

            public String getSource_title() {
                return source_title;
            }

            public String getExpiry_time() {
                return expiry_time;
            }

            public int getPass_audit() {
                return pass_audit;
            }

            public String getGender_title() {
                return gender_title;
            }

            /**
             * Returns the stored list itself and may return null. Adding to or clearing the result
             * changes this bean's state.
             */
            public List<String> getCategory() {
                return category;
            }

            public List<String> getCertificate_photo() {
                return certificate_photo;
            }

            public List<String> getAgreement_photo() {
                return agreement_photo;
            }

            public List<String> getRole_type_id() {
                return role_type_id;
            }

            /**
             * Elements come back as Object. After Gson parsing, a JSON object element is a Map, so
             * casting it to a bean type fails at runtime.
             */
            public List<?> getAttachment() {
                return attachment;
            }

            public List<String> getEthics_photo() {
                return ethics_photo;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setTeacher_id(String teacher_id) {
                this.teacher_id = teacher_id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public void setPhone(long phone) {
                this.phone = phone;
            }

            public void setIdcard_type(int idcard_type) {
                this.idcard_type = idcard_type;
            }

            public void setIdcard_number(String idcard_number) {
                this.idcard_number = idcard_number;
            }

            public void setId_card_photo_front_photo(String id_card_photo_front_photo) {
                this.id_card_photo_front_photo = id_card_photo_front_photo;
            }

            public void setId_card_photo_back_photo(String id_card_photo_back_photo) {
                this.id_card_photo_back_photo = id_card_photo_back_photo;
            }

            public void setCapes_photo(String capes_photo) {
                this.capes_photo = capes_photo;
            }

            public void setEdu_degree_type_id(int edu_degree_type_id) {
                this.edu_degree_type_id = edu_degree_type_id;
            }

            public void setEdu(String edu) {
                this.edu = edu;
            }

            public void setCareer_photo(String career_photo) {
                this.career_photo = career_photo;
            }

            public void setTeacher_cert(String teacher_cert) {
                this.teacher_cert = teacher_cert;
            }

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }

            public void setBank_province(String bank_province) {
                this.bank_province = bank_province;
            }

            public void setBank_city(String bank_city) {
                this.bank_city = bank_city;
            }

            public void setBank_account(String bank_account) {
                this.bank_account = bank_account;
            }

            public void setOrigin_country(String origin_country) {
                this.origin_country = origin_country;
            }

            public void setOrigin_province(String origin_province) {
                this.origin_province = origin_province;
            }

            public void setOrigin_city(String origin_city) {
                this.origin_city = origin_city;
            }

            public void setOrigin_region(String origin_region) {
                this.origin_region = origin_region;
            }

            public void setOrigin_street(String origin_street) {
                this.origin_street = origin_street;
            }

            public void setActive(int active) {
                this.active = active;
            }

            public void setAcademic_certificate(String academic_certificate) {
                this.academic_certificate = academic_certificate;
            }

            public void setAudit_status(int audit_status) {
                this.audit_status = audit_status;
            }

            public void setAudit_status_title(String audit_status_title) {
                this.audit_status_title = audit_status_title;
            }

            public void setAudit_comment(String audit_comment) {
                this.audit_comment = audit_comment;
            }

            public void setDeleted_at(String deleted_at) {
                this.deleted_at = deleted_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public void setIs_signed(int is_signed) {
                this.is_signed = is_signed;
            }

            public void setIs_part_time(int is_part_time) {
                this.is_part_time = is_part_time;
            }

            public void setSource_id(String source_id) {
                this.source_id = source_id;
            }

            public void setSource_type_id(String source_type_id) {
                this.source_type_id = source_type_id;
            }

            public void setSource_title(String source_title) {
                this.source_title = source_title;
            }

            public void setExpiry_time(String expiry_time) {
                this.expiry_time = expiry_time;
            }

            public void setPass_audit(int pass_audit) {
                this.pass_audit = pass_audit;
            }

            public void setGender_title(String gender_title) {
                this.gender_title = gender_title;
            }

            /**
             * Stores the given reference without copying, so later changes to the caller's list
             * are seen here; passing null clears it.
             */
            public void setCategory(List<String> category) {
                this.category = category;
            }

            public void setCertificate_photo(List<String> certificate_photo) {
                this.certificate_photo = certificate_photo;
            }

            public void setAgreement_photo(List<String> agreement_photo) {
                this.agreement_photo = agreement_photo;
            }

            public void setRole_type_id(List<String> role_type_id) {
                this.role_type_id = role_type_id;
            }

            public void setAttachment(List<?> attachment) {
                this.attachment = attachment;
            }

            public void setEthics_photo(List<String> ethics_photo) {
                this.ethics_photo = ethics_photo;
            }

        }
    }
}
