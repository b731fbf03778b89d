/*
 * Result codes for request outcomes: negative values for conditions detected on the device, and
 * six-digit codes returned by the server.
 */
package com.telnovex.timer.net;

/**
 * 服务器返回状态码
 */

public interface ResultCode {
    /*服务器返回的状态码
     */
    int CODE_SUCCESS = 1;                 //成功
    /**
     * Negative values cannot clash with the HTTP status codes that APIHttpClient also passes to
     * onFailure. This one marks a transport failure.
     */
    int CODE_NET_ERROR = -1;                //网络错误
    int CODE_NOT_JSON = -2;                 //获取不到json的数据
    int CODE_DATA_NULL = -3;                 //返回的数据是空的



    //4xx错误是客户端请求出错，5xx是服务器出错
    int CODE_400101 = 400101;
    int CODE_400102 = 400102;
    int CODE_400103 = 400103;
    int CODE_400104 = 400104;
    int CODE_400105 = 400105;
    int CODE_400106 = 400106;
    int CODE_400107 = 400107;
    int CODE_400108 = 400108;
    int CODE_400109 = 400109;
    int CODE_400110 = 400110;
    int CODE_400111 = 400111;
    int CODE_400112 = 400112;
    int CODE_400113 = 400113;
    int CODE_400114 = 400114;
    int CODE_500101 = 500101;
    int CODE_500102 = 500102;
    int CODE_500103 = 500103;

}
