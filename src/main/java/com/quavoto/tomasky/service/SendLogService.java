/*
 * Uploads local usage logs. For each intent it checks the two log files under
 * FileUtils.TOMATO_ROOT_PATH. Each file present is read into LogInfoBean entries, added as flat
 * indexed fields to the session header map and posted as JSON. The listeners then delete the file
 * on success or on error. The upload is queued on Volley, so onHandleIntent returns before any
 * reply arrives.
 */
package com.quavoto.tomasky.service;

import android.app.IntentService;
import android.content.Intent;

import com.android.volley.Request;
import com.quavoto.tomasky.bean.LogInfoBean;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.utils.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SendLogService extends IntentService {
    private String methodLogFile = "methodlog.txt";
    private String interfaceLogFile = "interfacelog.txt";
    /**
     * logFrom and logType go into every upload unchanged.
     */
    private int logFrom = -3;
    private int logType = 111;
    /**
     * Caps the number of entries sent per upload; see uploadLogs.
     */
    private int maxLogs = 200;

    public SendLogService() {
        super("");
    }

    /**
     * Each line must be name,time,type, with the last two as integers. A shorter line or a
     * non-number throws a runtime exception that these catches do not take. A missing file yields
     * an empty list.
     */
    private ArrayList<LogInfoBean> readLogs(String logFileName) {

        ArrayList<LogInfoBean> logInfoBeanList = new ArrayList<LogInfoBean>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(FileUtils.TOMATO_ROOT_PATH + logFileName));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] logData = line.split(",");
                LogInfoBean logInfoBean = new LogInfoBean();
                logInfoBean.setName(logData[0]);
                logInfoBean.setTime(Integer.parseInt(logData[1]));
                logInfoBean.setType(Integer.parseInt(logData[2]));
                logInfoBeanList.add(logInfoBean);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return logInfoBeanList;
    }

    public void uploadLogs(String lofFileName) {
        Map<String, String> headers = SessionStore.getHeaders(getApplicationContext());
        headers.put("logFrom", logFrom + "");
        headers.put("logType", logType + "");
        List<LogInfoBean> logInfoBeanList = readLogs(lofFileName);
        // From 1 to 199 entries, all are sent. At 200 or more, only the first 200 are sent, so a
        // 250-line file sends indices 0 to 199. An empty file matches neither branch and posts
        // only the header fields.
        if (logInfoBeanList != null && logInfoBeanList.size() > 0 && logInfoBeanList.size() < this
                .maxLogs) {
            for (int i = 0; i < logInfoBeanList.size(); i++) {
                // Each entry becomes a key triple such as visitLogs[0].name, visitLogs[0].time and
                // visitLogs[0].type.
                headers.put("visitLogs[" + i + "].name", logInfoBeanList.get(i).getName());
                headers.put("visitLogs[" + i + "].time", logInfoBeanList.get(i).getTime() + "");
                headers.put("visitLogs[" + i + "].type", logInfoBeanList.get(i).getType() + "");
            }
        } else if (logInfoBeanList.size() >= this.maxLogs) {
            for (int i = 0; i < this.maxLogs; i++) {
                headers.put("visitLogs[" + i + "].name", logInfoBeanList.get(i).getName());
                headers.put("visitLogs[" + i + "].time", logInfoBeanList.get(i).getTime() + "");
                headers.put("visitLogs[" + i + "].type", logInfoBeanList.get(i).getType() + "");
            }
        }
        JSONObject jsonObject = new JSONObject(headers);
        SendLogRequest sendLogRequest = new SendLogRequest(this, Request.Method.POST, Constants
                .SEND_LOG, jsonObject, new SendLogResponseListener(this, lofFileName), new
                SendLogErrorListener(this, lofFileName));
        TomatoApplication.volleyRequestQueue.add(sendLogRequest);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        File methodLogFile = new File(FileUtils.TOMATO_ROOT_PATH + this.methodLogFile);
        File interfaceLogFile = new File(FileUtils.TOMATO_ROOT_PATH + this.interfaceLogFile);
        // Each existing file gets its own request, and the two uploads are handled independently.
        if (methodLogFile.exists()) {
            uploadLogs(this.methodLogFile);
        }
        if (interfaceLogFile.exists()) {
            uploadLogs(this.interfaceLogFile);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

}
