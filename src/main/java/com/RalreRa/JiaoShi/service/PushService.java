/*
 * Declares an app-owned subclass of JPush's JCommonService that adds nothing, so it inherits all
 * of its behavior.
 */
package com.RalreRa.JiaoShi.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
