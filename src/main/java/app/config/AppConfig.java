/*
 * Shared mutable static settings read across the app: server addresses, login token and teacher
 * role, retry count, page size, default review tags, a debug flag and student grid layout.
 * filesUrl and ossEndpoint are computed from baseUrl once, when the class loads, so reassigning
 * baseUrl later leaves them on the old value.
 */
package app.config;

/**
 * 应用全局配置项
 */
public class AppConfig {

    /**
     * 基础地址
     */
    public static String baseUrl = "https://static.example/";

    /**
     * 上传文件的访问地址（文件名接在后面）；改 baseUrl 时一并设置
     */
    public static String filesUrl = baseUrl + "files/";

    /**
     * OSS 上传地址；改 baseUrl 时一并设置
     */
    public static String ossEndpoint = baseUrl;

    /**
     * 登录令牌
     */
    public static String authToken = "";

    /**
     * 重试次数
     */
    public static int retryCount = 4;

    /**
     * 每页显示条数
     */
    public static int pageSize = 15;

    /**
     * 默认的评价标签
     */
    public static String[] tagLabels = {
            "聪明活泼", "学习认真", "成绩优异", "表现突出",
            "团结友爱", "遵守纪律", "积极主动", "热爱学习",
            "懒惰", "开小差", "成绩落后", "纪律散漫",
            "不爱学习", "不够积极", "欺负同学", "有待提高"
    };

	//调试模式标志位
    public static boolean debugMode = false;

    /**
     * 登录教师的角色
     */
    public static String teacherRole = "";

    /**
     * 学生网格：列数（与 GridLayoutManager 的列数一致）、间距（px）、两边是否留间距
     */
    public static int gridSpanCount = 4;
    public static int gridSpacing = 20;
    public static boolean gridIncludeEdge = false;

}
