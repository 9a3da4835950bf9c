/*
 * Each public method picks one path, one ApiRequests builder and one model class, then hands the
 * built request to send. send pairs the model with the caller's callback in a ResultListener and
 * gives both to HttpClientHolder.enqueue. Three methods (post, getClassList,
 * postTeacherAttendance) choose both path and model by whether a marker key is present in the
 * parameters. Some methods add keys to the caller's RequestParams before building, so that object
 * is changed by the call. No method returns anything; results come only through the callback.
 */
package app.net;

import com.RalreRa.JiaoShi.model.AdListModel;
import com.RalreRa.JiaoShi.model.AttendaceInfoModel;
import com.RalreRa.JiaoShi.model.AttendanceInformationModel;
import com.RalreRa.JiaoShi.model.BasicModel;
import com.RalreRa.JiaoShi.model.CheckDKResponse;
import com.RalreRa.JiaoShi.model.CheckInListModel;
import com.RalreRa.JiaoShi.model.CheckInModel;
import com.RalreRa.JiaoShi.model.CheckListModel;
import com.RalreRa.JiaoShi.model.ClassInfoModel;
import com.RalreRa.JiaoShi.model.ClassListNameModel;
import com.RalreRa.JiaoShi.model.ClassStudentListModel;
import com.RalreRa.JiaoShi.model.ClassTableDetailsModel;
import com.RalreRa.JiaoShi.model.CommentSchuleModel;
import com.RalreRa.JiaoShi.model.ComprisonModel;
import com.RalreRa.JiaoShi.model.GradeClassModel;
import com.RalreRa.JiaoShi.model.ImportantnewModel;
import com.RalreRa.JiaoShi.model.LeaveMessageModel;
import com.RalreRa.JiaoShi.model.LoginModel;
import com.RalreRa.JiaoShi.model.MessageCodeModel;
import com.RalreRa.JiaoShi.model.MessageCountModel;
import com.RalreRa.JiaoShi.model.MonthKeChengModel;
import com.RalreRa.JiaoShi.model.MyCurrentTermClassModel;
import com.RalreRa.JiaoShi.model.NewClassTableDetailsModel;
import com.RalreRa.JiaoShi.model.NoteModel;
import com.RalreRa.JiaoShi.model.RefundmessageModel;
import com.RalreRa.JiaoShi.model.ScheduleContetModel;
import com.RalreRa.JiaoShi.model.ScheduleStudentListModel;
import com.RalreRa.JiaoShi.model.StudentAttendanceDetailModel;
import com.RalreRa.JiaoShi.model.TGRecordModel;
import com.RalreRa.JiaoShi.model.TGSchedulClassesModel;
import com.RalreRa.JiaoShi.model.TeacherInfoModel;
import com.RalreRa.JiaoShi.model.TeacherInformationModel;
import com.RalreRa.JiaoShi.model.TodayClassModel;
import com.RalreRa.JiaoShi.model.UpdatePhoneModel;
import com.RalreRa.JiaoShi.model.UpdateUserInfoModel;
import com.RalreRa.JiaoShi.model.UserInfoModel;
import com.RalreRa.JiaoShi.model.VersionModel;
import com.RalreRa.JiaoShi.model.WeekKeChengModel;

import java.util.HashMap;

import app.config.AppConfig;
import okhttp3.Request;

/**
 * Every call of the app's API. Method foo asks AppConfig.baseUrl + "api/foo" (the table below);
 * gets send the parameters as a query, posts as a form, the *json calls the JSON text as body.
 * Calls with a token send it in the apitoken header; the sign-in calls send Numeral, Signature and
 * Timestamp headers instead (their three strings in that order). The answer is parsed with Gson
 * into the model the caller reads (HashMap where the caller reads none) and handed to the
 * callback on the main thread; a code other than 200 or a transport error goes to onFailure.
 */
public class ApiClient {

    // Paths under AppConfig.baseUrl, one per call. Where one name serves two different answers
    // the second one has its own path (name + "2").
    private static final String GET_BASIC_INFO = "api/getBasicInfo";
    private static final String FETCH_AGREEMENT_INFO = "api/fetchAgreementInfo";
    /**
     * Used whole as a path, like every constant here, so get() asks exactly AppConfig.baseUrl +
     * "api/get".
     */
    private static final String GET = "api/get";
    private static final String POST_VERIFY_CODE = "api/postVerifyCode";
    private static final String POST_LOGIN = "api/postLogin";
    private static final String SEND_SMS_CODE = "api/sendSmsCode";
    private static final String GET_VERSION_INFO = "api/getVersionInfo";
    private static final String UPDATE_PHONE = "api/updatePhone";
    private static final String BIND_REGISTRATION_ID = "api/bindRegistrationId";
    private static final String GET_MESSAGE_COUNT = "api/getMessageCount";
    private static final String GET_NOTES = "api/getNotes";
    private static final String GET_ADS = "api/getAds";
    private static final String GET_TODAY_CLASS_LIST = "api/getTodayClassList";
    private static final String GET_TEACHER_INFO = "api/getTeacherInfo";
    private static final String GET_TEACHER_INFO_BY_CID = "api/getTeacherInfoByCid";
    private static final String FETCH_TEACHER_INFO = "api/fetchTeacherInfo";
    private static final String POST = "api/post";
    /**
     * Reached only through post() when the parameters contain student_id; no public method names
     * it directly.
     */
    private static final String POST2 = "api/post2";
    private static final String GET_USER_INFO = "api/getUserInfo";
    private static final String UPDATE_USER_INFO = "api/updateUserInfo";
    private static final String SUBMIT_USER_INFO = "api/submitUserInfo";
    private static final String SUBMIT_TEACHER_INFO = "api/submitTeacherInfo";
    private static final String SUBMIT_REVIEW_INFO = "api/submitReviewInfo";
    private static final String GET_CURRENT_TERM_CLASSES = "api/getCurrentTermClasses";
    private static final String GET_CLASS_STUDENT_LIST = "api/getClassStudentList";
    private static final String GET_WEEK_SCHEDULE = "api/getWeekSchedule";
    /**
     * Used by getWeekSchedule2, whose answer is parsed with the month model rather than the week
     * one.
     */
    private static final String GET_WEEK_SCHEDULE2 = "api/getWeekSchedule2";
    private static final String GET_MONTH_SCHEDULE = "api/getMonthSchedule";
    private static final String REQUEST_DATE_COURSES = "api/requestDateCourses";
    private static final String GET_CLASS_LIST_NAME = "api/getClassListName";
    private static final String GET_CLASS_LIST = "api/getClassList";
    /**
     * Chosen by getClassList only when sku_type is among the parameters.
     */
    private static final String GET_CLASS_LIST2 = "api/getClassList2";
    private static final String GET_COMMENT_CLASS_LIST = "api/getCommentClassList";
    private static final String GET_CHECK_LIST = "api/getCheckList";
    private static final String GET_CLASS_TABLE_DETAILS = "api/getClassTableDetails";
    private static final String GET_ATTENDANCE_INFORMATION = "api/getAttendanceInformation";
    private static final String GET_STUDENT_ATTENDANCE = "api/getStudentAttendance";
    private static final String GET_ATTENDANCE_INFO = "api/getAttendanceInfo";
    private static final String POST_ATTENDANCE = "api/postAttendance";
    private static final String POST_STUDENT_ATTENDANCE = "api/postStudentAttendance";
    private static final String SUBMIT_ATTENDANCE = "api/submitAttendance";
    private static final String GET_TEACHER_ATTENDANCE = "api/getTeacherAttendance";
    private static final String POST_TEACHER_ATTENDANCE = "api/postTeacherAttendance";
    /**
     * Chosen by postTeacherAttendance only when image_url_1 is among the parameters.
     */
    private static final String POST_TEACHER_ATTENDANCE2 = "api/postTeacherAttendance2";
    private static final String FETCH_CHECK_IN_INFO = "api/fetchCheckInInfo";
    private static final String POST_CHECK_IN = "api/postCheckIn";
    private static final String POST_PHOTO_RECORD = "api/postPhotoRecord";
    private static final String GET_CHECK_IN_LIST = "api/getCheckInList";
    private static final String REQUEST = "api/request";
    private static final String CHECK_PUNCH_ALLOWED = "api/checkPunchAllowed";
    private static final String SUBMIT_PUNCH = "api/submitPunch";
    private static final String QUERY_GRADE_CLASS = "api/queryGradeClass";
    private static final String QUERY_TG_RECORDS = "api/queryTgRecords";
    private static final String GET_SCHEDULE_STUDENTS = "api/getScheduleStudents";
    private static final String GET_SCHEDULE_STUDENT_LIST = "api/getScheduleStudentList";
    private static final String GET_SCHEDULE_CONTENT = "api/getScheduleContent";
    private static final String POST_COURSE_COMMENT = "api/postCourseComment";
    private static final String GET_COMMENTS = "api/getComments";
    private static final String GET_COMMENT_TAGS = "api/getCommentTags";
    private static final String ADD_COMMENT_TAG = "api/addCommentTag";
    private static final String SEND_SCHEDULE_COMMENT = "api/sendScheduleComment";
    private static final String GET_IMPORTANT_NEWS = "api/getImportantNews";
    private static final String GET_LEAVE_MESSAGES = "api/getLeaveMessages";
    private static final String GET_REFUND_MESSAGES = "api/getRefundMessages";

    /**
     * getBasicInfo, fetchAgreementInfo and get are the only calls built with plain getRequest,
     * with neither a token nor signature headers, and all three parse BasicModel.
     */
    public static void getBasicInfo(RequestParams params, ApiCallback callback) {
        send(ApiRequests.getRequest(url(GET_BASIC_INFO), params), BasicModel.class, callback);
    }

    public static void fetchAgreementInfo(RequestParams params, ApiCallback callback) {
        send(ApiRequests.getRequest(url(FETCH_AGREEMENT_INFO), params), BasicModel.class, callback);
    }

    /**
     * Named after its path api/get; it differs from getBasicInfo only in the path it asks for.
     */
    public static void get(RequestParams params, ApiCallback callback) {
        send(ApiRequests.getRequest(url(GET), params), BasicModel.class, callback);
    }

    /**
     * The three header strings are passed through untouched; this class neither computes nor
     * checks the signature, so whatever the caller passes is what the server receives.
     */
    public static void postVerifyCode(RequestParams params, String numeral, String signature, String timestamp, ApiCallback callback) {
        send(ApiRequests.postFormWithSignature(url(POST_VERIFY_CODE), numeral, signature, timestamp, params), MessageCodeModel.class, callback);
    }

    /**
     * Same signed form as postVerifyCode but parsed as LoginModel. No token is kept in this class;
     * each token call takes it as an argument.
     */
    public static void postLogin(RequestParams params, String numeral, String signature, String timestamp, ApiCallback callback) {
        send(ApiRequests.postFormWithSignature(url(POST_LOGIN), numeral, signature, timestamp, params), LoginModel.class, callback);
    }

    /**
     * Shares MessageCodeModel with postVerifyCode, so a caller cannot tell the two answers apart
     * by their type.
     */
    public static void sendSmsCode(RequestParams params, String numeral, String signature, String timestamp, ApiCallback callback) {
        send(ApiRequests.postFormWithSignature(url(SEND_SMS_CODE), numeral, signature, timestamp, params), MessageCodeModel.class, callback);
    }

    /**
     * The only signed call sent as a GET; the parameters travel in the query while the three
     * strings still go in headers.
     */
    public static void getVersionInfo(RequestParams params, String numeral, String signature, String timestamp, ApiCallback callback) {
        send(ApiRequests.getRequestWithSignature(url(GET_VERSION_INFO), numeral, signature, timestamp, params), VersionModel.class, callback);
    }

    /**
     * Token calls that post use postForm(url, token, params), while token reads use
     * getRequestWithToken(url, params, token); the argument order differs between the two
     * builders.
     */
    public static void updatePhone(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.postForm(url(UPDATE_PHONE), token, params), UpdatePhoneModel.class, callback);
    }

    /**
     * The answer is parsed as a plain map. A non-200 code still reaches onFailure, because
     * ResultListener checks the code before it parses.
     */
    public static void bindRegistrationId(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.postForm(url(BIND_REGISTRATION_ID), token, params), HashMap.class, callback);
    }

    /**
     * No method here caches an answer, so each call asks the server again with the token it is
     * given.
     */
    public static void getMessageCount(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.getRequestWithToken(url(GET_MESSAGE_COUNT), params, token), MessageCountModel.class, callback);
    }

    public static void getNotes(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.getRequestWithToken(url(GET_NOTES), params, token), NoteModel.class, callback);
    }

    public static void getAds(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.getRequestWithToken(url(GET_ADS), params, token), AdListModel.class, callback);
    }

    public static void getTodayClassList(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.getRequestWithToken(url(GET_TODAY_CLASS_LIST), params, token), TodayClassModel.class, callback);
    }

    /**
     * Sends the params untouched, unlike getTeacherInfoByCid below, which adds two keys first.
     */
    public static void getTeacherInfo(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.getRequestWithToken(url(GET_TEACHER_INFO), params, token), TeacherInfoModel.class, callback);
    }

    /**
     * Adds cid and teacher_source_id to the caller's own params object before building, so they
     * overwrite any keys of the same name and remain in it after the call. For example, cid "7"
     * put into params already holding cid "3" leaves cid "7" in the first position, since the map
     * keeps a key's original place.
     */
    public static void getTeacherInfoByCid(RequestParams params, String cid, String teacherSourceId, String token, ApiCallback callback) {
        params.put("cid", cid);
        params.put("teacher_source_id", teacherSourceId);
        send(ApiRequests.getRequestWithToken(url(GET_TEACHER_INFO_BY_CID), params, token), TeacherInfoModel.class, callback);
    }

    /**
     * Same parameter handling as getTeacherInfoByCid with a different path; both parse
     * TeacherInfoModel.
     */
    public static void fetchTeacherInfo(RequestParams params, String cid, String teacherSourceId, String token, ApiCallback callback) {
        params.put("cid", cid);
        params.put("teacher_source_id", teacherSourceId);
        send(ApiRequests.getRequestWithToken(url(FETCH_TEACHER_INFO), params, token), TeacherInfoModel.class, callback);
    }

    /**
     * Routing depends only on whether the key is present, so params with student_id mapped to null
     * still go to api/post2. Example: {student_id=12} asks api/post2 and yields
     * StudentAttendanceDetailModel; {} asks api/post and yields TeacherInfoModel.
     */
    public static void post(RequestParams params, String token, ApiCallback callback) {
        // StudentAttendanceDialog asks for one student's attendance record (it sends student_id);
        // the profile screens ask for the teacher's profile.
        boolean student = params.values.containsKey("student_id");
        // Path and model come from the same flag, so they always change together; a caller casting
        // the object passed to onSuccess must match the key it sent.
        send(ApiRequests.postForm(url(student ? POST2 : POST), token, params),
                student ? StudentAttendanceDetailModel.class : TeacherInfoModel.class, callback);
    }

    public static void getUserInfo(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.getRequestWithToken(url(GET_USER_INFO), params, token), UserInfoModel.class, callback);
    }

    /**
     * Unlike most calls, teacherId comes first. It is written into params as teacher_id,
     * overwriting any teacher_id already there, and it stays in the caller's object afterwards.
     */
    public static void updateUserInfo(String teacherId, RequestParams params, String token, ApiCallback callback) {
        params.put("teacher_id", teacherId);
        send(ApiRequests.postForm(url(UPDATE_USER_INFO), token, params), UpdateUserInfoModel.class, callback);
    }

    /**
     * submitUserInfo, submitTeacherInfo and submitReviewInfo differ only in path; all post the
     * form with the token and parse UpdateUserInfoModel, as updateUserInfo does.
     */
    public static void submitUserInfo(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.postForm(url(SUBMIT_USER_INFO), token, params), UpdateUserInfoModel.class, callback);
    }

    public static void submitTeacherInfo(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.postForm(url(SUBMIT_TEACHER_INFO), token, params), UpdateUserInfoModel.class, callback);
    }

    public static void submitReviewInfo(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.postForm(url(SUBMIT_REVIEW_INFO), token, params), UpdateUserInfoModel.class, callback);
    }

    public static void getCurrentTermClasses(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.getRequestWithToken(url(GET_CURRENT_TERM_CLASSES), params, token), MyCurrentTermClassModel.class, callback);
    }

    public static void getClassStudentList(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.getRequestWithToken(url(GET_CLASS_STUDENT_LIST), params, token), ClassStudentListModel.class, callback);
    }

    /**
     * getWeekSchedule parses WeekKeChengModel, while getWeekSchedule2 and getMonthSchedule both
     * parse MonthKeChengModel.
     */
    public static void getWeekSchedule(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.getRequestWithToken(url(GET_WEEK_SCHEDULE), params, token), WeekKeChengModel.class, callback);
    }

    /**
     * Same builder and token as getWeekSchedule; only the path and the model differ.
     */
    public static void getWeekSchedule2(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.getRequestWithToken(url(GET_WEEK_SCHEDULE2), params, token), MonthKeChengModel.class, callback);
    }

    public static void getMonthSchedule(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.getRequestWithToken(url(GET_MONTH_SCHEDULE), params, token), MonthKeChengModel.class, callback);
    }

    /**
     * Parsed as NewClassTableDetailsModel, a different model from the one getClassTableDetails
     * uses below.
     */
    public static void requestDateCourses(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.getRequestWithToken(url(REQUEST_DATE_COURSES), params, token), NewClassTableDetailsModel.class, callback);
    }

    /**
     * getClassListName, getCommentClassList and the course branch of getClassList all parse
     * ClassListNameModel.
     */
    public static void getClassListName(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.getRequestWithToken(url(GET_CLASS_LIST_NAME), params, token), ClassListNameModel.class, callback);
    }

    /**
     * Example: params with sku_type "1" ask api/getClassList2 and give TGSchedulClassesModel;
     * without the key they ask api/getClassList and give ClassListNameModel. Only the key's
     * presence counts, not its value.
     */
    public static void getClassList(RequestParams params, String token, ApiCallback callback) {
        // The care schedule asks for its classes of a date by sku_type; MyClassActivity for the course classes.
        boolean care = params.values.containsKey("sku_type");
        send(ApiRequests.getRequestWithToken(url(care ? GET_CLASS_LIST2 : GET_CLASS_LIST), params, token),
                care ? TGSchedulClassesModel.class : ClassListNameModel.class, callback);
    }

    public static void getCommentClassList(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.getRequestWithToken(url(GET_COMMENT_CLASS_LIST), params, token), ClassListNameModel.class, callback);
    }

    public static void getCheckList(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.getRequestWithToken(url(GET_CHECK_LIST), params, token), CheckListModel.class, callback);
    }

    public static void getClassTableDetails(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.getRequestWithToken(url(GET_CLASS_TABLE_DETAILS), params, token), ClassTableDetailsModel.class, callback);
    }

    /**
     * The three attendance reads take the token before params, the reverse of the other token
     * calls; getAttendanceInformation and getStudentAttendance share AttendanceInformationModel.
     */
    public static void getAttendanceInformation(String token, RequestParams params, ApiCallback callback) {
        send(ApiRequests.getRequestWithToken(url(GET_ATTENDANCE_INFORMATION), params, token), AttendanceInformationModel.class, callback);
    }

    public static void getStudentAttendance(String token, RequestParams params, ApiCallback callback) {
        send(ApiRequests.getRequestWithToken(url(GET_STUDENT_ATTENDANCE), params, token), AttendanceInformationModel.class, callback);
    }

    /**
     * Parsed as AttendaceInfoModel, a different model from the two reads above despite the similar
     * name.
     */
    public static void getAttendanceInfo(String token, RequestParams params, ApiCallback callback) {
        send(ApiRequests.getRequestWithToken(url(GET_ATTENDANCE_INFO), params, token), AttendaceInfoModel.class, callback);
    }

    /**
     * The JSON text is sent as given, and nothing here checks that it parses, so malformed text
     * reaches the server and the server's answer decides the outcome.
     */
    public static void postAttendance(String json, String token, ApiCallback callback) {
        send(ApiRequests.postJson(url(POST_ATTENDANCE), token, json), HashMap.class, callback);
    }

    public static void postStudentAttendance(String json, String token, ApiCallback callback) {
        send(ApiRequests.postJson(url(POST_STUDENT_ATTENDANCE), token, json), HashMap.class, callback);
    }

    /**
     * postAttendance, postStudentAttendance and submitAttendance differ only in path; each parses
     * a plain map.
     */
    public static void submitAttendance(String json, String token, ApiCallback callback) {
        send(ApiRequests.postJson(url(SUBMIT_ATTENDANCE), token, json), HashMap.class, callback);
    }

    /**
     * Teacher attendance is read as TeacherInformationModel, not the TeacherInfoModel used by the
     * profile calls.
     */
    public static void getTeacherAttendance(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.getRequestWithToken(url(GET_TEACHER_ATTENDANCE), params, token), TeacherInformationModel.class, callback);
    }

    /**
     * Example: params holding image_url_1 post to api/postTeacherAttendance2 and give
     * ComprisonModel; any other params post to api/postTeacherAttendance and give a map. A caller
     * must cast by the key it sent.
     */
    public static void postTeacherAttendance(RequestParams params, String token, ApiCallback callback) {
        // The photo check-in of a lesson sends image_url_1; the care-class attendance sends the students.
        boolean photo = params.values.containsKey("image_url_1");
        send(ApiRequests.postForm(url(photo ? POST_TEACHER_ATTENDANCE2 : POST_TEACHER_ATTENDANCE), token, params),
                photo ? ComprisonModel.class : HashMap.class, callback);
    }

    /**
     * Reads the check-in state as CheckInModel; postCheckIn below posts a form and parses only a
     * map.
     */
    public static void fetchCheckInInfo(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.getRequestWithToken(url(FETCH_CHECK_IN_INFO), params, token), CheckInModel.class, callback);
    }

    /**
     * Posts the form with the token, and the answer is parsed as a plain map.
     */
    public static void postCheckIn(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.postForm(url(POST_CHECK_IN), token, params), HashMap.class, callback);
    }

    /**
     * Posts the form like postCheckIn but to its own path; the answer is again a map.
     */
    public static void postPhotoRecord(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.postForm(url(POST_PHOTO_RECORD), token, params), HashMap.class, callback);
    }

    public static void getCheckInList(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.getRequestWithToken(url(GET_CHECK_IN_LIST), params, token), CheckInListModel.class, callback);
    }

    /**
     * Named after its path api/request.
     */
    public static void request(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.getRequestWithToken(url(REQUEST), params, token), ClassInfoModel.class, callback);
    }

    /**
     * checkPunchAllowed reads with a GET into CheckDKResponse, and submitPunch below posts the
     * form and parses a map. The two are independent requests, and nothing here puts them in
     * order.
     */
    public static void checkPunchAllowed(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.getRequestWithToken(url(CHECK_PUNCH_ALLOWED), params, token), CheckDKResponse.class, callback);
    }

    public static void submitPunch(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.postForm(url(SUBMIT_PUNCH), token, params), HashMap.class, callback);
    }

    public static void queryGradeClass(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.getRequestWithToken(url(QUERY_GRADE_CLASS), params, token), GradeClassModel.class, callback);
    }

    public static void queryTgRecords(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.getRequestWithToken(url(QUERY_TG_RECORDS), params, token), TGRecordModel.class, callback);
    }

    /**
     * getScheduleStudents and getScheduleStudentList differ only in path; both parse
     * ScheduleStudentListModel.
     */
    public static void getScheduleStudents(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.getRequestWithToken(url(GET_SCHEDULE_STUDENTS), params, token), ScheduleStudentListModel.class, callback);
    }

    public static void getScheduleStudentList(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.getRequestWithToken(url(GET_SCHEDULE_STUDENT_LIST), params, token), ScheduleStudentListModel.class, callback);
    }

    public static void getScheduleContent(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.getRequestWithToken(url(GET_SCHEDULE_CONTENT), params, token), ScheduleContetModel.class, callback);
    }

    /**
     * JSON body handled like postAttendance; the answer is parsed as a map.
     */
    public static void postCourseComment(String json, String token, ApiCallback callback) {
        send(ApiRequests.postJson(url(POST_COURSE_COMMENT), token, json), HashMap.class, callback);
    }

    /**
     * getComments parses CommentSchuleModel, while getCommentTags below reads its answer only as a
     * map.
     */
    public static void getComments(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.getRequestWithToken(url(GET_COMMENTS), params, token), CommentSchuleModel.class, callback);
    }

    public static void getCommentTags(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.getRequestWithToken(url(GET_COMMENT_TAGS), params, token), HashMap.class, callback);
    }

    public static void addCommentTag(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.postForm(url(ADD_COMMENT_TAG), token, params), HashMap.class, callback);
    }

    /**
     * JSON body posted with the token; same handling as postCourseComment with a different path.
     */
    public static void sendScheduleComment(String json, String token, ApiCallback callback) {
        send(ApiRequests.postJson(url(SEND_SCHEDULE_COMMENT), token, json), HashMap.class, callback);
    }

    /**
     * The last three reads each parse their own message model: ImportantnewModel,
     * LeaveMessageModel and RefundmessageModel.
     */
    public static void getImportantNews(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.getRequestWithToken(url(GET_IMPORTANT_NEWS), params, token), ImportantnewModel.class, callback);
    }

    public static void getLeaveMessages(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.getRequestWithToken(url(GET_LEAVE_MESSAGES), params, token), LeaveMessageModel.class, callback);
    }

    public static void getRefundMessages(RequestParams params, String token, ApiCallback callback) {
        send(ApiRequests.getRequestWithToken(url(GET_REFUND_MESSAGES), params, token), RefundmessageModel.class, callback);
    }

    /**
     * Plain concatenation with no separator added. The paths have no leading slash, so a baseUrl
     * without a trailing slash would join into a wrong URL.
     */
    private static String url(String path) {
        return AppConfig.baseUrl + path;
    }

    /**
     * The ResultListener parses the answer as the given model and posts onSuccess or onFailure to
     * the main thread; an exception thrown from onSuccess is turned into onFailure with code -1.
     */
    private static void send(Request request, Class<?> model, ApiCallback callback) {
        HttpClientHolder.enqueue(request, new ResultListener(model, callback));
    }
}
