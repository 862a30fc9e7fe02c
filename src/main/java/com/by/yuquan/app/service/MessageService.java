/*
 * Client for message lists and for check-in and task requests. A shared instance builds one string
 * parameter map per request and sends it through callAsToken to the endpoint named in Url. Task
 * requests identify a task by a type and an id.
 */
package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

//消息与积分任务服务
public class MessageService extends UquanServiceImp {

    private static MessageService service;

    private MessageService(Context context) {
        super(context);
    }

    public static MessageService getInstance(Context context) {
        // The first call creates the instance; later calls keep it and only swap in the new
        // context.
        if (service == null) {
            service = new MessageService(context);
        } else {
            service.setContext(context);
        }
        return service;
    }

    // 消息列表（各类消息的总数）
    public void getMsgList(OnLoadListener<HashMap> loadListener) {
        HashMap<String, String> params = new HashMap<>();
        // Asks for the totals of every message type, so no parameters are sent.
        callAsToken(Url.getInstance().MESSAGE_LIST, params, loadListener);
    }

    // 一类消息的列表（新的在前）
    public void getMsgNotice(String type, OnLoadListener<HashMap> loadListener) {
        HashMap<String, String> params = new HashMap<>();
        // The message type is sent unchanged under "type".
        params.put("type", type);
        callAsToken(Url.getInstance().MSG_NOTICE, params, loadListener);
    }

    // 签到与任务信息
    public void getTaskMessage(OnLoadListener<HashMap> loadListener) {
        HashMap<String, String> params = new HashMap<>();
        callAsToken(Url.getInstance().TASKINFP, params, loadListener);
    }

    // 每日签到
    public void singinTask(OnLoadListener<HashMap> loadListener) {
        HashMap<String, String> params = new HashMap<>();
        callAsToken(Url.getInstance().TASKSIGN, params, loadListener);
    }

    /**
     * 领任务
     * @param type   everyday 每日任务 sprog 新手任务
     * @param taskId 任务序号（从1开始）
     */
    public void workTask(String type, String taskId, OnLoadListener<HashMap> loadListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        // The task id goes under "id" and its kind under "type", the same keys taskDraw sends.
        params.put("id", taskId);
        callAsToken(Url.getInstance().GETTASK, params, loadListener);
    }

    // 领任务奖励
    public void taskDraw(String type, String taskId, OnLoadListener<HashMap> loadListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("id", taskId);
        // The request differs from workTask only in its endpoint.
        callAsToken(Url.getInstance().TASK_DRAW, params, loadListener);
    }
}
