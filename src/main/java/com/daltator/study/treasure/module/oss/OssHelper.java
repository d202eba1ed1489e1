/*
 * Keeps one shared OSS client for moving files to and from the question/handwriting/ prefix of a
 * single bucket. init stores the application context and builds the client with
 * CustomOSSCredentialProvider. uploadFile and downloadFile call init when no client exists, but
 * then return without doing their transfer. uploadFiles expects init to have run already. Single
 * transfers report through OnProgressListener. uploadFiles sends files one at a time, blocking its
 * caller, and reports through OnMultiUploadListener.
 */
package com.daltator.study.treasure.module.oss;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.orhanobut.logger.Logger;
import com.daltator.study.treasure.common.MyApplication;
import com.daltator.study.treasure.utils.SDTools;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.utils.ToolUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class OssHelper {

    /**
     * Application context, set only by init. uploadFiles and downloadFile use it to find the local
     * file directory.
     */
    private Context context;
    /**
     * Stays null until init builds the client. uploadFile and downloadFile test it to decide
     * whether to initialise instead of transferring.
     */
    private OSS oss;

    public static OssHelper getInstance() {
        return SingleHolder.instance;
    }

    /**
     * Holder idiom: the JVM creates instance when SingleHolder is first accessed, here through
     * getInstance. Class initialisation runs once, even across threads.
     */
    public static class SingleHolder {
        private static OssHelper instance = new OssHelper();
    }

    private OssHelper() {

    }

    public void init() {
        // The context is refreshed on every call, but the client is built only once because of the
        // null check.
        context = MyApplication.getAppContext();
        if (oss == null) {
            CustomOSSCredentialProvider credentialProvider = new CustomOSSCredentialProvider();

            ClientConfiguration conf = new ClientConfiguration();
            // Connection and socket timeouts are 15 000 ms, at most five requests run at once, and
            // a failed request is retried up to two times.
            conf.setConnectionTimeout(15 * 1000);
            conf.setSocketTimeout(15 * 1000);
            conf.setMaxConcurrentRequest(5);
            conf.setMaxErrorRetry(2);

            final String endPoint = "https://oss-cn-hangzhou.aliyuncs.com";
            // Thread.run() executes the lambda on the calling thread without starting a new one,
            // so oss is already assigned when init returns.
            Thread thread = new Thread(() -> oss = new OSSClient(context, endPoint, credentialProvider, conf));
            thread.run();
        }
    }

    public void uploadFile(String filePath, final OnProgressListener listener) {
        // When no client exists, this call only initialises. Nothing is uploaded and the listener
        // hears nothing until the caller tries again.
        if (oss == null) {
            init();
            return;
        }

        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        String item = null;
        // The object key uses the last path segment. /sdcard/notes/a.png splits into "", sdcard,
        // notes and a.png, which gives the key question/handwriting/a.png.
        String[] split = filePath.split(File.separator);
        if (split.length > 0) {
            item = split[split.length - 1];
            SPUtils.putString(context, "test_file_name", filePath);
        }
        String objectName = "question/handwriting/" + item;
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }

        final PutObjectRequest request = new PutObjectRequest("sample-bucket", objectName, filePath);
        //设置上传进度回调
        request.setProgressCallback((request1, currentSize, totalSize) -> {
            // The percentage is computed in long arithmetic before the cast, so 512 of 2048 bytes
            // gives 51200 / 2048 = 25. A zero total reports 0 instead of dividing by zero.
            int uploadPercent = 0;
            if (totalSize != 0) {
                uploadPercent = (int) (currentSize * 100 / totalSize);
            }
            listener.onProgress(uploadPercent);
        });
        //异步上传
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The URL is built from the fixed bucket host plus the object key, the same form
                // that getFileUrl returns for a bare file name.
                String fileUrl = "http://sample-bucket.example/" + request.getObjectKey();
                listener.onSuccess(fileUrl);
                Logger.d("Bucket: " + request.getBucketName() + "\nObject: " + fileUrl + "\nETag: " + result.getETag() + "\nRequestId: " + result.getRequestId() + "\nCallback: " + result.getServerCallbackReturnBody());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Request exception
                String errMsg = "";
                if (clientException != null) {
                    // Client exception
                    clientException.printStackTrace();
                    errMsg = "请求异常" + clientException.toString();
                }
                // When both exceptions are set, the service text replaces the client text. When
                // neither is set, the listener receives an empty string.
                if (serviceException != null) {
                    serviceException.printStackTrace();
                    Logger.d("ErrorCode", serviceException.getErrorCode()
                            + "\nRequestId", serviceException.getRequestId()
                            + "\nHostId", serviceException.getHostId()
                            + "\nRawMessage", serviceException.getRawMessage());

                    errMsg = "服务异常" + serviceException.toString();
                }
                listener.onFailure3(errMsg);
            }
        });
    }

    public interface OnProgressListener {
        void onProgress(int per);

        void onFailure3(String errMsg);

        void onSuccess(String success);
    }

    /**
     * Builds the public URL for a file name without uploading anything: a.png maps to the bucket
     * host followed by question/handwriting/a.png.
     */
    public static String getFileUrl(String fileName) {
        return "http://sample-bucket.example/question/handwriting/" + fileName;
    }

    /**
     * Each path contributes only its file name. The file actually sent is the one with that name
     * in the SDTools file directory, not the given path.
     */
    public void uploadFiles(final List<String> fileList, final OnMultiUploadListener callback) {
        if (fileList == null || fileList.size() < 1) {
            callback.onFailure2("文件地址为空");
            return;
        }

        final List<String> uploaded = new ArrayList<>();
        for (String filePath : fileList) {

            String item = null;
            String[] split2 = filePath.split(File.separator);
            if (split2.length > 0) {
                item = split2[split2.length - 1];
            }

            // context and oss both come from init, so init must have run before this loop.
            String testFileUrl = SDTools.getFileDir(context);
            String uploadFilePath = testFileUrl + File.separator + item;

            String objectName = "question/handwriting/" + item;
            File file = new File(uploadFilePath);
            // A missing file ends the whole batch: later files are not uploaded, and this method
            // reports nothing more.
            if (!file.exists()) {
                return;
            }

            PutObjectRequest request = new PutObjectRequest("sample-bucket", objectName, uploadFilePath);
            //异步上传
            oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Logger.d("Multi Bucket: " + request.getBucketName() + "\nObject: " + "http://sample-bucket.example/" + request.getObjectKey() + "\nETag: " + result.getETag() + "\nRequestId: " + result.getRequestId() + "\nCallback: " + result.getServerCallbackReturnBody());
                    uploaded.add("http://sample-bucket.example/" + request.getObjectKey());
                    // onSuccess fires only when every file succeeded. With three files where the
                    // second fails, onFailure2 fires once and the third is still uploaded.
                    // uploaded ends at two entries, so onSuccess never fires.
                    if (uploaded.size() == fileList.size()) {
                        if (callback != null) {
                            callback.onSuccess(uploaded);
                        }
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    String errMsg = "";
                    // Request exception
                    if (clientException != null) {
                        // Client exception
                        clientException.printStackTrace();
                        errMsg = "请求异常" + clientException.toString();
                    }
                    if (serviceException != null) {
                        serviceException.printStackTrace();
                        Logger.d("Multi ErrorCode", serviceException.getErrorCode()
                                + "\nRequestId", serviceException.getRequestId()
                                + "\nHostId", serviceException.getHostId()
                                + "\nRawMessage", serviceException.getRawMessage());
                        errMsg = "服务异常" + serviceException.toString();
                    }
                    if (callback != null) {
                        callback.onFailure2(errMsg);
                    }
                }
            }).waitUntilFinished();//阻塞等待本次循环完成后再进行下次上传
        }
    }

    public interface OnMultiUploadListener {
        void onSuccess(List<String> uploaded);

        void onFailure2(String errMsg);
    }

    /**
     * Saves question/handwriting/<fileName> under the same name in the SDTools file directory and
     * reports that local path. An empty name returns without any callback.
     */
    public void downloadFile(final String fileName, final OnProgressListener listener) {

        if (oss == null) {
            init();
            return;
        }

        if (TextUtils.isEmpty(fileName)) {
            return;
        }

        // 构造下载文件请求
        String objectName = "question/handwriting/" + fileName;

        GetObjectRequest get = new GetObjectRequest("sample-bucket", objectName);
        get.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
            @Override
            public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {
                // Uses the same percentage rule as uploads: 300 of 1200 bytes reports 25, and a
                // zero total reports 0.
                int per = 0;
                if (totalSize != 0) {
                    per = (int) (currentSize * 100 / totalSize);
                }
                listener.onProgress(per);
            }
        });

        oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // 请求成功
                String myFile = SDTools.getFileDir(context);
                // For a.png the destination is <dir>/a.png, and this path is what onSuccess
                // receives.
                String httpFileUrl = myFile + File.separator + fileName;
                result.getContentLength();
                byte[] binaryData = null;
                try {
                    InputStream inputStream = result.getObjectContent();
                    // 处理objectContent
                    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                    // The whole object is read into memory in 1024-byte chunks before anything is
                    // written, so memory use grows with object size.
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = inputStream.read(buffer)) != -1) {
                        byteStream.write(buffer, 0, len);
                    }
                    byteStream.close();
                    binaryData = byteStream.toByteArray();
                    inputStream.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                    listener.onFailure3("读取文件异常：" + e1.toString());
                    return;
                }

                //把byte数组写入本地文件
                if (binaryData != null) {
                    // The bytes are written to the destination path before onSuccess reports that
                    // path.
                    ToolUtils.writeBytesToFile(binaryData, httpFileUrl);
                } else {
                    listener.onFailure3("读取文件为空！");
                    return;
                }

                // onSuccess is called only when the object content was read.
                listener.onSuccess(httpFileUrl);
                Logger.d("Bucket: " + request.getBucketName()
                        + "\nObject: " + "http://sample-bucket.example/" + request.getObjectKey()
                        + "\nRequestId: " + result.getRequestId());
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                String errMsg = "";
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                    errMsg = "请求异常" + clientException.toString();
                }
                if (serviceException != null) {
                    // 服务异常
                    serviceException.printStackTrace();
                    Logger.d("ErrorCode", serviceException.getErrorCode()
                            + "\nRequestId", serviceException.getRequestId()
                            + "\nHostId", serviceException.getHostId()
                            + "\nRawMessage", serviceException.getRawMessage());
                    errMsg = "服务异常" + serviceException.toString();
                }
                // As with uploads, a service exception text overrides a client one, and an empty
                // string is sent when neither exception is set.
                listener.onFailure3(errMsg);
            }
        });
    }
}
