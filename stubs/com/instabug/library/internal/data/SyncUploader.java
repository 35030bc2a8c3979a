// Stand-in for the bug-reporting SDK: base of the uploaders that send stored data.
package com.instabug.library.internal.data;

import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;

public abstract class SyncUploader<T, R> {

    public abstract void upload(T data, Request.Callbacks<RequestResponse, Throwable> callbacks);
}
