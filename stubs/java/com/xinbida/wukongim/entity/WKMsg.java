// Stand-in for the WuKongIM Android SDK (com.xinbida.wukongim), which no Maven registry serves (JitPack only).
// A small in-process replacement, written from the app's calls: see WKIM for what it does and its wire format.
package com.xinbida.wukongim.entity;

import com.xinbida.wukongim.msgmodel.WKMessageContent;

/** One message: the server's ids and sequence, the client's ids, the channel and the content. */
public class WKMsg {
    /** Sending state: 0 sending, 1 sent, anything else failed. */
    public int status;
    public String messageID;
    public int messageSeq;
    public String clientMsgNO;
    public long clientSeq;
    public String channelID;
    public byte channelType;
    public String fromUID;
    public int type;
    public String content;
    public WKMessageContent baseContentMsgModel;
    public long timestamp;
    public long expireTime;
    public int isDeleted;
}
