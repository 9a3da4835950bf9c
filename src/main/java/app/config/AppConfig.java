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

}
