package app.schedule.adapter;

/**
 * 回调接口
 */
public interface RetryCallback {

    /**
     * 回调方法，具体行为由外部实现
     */
    void callback();
}
