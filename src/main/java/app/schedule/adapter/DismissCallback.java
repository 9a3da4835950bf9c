package app.schedule.adapter;

/**
 * 回调接口
 */
public interface DismissCallback {

    /**
     * 回调方法（具体行为由外部提供）
     */
    void callback();
}
